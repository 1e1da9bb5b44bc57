/*
 * Reads ints from the private braletor_ads preferences file, with 0 for an absent key.
 */
package com.braletor.ads.util;

import android.content.Context;

public class SharedPreferencesUtils {
    public static int getSpInt(Context context, String key) {
        return context.getSharedPreferences("braletor_ads", Context.MODE_PRIVATE).getInt(key, 0);
    }
}
