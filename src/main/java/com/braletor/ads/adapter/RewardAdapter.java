/*
 * A base for rewarded adapters, adding one report for an earned reward.
 */
package com.braletor.ads.adapter;

import android.content.Context;

import com.braletor.ads.BradedexAdType;

import java.util.Map;

public abstract class RewardAdapter extends BaseAdapter {
    public RewardAdapter(Context context, String adPositionId, BradedexAdType bradedexAdType) {
        super(context, adPositionId, bradedexAdType);
    }

    /**
     * The user earned the reward.
     */
    public void onAdShowComplete(Map<Object, Object> map) {
        // Leaves isFetch as it is; the ad stays ready until onAdClosed.
        report("onAdShowComplete", map);
    }
}
