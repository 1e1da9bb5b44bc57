/*
 * A singleton front for SdkConfig. Its init loads the shared file only if no other config class
 * has loaded it already, so all of them see the same table.
 */
package com.braletor.utils;

import android.content.Context;

import com.braletor.engine_common.utils.SdkConfig;

/**
 * The ad settings, read from the app's settings file through SdkConfig.
 */
public class AdSdkConfig {
    private static final AdSdkConfig INSTANCE = new AdSdkConfig();

    public static AdSdkConfig getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        SdkConfig.init(context);
    }
}
