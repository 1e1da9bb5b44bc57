/*
 * Tracking settings from the shared SdkConfig table. init does nothing once any config class has
 * loaded the file, and get returns null for an absent key.
 */
package com.braletor.utils;

import android.content.Context;

import com.braletor.engine_common.utils.SdkConfig;

/**
 * The tracking settings, read from the app's settings file through SdkConfig.
 */
public class TrackSdkConfig {
    private static final TrackSdkConfig INSTANCE = new TrackSdkConfig();

    public static TrackSdkConfig getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        SdkConfig.init(context);
    }

    public String get(String key) {
        return SdkConfig.getInstance().getKey(key);
    }
}
