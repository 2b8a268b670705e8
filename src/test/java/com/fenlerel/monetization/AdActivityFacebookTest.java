package com.fenlerel.monetization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.fenlerel.msdict.viewer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdActivityFacebookTest {

    private static final String ACTION = "com.fenlerel.msdict.intent.action.AD";

    private final Application app = RuntimeEnvironment.getApplication();
    private Activity activity;

    private NativeAd loadAdAndStartByIntent() {
        FacebookNativeAdManager.getInstance().loadNativeAd(app, "native-placement");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent intent = new Intent(ACTION);
        // Resolving the intent first proves that the manifest maps this action to
        // AdActivityFacebook, not merely that the class can be built directly.
        assertEquals(AdActivityFacebook.class.getName(),
                app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        activity = Robolectric.buildActivity(AdActivityFacebook.class, intent).setup().get();
        // A count of exactly 1 means the started activity recorded this action once in the default
        // preferences.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt(ACTION, 0));
        // Read after the start, so this is the ad the activity had to show; it is null when the
        // load failed.
        return FacebookNativeAdManager.getInstance().getNativeAd();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int adChoicesCount() {
        return ((ViewGroup) activity.findViewById(R.id.ad_choices_container)).getChildCount();
    }

    @Test
    public void showsTheLoadedAd() {
        NativeAd nativeAd = loadAdAndStartByIntent();

        assertEquals(nativeAd.f(), text(R.id.native_ad_title));
        assertEquals(nativeAd.i(), text(R.id.native_ad_social_context));
        assertEquals(nativeAd.g(), text(R.id.native_ad_body));
        assertEquals(nativeAd.h(), text(R.id.native_ad_call_to_action));
        assertEquals(1, adChoicesCount());
        for (int id : new int[] {R.id.native_ad_icon, R.id.native_ad_title, R.id.native_ad_media,
                R.id.native_ad_social_context, R.id.native_ad_body, R.id.native_ad_call_to_action}) {
            assertTrue(activity.findViewById(id).hasOnClickListeners());
        }
    }

    @Test
    public void aFailedLoadLeavesTheLayoutBare() {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        assertNull(loadAdAndStartByIntent());
        // With no ad, the activity must fill in no text, add no AdChoices view and register no
        // view for clicks.
        assertEquals("", text(R.id.native_ad_title));
        assertEquals(0, adChoicesCount());
        assertFalse(activity.findViewById(R.id.native_ad_call_to_action).hasOnClickListeners());
    }
}
