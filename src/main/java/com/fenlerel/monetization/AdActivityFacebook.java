/*
 * Displays a native ad held by the FacebookNativeAdManager singleton on a full-screen layout.
 * After inflating the layout, the activity looks up the ad and, when one is present, fills the
 * text, icon and media views from it, appends an AdChoices view, and registers the window's decor
 * view with a list of child views for interaction. With no ad, the layout keeps its default
 * contents and nothing is registered.
 */
package com.fenlerel.monetization;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.fenlerel.msdict.viewer.R;

import java.util.ArrayList;
import java.util.List;

public class AdActivityFacebook extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MonetizationUtils.registerAction(this, "com.fenlerel.msdict.intent.action.AD");

        setContentView(R.layout.ad_activity_facebook);

        ImageView nativeAdIcon = findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = findViewById(R.id.native_ad_body);
        Button nativeAdCallToAction = findViewById(R.id.native_ad_call_to_action);

        // The ad is not requested here; the activity only displays whatever the shared manager
        // currently holds.
        NativeAd nativeAd = FacebookNativeAdManager.getInstance().getNativeAd();

        // All ad calls are guarded by this check, so a null ad leaves the views unpopulated.
        if (nativeAd != null) {
            nativeAd.s();

            nativeAdTitle.setText(nativeAd.f());
            nativeAdSocialContext.setText(nativeAd.i());
            nativeAdBody.setText(nativeAd.g());
            nativeAdCallToAction.setText(nativeAd.h());

            NativeAd.downloadAndDisplayImage(nativeAd.d(), nativeAdIcon);
            nativeAdMedia.setNativeAd(nativeAd);

            LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
            // A new AdChoices view is built for this ad and appended to the container each time
            // onCreate runs.
            AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
            adChoicesContainer.addView(adChoicesView);

            // These views become the clickable set passed below, with the window decor view as the
            // root registered for the ad.
            List<View> clickableViews = new ArrayList<View>();
            clickableViews.add(nativeAdIcon);
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdMedia);
            clickableViews.add(nativeAdCallToAction);
            clickableViews.add(nativeAdSocialContext);
            clickableViews.add(nativeAdBody);
            clickableViews.add(nativeAdCallToAction);
            nativeAd.registerViewForInteraction(getWindow().getDecorView(), clickableViews);
        }
    }

}
