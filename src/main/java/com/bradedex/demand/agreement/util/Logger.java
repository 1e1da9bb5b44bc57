/*
 * Error and info logging that stays silent until PrivacyAgreementBuild.setDebug(true) sets the
 * package-private isDebug.
 */
package com.bradedex.demand.agreement.util;

import android.util.Log;

public class Logger {
    static boolean isDebug = false;

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, msg);
        }
    }
}
