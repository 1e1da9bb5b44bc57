/*
 * Reads the four channel ad ids into this package's Constant, not the agreement's Constant, and
 * starts the channel SDK. It then asks the provider for adapters, telling it which types have an
 * id. The resulting set is the one MainActivity and the game share.
 */
package com.braletor.ads;

import android.app.Application;
import android.text.TextUtils;

import com.braletor.ads.adapter.BaseAdapter;
import com.braletor.ads.config.AdSdkConfig;
import com.braletor.channel.ad.provider.TOBIDAdProvider;
import com.braletor.channel.ad.provider.TOBIDAdProviderInit;

import java.util.HashSet;
import java.util.Set;

/**
 * Starts the ad SDK and registers one adapter for each ad type whose id is configured.
 */
public class AdStarUp {
    /**
     * BaseAdapter does not override equals, so only the same instance counts as a duplicate; the
     * iteration order is unspecified.
     */
    private static final Set<BaseAdapter> sAdapters = new HashSet<>();

    /**
     * Application calls this by reflection, under this very name.
     */
    public static void initApplicatcion(Application application) {
        AdSdkConfig.init(application);
        Constant.CHANNEL_AD_APP_ID = AdSdkConfig.get("platform_ad_app_id");
        Constant.CHANNEL_AD_BANNER_ID = AdSdkConfig.get("platform_ad_banner_id");
        Constant.CHANNEL_AD_INTER_ID = AdSdkConfig.get("platform_ad_inter_id");
        Constant.CHANNEL_AD_REWARD_ID = AdSdkConfig.get("platform_ad_reward_id");

        new TOBIDAdProviderInit().init(application);

        TOBIDAdProvider provider = new TOBIDAdProvider();
        // TextUtils.isEmpty is true for null as well, so a key absent from the settings also turns
        // the type off.
        provider.hasBanner = !TextUtils.isEmpty(Constant.CHANNEL_AD_BANNER_ID);
        provider.hasInter = !TextUtils.isEmpty(Constant.CHANNEL_AD_INTER_ID);
        provider.hasReward = !TextUtils.isEmpty(Constant.CHANNEL_AD_REWARD_ID);
        // Clearing first makes a repeat call replace the set rather than add to it.
        sAdapters.clear();
        sAdapters.addAll(provider.register(application));
    }

    /**
     * The registered adapters, which MainActivity sets up and the game fetches and shows through.
     */
    public static Set<BaseAdapter> getAdapters() {
        return sAdapters;
    }
}
