/*
 * Boolean and string storage in the private preferences file named by NAME, used for the
 * agreement's own flags.
 */
package com.bradedex.demand.agreement.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
    private static final String NAME = "jk_privacy_agreement";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getSpBoolean(Context context, String key) {
        // An absent key reads as false.
        return preferences(context).getBoolean(key, false);
    }

    public static void putSpBoolean(Context context, String key, boolean value) {
        // apply writes to disk in the background; later reads in this process see the new value at
        // once.
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static void putSpString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }
}
