/*
 * Holds one ad shared by the whole process. loadNativeAd starts a load, and the ad is published
 * through getNativeAd only when the listener's a callback fires; an error clears it to null. Until
 * a load answers, getNativeAd returns whatever the previous load left, or null if none has
 * answered yet.
 */
package com.fenlerel.monetization;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

public class FacebookNativeAdManager {

    private static final FacebookNativeAdManager INSTANCE = new FacebookNativeAdManager();

    private NativeAd nativeAd;

    public static FacebookNativeAdManager getInstance() {
        return INSTANCE;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public void loadNativeAd(Context context, String placementId) {
        // The application context keeps this shared ad from holding on to an activity that may
        // already be destroyed.
        final NativeAd loading = new NativeAd(context.getApplicationContext(), placementId);
        loading.setAdListener(new AdListener() {
            @Override
            public void a(Ad ad) {
                // The ad is stored only once loaded, so callers never receive one that is still
                // loading.
                nativeAd = loading;
            }

            @Override
            public void b(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                nativeAd = null;
            }
        });
        loading.a();
    }
}
