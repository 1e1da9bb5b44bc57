/*
 * A single Properties table, filled from assets on the first init that finds it empty. getKey
 * reads it afterwards for any caller, and returns null for an absent key.
 */
package com.braletor.engine_common.utils;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Loads the app's one settings file, assets/sdk_config.properties, once; every other config class
 * asks this one.
 */
public class SdkConfig {
    private static final String FILE_NAME = "sdk_config.properties";
    private static final SdkConfig INSTANCE = new SdkConfig();
    private final Properties mProperties = new Properties();

    public static SdkConfig getInstance() {
        return INSTANCE;
    }

    public static synchronized void init(Context context) {
        // Guards against a second load. If the file was absent, unreadable or empty, the failure
        // is only logged, the table stays empty, and the next init tries again.
        if (!INSTANCE.mProperties.isEmpty()) {
            return;
        }
        try (InputStream in = context.getAssets().open(FILE_NAME)) {
            // Read as UTF-8 so that non-ASCII values survive; Properties.load on a raw stream
            // would use ISO-8859-1.
            INSTANCE.mProperties.load(new InputStreamReader(in, "UTF-8"));
        } catch (Exception e) {
            Log.e("SdkConfig", "cannot read " + FILE_NAME, e);
        }
    }

    public String getKey(String key) {
        return mProperties.getProperty(key);
    }
}
