package com.fenlerel.msdict.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.fenlerel.monetization.FacebookNativeAdManager;
import com.fenlerel.msdict.viewer.views.SmartAdBanner;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
// Instrumented, the banner reads the time from Robolectric's clock, which idle() moves on.
@Config(instrumentedPackages = "com.fenlerel.msdict.viewer.views")
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
    /**
     * The default active network is saved at construction so that setConnected can restore it
     * after setting null.
     */
    private final NetworkInfo network = connectivity.getActiveNetworkInfo();
    private ActivityController<MainActivity> controller;
    private SmartAdBanner banner;

    private void start(String bannerType) {
        // Stored before setup, so the activity sees this value from its first read.
        FirebaseRemoteConfig.getInstance().setString("banner_type", bannerType);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        banner = controller.get().findViewById(R.id.smart_ad_banner);
    }

    private void setConnected(boolean connected) {
        shadowOf(connectivity).setActiveNetworkInfo(connected ? network : null);
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** V (visible) or G (gone) for the AdMob banner, the Facebook banner and the fallback image. */
    private void assertShown(String expected) {
        String shown = "";
        // Children are read in order 0, 1, 2. For example, "VGV" means the AdMob view is visible,
        // the Facebook view is gone and the fallback is visible.
        for (int i = 0; i < 3; i++) {
            shown += banner.getChildAt(i).getVisibility() == View.VISIBLE ? "V" : "G";
        }
        assertEquals(expected, shown);
    }

    @Test
    public void admobShowsItsBannerOnceLoaded() {
        start("admob");
        assertShown("VGV");
        idle(1000);
        assertShown("VGG");
        // Ads are enabled here, so onCreate's native load has also succeeded within that second.
        assertNotNull(FacebookNativeAdManager.getInstance().getNativeAd());
    }

    @Test
    public void aFailedNetworkHandsOnToTheOtherOnlyForCombinedValues() {
        start("facebook-admob");
        // With facebook-admob, the Facebook view is tried first. Its network error after 100 ms
        // hands over to AdMob, which loads once the network is back.
        assertShown("GVV");
        setConnected(false);
        idle(100);
        assertShown("VGV");
        setConnected(true);
        idle(1000);
        assertShown("VGG");

        start("facebook");
        setConnected(false);
        idle(100);
        // A single value has no other network to hand over to, so after the error only the
        // fallback remains.
        assertShown("GGV");
    }

    @Test
    public void offlineShowsOnlyTheFallbackAndAsksNoNetwork() {
        setConnected(false);
        start("admob");
        setConnected(true);
        idle(1000);
        // Started offline, the banner shows only the fallback and makes no request, so
        // reconnecting and idling for one second changes nothing.
        assertShown("GGV");
    }

    @Test
    public void repeatedRequestsAreHeldBackForOneAndAHalfSeconds() {
        start("admob");
        // Trace: the first request fails at 100 ms. The resume at 100 ms comes within 1.5 s of
        // that request, so it sends none, and at 1100 ms the fallback still shows. At 1600 ms the
        // resume is past 1.5 s, so a request goes out and it loads 100 ms later.
        setConnected(false);
        idle(100);
        setConnected(true);
        controller.pause().resume();
        idle(1000);
        assertShown("VGV");

        idle(500);
        controller.pause().resume();
        idle(100);
        assertShown("VGG");
    }

    @Test
    public void noneHidesTheBannerAndMsShowsTheFallbackThatOpensTheVendorPage() {
        // none hides the whole banner. ms shows only the fallback, and a click on it must start an
        // ACTION_VIEW for the vendor page.
        start("none");
        assertEquals(View.GONE, banner.getVisibility());

        start("ms");
        assertShown("GGV");
        banner.getChildAt(2).performClick();
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://www.vendor.example/mobile", intent.getDataString());
    }
}
