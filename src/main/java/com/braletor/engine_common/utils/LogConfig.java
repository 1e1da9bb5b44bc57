/*
 * Tests one bit of ApplicationInfo.flags. LogUtils stays silent until this runs, since its switch
 * starts false.
 */
package com.braletor.engine_common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class LogConfig {
    /**
     * LogUtils writes only for a debuggable app.
     */
    public static void init(Context context) {
        LogUtils.isDebug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
