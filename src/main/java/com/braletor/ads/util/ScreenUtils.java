/*
 * Screen queries from the context's current resources. The width is in pixels and follows the
 * current orientation, so it swaps with the height on rotation.
 */
package com.braletor.ads.util;

import android.content.Context;
import android.content.res.Configuration;

public class ScreenUtils {
    public static boolean isScreenLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int getPixelsWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
