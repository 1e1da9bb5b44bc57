/*
 * Starts the WindMill ad SDK: loads the ad and tracking configs, then reads the app id from the ad
 * config and hands it to the SDK.
 */
package com.braletor.channel.ad.provider;

import android.app.Application;
import android.util.Log;

import com.braletor.ads.config.AdSdkConfig;
import com.braletor.utils.TrackSdkConfig;
import com.braletor.ads.provider.BaseProviderInit;
import com.windmill.sdk.WindMillAd;

public class TOBIDAdProviderInit extends BaseProviderInit {
    @Override
    public void init(Application context) {
        Log.d("LogUtils","TOBIDAdProviderInit init");
        //初始化内部的配置信息
        AdSdkConfig.init(context);
        TrackSdkConfig.getInstance().init(context);
        //ad_app_id
        String ad_app_id = AdSdkConfig.get("platform_ad_app_id");
        WindMillAd wmAd = WindMillAd.sharedAds();
        // SDK debug output is switched on unconditionally here, not tied to the build type.
        wmAd.setDebugEnable(true);
        wmAd.startWithAppId(context, ad_app_id);
    }
}
