// Stand-in for the Facebook Audience Network SDK, which can't be had here.
package com.facebook.ads;

public interface AdListener {

    /** Loaded. */
    void a(Ad ad);

    /** Clicked. */
    void b(Ad ad);

    void onError(Ad ad, AdError adError);
}
