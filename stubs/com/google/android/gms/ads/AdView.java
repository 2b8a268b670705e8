// Stand-in for AdMob's banner, which can't be had here: it asks no server, shows and holds nothing,
// and answers each load later on the main looper: loaded if a network is connected, else an error.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.fenlerel.msdict.util.NetworkUtils;

public class AdView extends View {

    private static final int ERROR_CODE_NETWORK_ERROR = 2;

    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    /**
     * Ignored, and loadAd checks neither value; AdMob's banner throws if the size or unit id is
     * unset before loading.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    adListener.onAdLoaded();
                } else {
                    adListener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
                }
            }
        }, 100);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
