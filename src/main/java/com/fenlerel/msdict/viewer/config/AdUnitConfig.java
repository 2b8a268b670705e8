/*
 * Wraps a Context and reads each ad unit id from string resources on every call, so no id is
 * cached here.
 */
package com.fenlerel.msdict.viewer.config;

import android.content.Context;

import com.fenlerel.msdict.viewer.R;

/** The ad unit ids, read from string resources. */
public class AdUnitConfig {

    private final Context context;

    private AdUnitConfig(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new wrapper and nothing is shared. The passed context, which may be an
     * Activity, is held for as long as the returned object lives.
     */
    public static AdUnitConfig getInstance(Context context) {
        return new AdUnitConfig(context);
    }

    public String getAdmobBannerId() {
        return context.getString(R.string.admob_banner_id);
    }

    public String getFacebookBannerId() {
        return context.getString(R.string.facebook_banner_id);
    }

    public String getFacebookNativeId() {
        return context.getString(R.string.facebook_native_id);
    }
}
