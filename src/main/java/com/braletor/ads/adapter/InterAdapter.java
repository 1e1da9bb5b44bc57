/*
 * A base type for interstitial adapters; it adds nothing to BaseAdapter beyond a distinct type.
 */
package com.braletor.ads.adapter;

import android.content.Context;

import com.braletor.ads.BradedexAdType;

public abstract class InterAdapter extends BaseAdapter {
    public InterAdapter(Context context, String adPositionId, BradedexAdType bradedexAdType) {
        super(context, adPositionId, bradedexAdType);
    }
}
