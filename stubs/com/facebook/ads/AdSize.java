// Stand-in for the Facebook Audience Network SDK, which can't be had here.
package com.facebook.ads;

public class AdSize {

    public static final AdSize c = new AdSize();
    /** The taller banner. */
    public static final AdSize d = new AdSize();
}
