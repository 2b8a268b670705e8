// Stand-in for the Facebook Audience Network SDK's banner, which can't be had here: it asks no server,
// shows nothing, and answers each load later on the main looper: loaded if a network is connected,
// else an error.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.fenlerel.msdict.util.NetworkUtils;

public class AdView extends View implements Ad {

    private AdListener adListener;

    /**
     * The placement id and size are dropped, whereas the SDK's banner uses them to request and
     * size its ad.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Loads. */
    public void a() {
        answerLater(getContext(), this, adListener);
    }

    /** Destroys: the stand-in holds nothing to free. */
    public void b() {
    }

    static void answerLater(final Context context, final Ad ad, final AdListener adListener) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    adListener.a(ad);
                } else {
                    adListener.onError(ad, AdError.NETWORK_ERROR);
                }
            }
        }, 100);
    }
}
