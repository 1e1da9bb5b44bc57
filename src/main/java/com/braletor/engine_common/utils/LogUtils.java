/*
 * Debug and info logging under one fixed tag, dropped unless LogConfig.init found the app
 * debuggable.
 */
package com.braletor.engine_common.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "LogUtils";
    static boolean isDebug = false;

    public static void d(String msg) {
        if (isDebug) {
            Log.d(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (isDebug) {
            Log.i(TAG, msg);
        }
    }
}
