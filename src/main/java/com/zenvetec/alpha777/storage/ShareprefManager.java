package com.zenvetec.alpha777.storage;

import android.content.Context;

/**
 * Strings kept in the app's shared preferences; null when nothing is kept under the key.
 */
public class ShareprefManager {
    private static final String PREFS = "alpha777";

    public static String getData(String key, Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void setData(String key, String value, Context context) {
        // apply() saves in the background, yet a getData right after already returns the new
        // value.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
