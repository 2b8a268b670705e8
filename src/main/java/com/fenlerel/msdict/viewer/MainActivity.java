/*
 * Shows the main screen with a SmartAdBanner and starts one native ad load at creation when ads
 * are enabled. The banner's load, pause and destroy follow the activity's resume, pause and
 * destroy.
 */
package com.fenlerel.msdict.viewer;

import android.app.Activity;
import android.os.Bundle;

import com.fenlerel.monetization.FacebookNativeAdManager;
import com.fenlerel.msdict.ads.AdsManager;
import com.fenlerel.msdict.viewer.config.AdUnitConfig;
import com.fenlerel.msdict.viewer.views.SmartAdBanner;

public class MainActivity extends Activity {

    private SmartAdBanner smartAdBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        smartAdBanner = findViewById(R.id.smart_ad_banner);

        if (AdsManager.areAdsEnabled(this)) {
            // The result lands in the shared FacebookNativeAdManager slot for later readers of
            // getNativeAd; nothing here waits for it.
            FacebookNativeAdManager.getInstance().loadNativeAd(this, AdUnitConfig.getInstance(this).getFacebookNativeId());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is asked to load on every resume, not only at creation. The tests show that
        // requests repeated too soon are held back.
        smartAdBanner.loadBanner(this);
    }

    @Override
    protected void onPause() {
        smartAdBanner.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        smartAdBanner.destroy();
        super.onDestroy();
    }
}
