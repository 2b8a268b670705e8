// Stand-in for the Facebook Audience Network SDK, which can't be had here.
package com.facebook.ads;

public class AdError {

    /**
     * No code or message, unlike the SDK's.
     */
    public static final AdError NETWORK_ERROR = new AdError();
}
