// Stand-in for the WindMill (ToBid) ad SDK, which is not here: a plain stand-in that lets the ad
// adapters run. It serves no real ads; see WMAdRequest for how its loads answer.
package com.windmill.sdk;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class WindMillAd {
    static final String TAG = "WindMillAd";
    private static final WindMillAd INSTANCE = new WindMillAd();

    public static WindMillAd sharedAds() {
        return INSTANCE;
    }

    public void setDebugEnable(boolean debug) {
        Log.i(TAG, "setDebugEnable " + debug);
    }

    /**
     * Only logs here; the SDK starts itself and its ad networks with this app id.
     */
    public void startWithAppId(Context context, String appId) {
        Log.i(TAG, "startWithAppId " + appId);
    }

    public void initCustomMap(Map<String, String> options) {
        Log.i(TAG, "initCustomMap " + options);
    }
}
