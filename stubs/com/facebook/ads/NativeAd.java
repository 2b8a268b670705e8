// Stand-in for the Facebook Audience Network SDK's native ad, which can't be had here: it loads as
// AdView does, its texts are built from its placement id, and its image is a plain placeholder.
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd implements Ad {

    private final Context context;
    private final String placementId;
    private AdListener adListener;

    public NativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Loads. */
    public void a() {
        AdView.answerLater(context, this, adListener);
    }

    // d() the icon, f() the title, g() the body, h() the call to action, i() the social context.
    public Image d() {
        return new Image();
    }

    public String f() {
        return "Title of " + placementId;
    }

    public String g() {
        return "Body of " + placementId;
    }

    public String h() {
        return "Open " + placementId;
    }

    public String i() {
        return "Liked by readers of " + placementId;
    }

    /** Unregisters the views: the stand-in keeps none. */
    public void s() {
    }

    /** A click on one of the views is reported to the listener. */
    public void registerViewForInteraction(View container, List<View> views) {
        // Only clicks are wired here; the SDK's version also tracks impressions on these views.
        for (View view : views) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adListener.b(NativeAd.this);
                }
            });
        }
    }

    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        // Ignores the image, whereas the SDK fetches and shows the ad's picture.
        imageView.setImageDrawable(new ColorDrawable(0xFF90A4AE));
    }

    public static class Image {
    }
}
