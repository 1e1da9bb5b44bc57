/*
 * A shared singleton that reads the app id, platform id and app key as strings from SdkConfig, and
 * signs text with HMAC-SHA1. The only way to the instance is init, which loads the settings file
 * first, so the getters find it loaded.
 */
package com.bradedex.demand.agreement.util;

import android.content.Context;
import android.util.Base64;

import com.braletor.engine_common.utils.SdkConfig;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The agreement request's ids and key from the settings file, and its signature.
 */
public class PrivacyAgreementToolSupport {
    private static final PrivacyAgreementToolSupport INSTANCE = new PrivacyAgreementToolSupport();

    public static PrivacyAgreementToolSupport init(Context context) {
        SdkConfig.init(context);
        return INSTANCE;
    }

    public String getAppid() {
        // Returns null when the key is absent, unlike PlatformConfig.getAppId, which parses the
        // value and throws.
        return SdkConfig.getInstance().getKey("app_id");
    }

    public String getPlatformId() {
        return SdkConfig.getInstance().getKey("platform_id");
    }

    public String getAppKey() {
        return SdkConfig.getInstance().getKey("app_key");
    }

    /**
     * HMAC-SHA1 of text under key, in Base64 with a line end.
     */
    public String hmacSHA1(String key, String text) throws Exception {
        // Either step may throw, for an unsupported algorithm or an unusable key; both exceptions
        // pass out through the throws clause.
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return Base64.encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
    }
}
