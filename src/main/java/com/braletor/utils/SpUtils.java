/*
 * Boolean storage in the private braletor_sp preferences file. The two-argument getBoolean
 * defaults to false, while SplashCommon reads isOpenSplash here with a default of true. putBoolean
 * applies in the background.
 */
package com.braletor.utils;

import android.content.Context;

public class SpUtils {
    private static final String NAME = "braletor_sp";

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
