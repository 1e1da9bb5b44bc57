/*
 * A static wrapper over SdkConfig. init loads the settings file only if nothing is loaded yet, and
 * get returns null for an absent key.
 */
package com.braletor.ads.config;

import android.content.Context;

import com.braletor.engine_common.utils.SdkConfig;

/**
 * The ad settings, read from the app's settings file through SdkConfig.
 */
public class AdSdkConfig {
    public static void init(Context context) {
        SdkConfig.init(context);
    }

    public static String get(String key) {
        return SdkConfig.getInstance().getKey(key);
    }
}
