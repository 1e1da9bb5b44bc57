// Stand-in for the TapTap sign-in SDK, which is not here: a plain stand-in that lets the login
// code run. It signs in no one for real; TDSUser makes a local user with fresh tokens.
package com.tapsdk.bootstrap;

import android.app.Activity;
import android.util.Log;

import com.tds.common.entities.TapConfig;

public class TapBootstrap {
    private static TapConfig sConfig;

    /**
     * Only keeps the config here; the SDK also starts its services.
     */
    public static void init(Activity activity, TapConfig config) {
        sConfig = config;
        Log.i("TapBootstrap", "init clientId=" + config.clientId + " serverUrl=" + config.serverUrl);
    }

    public static TapConfig getConfig() {
        return sConfig;
    }
}
