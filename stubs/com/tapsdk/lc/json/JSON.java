// Stand-in for the TapTap SDK's JSON helper (see com.tapsdk.bootstrap.TapBootstrap): hands on to
// org.json.
package com.tapsdk.lc.json;

import org.json.JSONObject;

import java.util.Map;

public class JSON {
    public static String toJSONString(Object object) {
        // Only a Map is accepted here, unlike the SDK's JSON.
        return new JSONObject((Map<?, ?>) object).toString();
    }
}
