/*
 * Mutable static values shared across the agreement code, plus a connectivity check.
 */
package com.bradedex.demand.agreement.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * What the last agreement answer said, and the network check.
 */
public class Constant {
    public static int AGREEMENT_IS_SHOW = 1;
    /**
     * The tests set this to 1 and reset it to 0 after each test, since a static value outlives a
     * single test.
     */
    public static int AGREEMENT_IS_CLOSE = 0;
    public static int PRIVACY_VERSION = 1;
    public static String URL_AGREEMENT = "";

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
