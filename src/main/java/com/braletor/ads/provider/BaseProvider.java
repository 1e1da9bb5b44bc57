/*
 * A channel's adapter factory. The caller sets the has* flags before register, which returns the
 * adapters to use.
 */
package com.braletor.ads.provider;

import android.content.Context;

import com.braletor.ads.adapter.BaseAdapter;

import java.util.Set;

public abstract class BaseProvider {
    public boolean hasBanner;
    public boolean hasInter;
    public boolean hasReward;

    public abstract Set<BaseAdapter> register(Context context);
}
