/*
 * Reads a boolean resource, fixed for each build, that decides whether any ad is loaded.
 */
package com.fenlerel.msdict.ads;

import android.content.Context;

import com.fenlerel.msdict.viewer.R;

public final class AdsManager {

    /** Whether this build shows ads. */
    public static boolean areAdsEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.ads_enabled);
    }
}
