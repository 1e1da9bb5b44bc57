/*
 * Builds the set of ad adapters this channel offers, one each for banner, interstitial and
 * rewarded ads, each included only when the matching flag inherited from BaseProvider is set.
 */
package com.braletor.channel.ad.provider;

import android.content.Context;

import com.braletor.ads.BradedexAdType;
import com.braletor.ads.adapter.BaseAdapter;
import com.braletor.ads.provider.BaseProvider;
import com.braletor.channel.ad.adapter.TOBIDBannerAdapter;
import com.braletor.channel.ad.adapter.TOBIDInterstitialAdapter;
import com.braletor.channel.ad.adapter.TOBIDRewardAdapter;

import java.util.HashSet;
import java.util.Set;

public class TOBIDAdProvider extends BaseProvider {
    /**
     * Kept on the instance, so register returns this same set rather than a new one, and each call
     * adds freshly built adapters to it.
     */
    Set<BaseAdapter> registerProviders = new HashSet<>();

    @Override
    public Set<BaseAdapter> register(Context context) {
        // Each adapter gets the context, the same channel tag string and its own ad type; with all
        // three flags off, the set comes back empty.
        if (hasBanner) {
            TOBIDBannerAdapter bannerAdapter = new TOBIDBannerAdapter(context,"topon", BradedexAdType.BANNER);
            //注册Adapter
            registerProviders.add(bannerAdapter);
        }

        if (hasInter) {
            TOBIDInterstitialAdapter interstitialAdapter = new TOBIDInterstitialAdapter(context,"topon", BradedexAdType.INTER);
            //注册Adapter
            registerProviders.add(interstitialAdapter);
        }

        if (hasReward) {
            TOBIDRewardAdapter rewardAdapter = new TOBIDRewardAdapter(context,"topon", BradedexAdType.REWARD);
            //注册Adapter
            registerProviders.add(rewardAdapter);
        }

        return registerProviders;
    }
}
