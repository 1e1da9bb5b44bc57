/*
 * A single shared instance that reads agreement settings from SdkConfig and parses the two ids as
 * decimal ints.
 */
package com.bradedex.demand.agreement.config;

import com.braletor.engine_common.utils.SdkConfig;

/**
 * The agreement's settings, read from the app's settings file through SdkConfig.
 */
public class PlatformConfig {
    private static final PlatformConfig INSTANCE = new PlatformConfig();

    public static PlatformConfig getInstance() {
        return INSTANCE;
    }

    public String get(String key) {
        return SdkConfig.getInstance().getKey(key);
    }

    public int getAppId() {
        // Needs SdkConfig.init first. An absent key gives null, and parseInt then throws
        // NumberFormatException, as it does for text such as "30a".
        return Integer.parseInt(get("app_id"));
    }

    public int getPlatformId() {
        return Integer.parseInt(get("platform_id"));
    }
}
