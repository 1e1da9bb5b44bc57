/*
 * Runs the WindMill SDK setup once per process, handing it a custom map built from tracking config
 * and a stored channel id.
 */
package com.braletor.channel.ad.adapter;

import android.app.Activity;
import android.util.Log;

import com.braletor.utils.TrackSdkConfig;
import com.braletor.ads.util.SharedPreferencesUtils;
import com.windmill.sdk.WindMillAd;

import java.util.HashMap;
import java.util.Map;

public class TOBIDInit {
    /**
     * Static and set before any setup work, so every later call, from any adapter, only logs.
     */
    public static boolean isInited = false;
    private static String TAG = "LogUtils_" + TOBIDInit.class.getName();

    public TOBIDInit() {
    }

    public static void init(Activity activity, String appKey) {
        if (isInited) {
            Log.i(TAG, "TOBIDInit Init start inited TOBIDInit SDK");
        } else {
            isInited = true;
            Log.i(TAG, "TOBIDInit Init");
            String app_id = TrackSdkConfig.getInstance().get("app_id");
            String platform_id = TrackSdkConfig.getInstance().get("platform_id");
            int channel_id = SharedPreferencesUtils.getSpInt(activity, "channel_id");
            Log.i(TAG, "TOBIDInit Init channel_id:" + channel_id);

            Map<String, String> options = new HashMap<>();
            // Each of the three keys gets the same value, app_id_platform_id_channel_id; for
            // example, app_id 10, platform_id 2 and channel id 5 give 10_2_5.
            options.put("user_source",app_id + "_" + platform_id + "_" + channel_id);
            options.put("channel",app_id + "_" + platform_id + "_" + channel_id);
            options.put("sub_channel",app_id + "_" + platform_id + "_" + channel_id);
            WindMillAd.sharedAds().initCustomMap(options);
        }
    }
}
