/*
 * Keeps one counter per action in the default SharedPreferences, using the action string itself as
 * the key.
 */
package com.fenlerel.monetization;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class MonetizationUtils {

    /** Counts the action in the app's SharedPreferences. */
    public static void registerAction(Context context, String action) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key counts as 0, so the first call stores 1. apply writes in the background.
        preferences.edit().putInt(action, preferences.getInt(action, 0) + 1).apply();
    }
}
