/*
 * Shows a banner ad chosen by the remote-config key banner_type, with a bundled image as the
 * fallback. The constructor reads both unit IDs, stacks an AdMob view, a Facebook view and the
 * image in this FrameLayout, and calls loadBanner. loadBanner either hides the whole banner or
 * routes to one of three show methods. Those methods toggle child visibility and issue throttled
 * requests, while the listener classes react to load results by hiding the image or by switching
 * to the other network or to the image. The loaded flags and last-request times are shared by the
 * show methods and the listeners.
 */
package com.fenlerel.msdict.viewer.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.fenlerel.msdict.ads.AdsManager;
import com.fenlerel.msdict.util.NetworkUtils;
import com.fenlerel.msdict.viewer.R;
import com.fenlerel.msdict.viewer.config.AdUnitConfig;

public class SmartAdBanner extends FrameLayout {

    private String admobUnitId;
    private String facebookPlacementId;
    private AdView adView;
    private com.facebook.ads.AdView facebookAdView;
    private ImageView fallbackImage;

    private boolean admobLoaded = false;
    private boolean facebookLoaded = false;

    /**
     * The value -1 means no request has been made yet, and the canRequest methods always allow a
     * request in that state.
     */
    private long lastAdmobRequestTime = -1;
    private long lastFacebookRequestTime = -1;

    public SmartAdBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        admobUnitId = AdUnitConfig.getInstance(context).getAdmobBannerId();
        facebookPlacementId = AdUnitConfig.getInstance(context).getFacebookBannerId();

        adView = createAdView(context);
        facebookAdView = createFacebookBanner(context);
        fallbackImage = createFallbackImage(context);

        // The image is added last, so it is drawn above both ad views and covers them until a load
        // callback hides it.
        addView(adView);
        addView(facebookAdView);
        addView(fallbackImage);

        loadBanner(context);
    }

    private AdView createAdView(Context context) {
        AdView adView = new AdView(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        adView.setLayoutParams(params);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setBackgroundResource(R.color.color_ad_background);
        adView.setAdUnitId(admobUnitId);
        adView.setAdListener(new AdmobListener());
        return adView;
    }

    private com.facebook.ads.AdView createFacebookBanner(Context context) {
        // One of two SDK size constants is chosen by the multi_pane_layout boolean resource; a
        // null context picks the second.
        com.facebook.ads.AdSize adSize = isMultiPaneLayout(context) ? com.facebook.ads.AdSize.d : com.facebook.ads.AdSize.c;
        com.facebook.ads.AdView facebookAdView = new com.facebook.ads.AdView(context, facebookPlacementId, adSize);
        facebookAdView.setAdListener(new FacebookAdListener());
        return facebookAdView;
    }

    private ImageView createFallbackImage(final Context context) {
        ImageView fallbackImage = new ImageView(context);
        fallbackImage.setImageResource(R.drawable.ad_banner);
        fallbackImage.setBackgroundResource(R.color.color_ad_background);
        // Tapping the image opens a fixed web page through an ACTION_VIEW intent started from the
        // view's context.
        fallbackImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("http://www.vendor.example/mobile"));
                context.startActivity(intent);
            }
        });
        return fallbackImage;
    }

    private boolean isMultiPaneLayout(Context context) {
        return context != null && context.getResources().getBoolean(R.bool.multi_pane_layout);
    }

    private boolean isAdmobLoaded() {
        return admobLoaded;
    }

    private boolean isFacebookLoaded() {
        return facebookLoaded;
    }

    /**
     * With ads enabled: "admob-facebook" shows the banner if at least one ID is non-empty, "ms"
     * shows it regardless of IDs, and "none" or any unknown value hides it.
     */
    private boolean shouldShowBanner(Context context) {
        boolean shouldShow = false;
        if (AdsManager.areAdsEnabled(context)) {
            String configBannerType = FirebaseRemoteConfig.getInstance().getString("banner_type");
            switch (configBannerType) {
                case "facebook":
                    shouldShow = !TextUtils.isEmpty(facebookPlacementId);
                    break;
                case "admob":
                    shouldShow = !TextUtils.isEmpty(admobUnitId);
                    break;
                case "ms":
                    shouldShow = true;
                    break;
                case "admob-facebook":
                case "facebook-admob":
                    shouldShow = !TextUtils.isEmpty(admobUnitId) || !TextUtils.isEmpty(facebookPlacementId);
                    break;
                case "none":
                default:
                    shouldShow = false;
                    break;
            }
        }
        return shouldShow;
    }

    public void loadBanner(Context context) {
        if (shouldShowBanner(context)) {
            setVisibility(VISIBLE);
            // When offline, the image is shown without any ad request. Type "ms" reaches the final
            // else and also shows only the image.
            if (NetworkUtils.isNetworkAvailable(context)) {
                String configBannerType = FirebaseRemoteConfig.getInstance().getString("banner_type");
                // In a two-network type, the first name is tried first, and the listeners switch
                // to the second on failure.
                if (configBannerType.equals("facebook") || configBannerType.equals("facebook-admob")) {
                    showFacebookBanner();
                } else if (configBannerType.equals("admob") || configBannerType.equals("admob-facebook")) {
                    showAdmobBanner();
                } else {
                    showFallbackImage();
                }
            } else {
                showFallbackImage();
            }
        } else {
            // Hiding also pauses AdMob and clears the image bitmap; showFallbackImage sets the
            // drawable again later.
            setVisibility(GONE);
            pause();
        }
    }

    // A new request is allowed on first use, or when the previous one has not loaded within 1.5 seconds.
    private boolean canRequestAdmob() {
        // Example: after a request at t=0 ms with no load, a call at t=1000 is refused because
        // 1000 is not over 1500, while a call at t=2000 is allowed. Once the ad has loaded, no
        // further request is made until the flag is cleared.
        return lastAdmobRequestTime == -1 || (!isAdmobLoaded() && System.currentTimeMillis() - lastAdmobRequestTime > 1500);
    }

    /**
     * Same rule for Facebook, but showFacebookBanner clears facebookLoaded just before calling
     * this, so there only the 1.5 s gap decides.
     */
    private boolean canRequestFacebook() {
        return lastFacebookRequestTime == -1 || (!isFacebookLoaded() && System.currentTimeMillis() - lastFacebookRequestTime > 1500);
    }

    private void showAdmobBanner() {
        // An empty ID falls through to the image. The image stays visible on top here until
        // AdmobListener.onAdLoaded hides it.
        if (!TextUtils.isEmpty(admobUnitId)) {
            facebookAdView.setVisibility(GONE);

            adView.setVisibility(VISIBLE);
            // Resuming undoes the pause applied when another branch hid this view.
            adView.resume();

            if (canRequestAdmob()) {
                lastAdmobRequestTime = System.currentTimeMillis();
                adView.loadAd(new AdRequest.Builder().build());
            }
        } else {
            showFallbackImage();
        }
    }

    private void showFacebookBanner() {
        if (!TextUtils.isEmpty(facebookPlacementId)) {
            facebookLoaded = false;

            facebookAdView.setVisibility(VISIBLE);

            adView.setVisibility(GONE);
            adView.pause();

            if (canRequestFacebook()) {
                lastFacebookRequestTime = System.currentTimeMillis();
                facebookAdView.a();
            }
        } else {
            // With no Facebook ID this tries AdMob, which shows the image if its own ID is empty
            // too, so the chain always ends.
            showAdmobBanner();
        }
    }

    private void showFallbackImage() {
        // Clearing the flag lets canRequestAdmob allow a fresh request once 1.5 s have passed
        // since the previous one.
        admobLoaded = false;

        facebookAdView.setVisibility(GONE);

        adView.setVisibility(GONE);
        adView.pause();

        fallbackImage.setVisibility(VISIBLE);
        // The drawable is set again because pause() may have cleared the image bitmap.
        fallbackImage.setImageResource(R.drawable.ad_banner);
    }

    public void pause() {
        if (adView != null) {
            adView.pause();
        }
        if (fallbackImage != null) {
            fallbackImage.setImageBitmap(null);
        }
    }

    public void destroy() {
        adView.destroy();
        facebookAdView.b();
    }

    private class AdmobListener extends AdListener {
        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            String configBannerType = FirebaseRemoteConfig.getInstance().getString("banner_type");
            // Only "admob-facebook" moves on to Facebook. Under "facebook-admob" AdMob is already
            // the second try, so a failure ends at the image and the two listeners never loop.
            if (configBannerType.equals("admob-facebook")) {
                showFacebookBanner();
            } else {
                showFallbackImage();
            }
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            // Hiding the image uncovers the ad view beneath it.
            fallbackImage.setVisibility(GONE);
            admobLoaded = true;
        }
    }

    private class FacebookAdListener implements com.facebook.ads.AdListener {

        @Override
        public void a(com.facebook.ads.Ad ad) {
            fallbackImage.setVisibility(GONE);
            facebookLoaded = true;
        }

        @Override
        public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
            String configBannerType = FirebaseRemoteConfig.getInstance().getString("banner_type");
            // Mirrors AdmobListener: only "facebook-admob" moves on to AdMob, and any other type
            // ends at the image.
            if (configBannerType.equals("facebook-admob")) {
                showAdmobBanner();
            } else {
                showFallbackImage();
            }
        }

        /**
         * Left empty, so this callback changes no state; only the load and error callbacks do.
         */
        @Override
        public void b(com.facebook.ads.Ad ad) {
        }
    }
}
