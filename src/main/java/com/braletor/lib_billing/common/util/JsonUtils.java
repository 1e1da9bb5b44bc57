/*
 * Each toJson replaces any earlier value under the same key and returns this. For example,
 * toJson("a", 1).toJson("b", "x") gives {"a":1,"b":"x"}.
 */
package com.braletor.lib_billing.common.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds one JSON object from chained toJson calls.
 */
public class JsonUtils {
    private final JSONObject mJson = new JSONObject();

    public JsonUtils toJson(String key, Object value) throws JSONException {
        mJson.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return mJson.toString();
    }
}
