/*
 * A shared instance that returns billing settings from SdkConfig as raw strings: null for an
 * absent key, or before SdkConfig.init.
 */
package com.braletor.lib_billing.common.config;

import com.braletor.engine_common.utils.SdkConfig;

/**
 * The billing settings, read from the app's settings file through SdkConfig.
 */
public class PlatformConfig {
    private static final PlatformConfig INSTANCE = new PlatformConfig();

    public static PlatformConfig getInstance() {
        return INSTANCE;
    }

    public String get(String key) {
        return SdkConfig.getInstance().getKey(key);
    }
}
