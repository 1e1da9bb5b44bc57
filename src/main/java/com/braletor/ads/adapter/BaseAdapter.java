/*
 * Holds one placement's context, id and type, and tracks readiness through isFetch. Each SDK
 * callback that a subclass calls is turned into a named report to the single AdListener.
 * Subclasses implement fetch, show, hide and teardown; the on* methods here are what they call
 * back.
 */
package com.braletor.ads.adapter;

import android.app.Activity;
import android.content.Context;

import com.braletor.ads.BradedexAdType;

import java.util.Map;

/**
 * One ad placement of one type. The channel adapter does the SDK's work; its reports go to the
 * listener that the game hands in.
 */
public abstract class BaseAdapter {
    protected Context mContext;
    protected String adPositionId;
    protected BradedexAdType bradedexAdType;
    /**
     * True once a load has succeeded, until the ad fails or closes.
     */
    protected boolean isFetch = false;
    /**
     * One listener per adapter: a later setAdListener replaces it, and reports made while none is
     * set are dropped.
     */
    private AdListener mAdListener;

    /**
     * Takes the reports; event is the report's name, such as "onAdLoadSuccess".
     */
    public interface AdListener {
        void onAdEvent(BaseAdapter adapter, String event, Map<Object, Object> map);
    }

    public BaseAdapter(Context context, String adPositionId, BradedexAdType bradedexAdType) {
        this.mContext = context;
        this.adPositionId = adPositionId;
        this.bradedexAdType = bradedexAdType;
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    public abstract void setUp(Activity activity);

    public abstract void realFetch(String adPositionId);

    public abstract void realFetch(String adPositionId, int width, int height);

    public abstract void realShow(String adPositionId);

    public abstract void hide();

    public abstract void recycle();

    public abstract void close();

    /**
     * Readiness follows the callbacks. Load success sets it, load failure and close clear it, and
     * show success or failure leave it, so an ad that has shown stays ready until it is closed.
     */
    public boolean isAdReady() {
        return isFetch;
    }

    protected void report(String event, Map<Object, Object> map) {
        if (mAdListener != null) {
            mAdListener.onAdEvent(this, event, map);
        }
    }

    public void onAdLoadSuccess(Map<Object, Object> map) {
        isFetch = true;
        report("onAdLoadSuccess", map);
    }

    public void onAdLoadFail(Map<Object, Object> map) {
        isFetch = false;
        report("onAdLoadFail", map);
    }

    public void onAdShowSuccess(Map<Object, Object> map) {
        report("onAdShowSuccess", map);
    }

    public void onAdShowFail(Map<Object, Object> map) {
        report("onAdShowFail", map);
    }

    public void onAdClosed(Map<Object, Object> map) {
        isFetch = false;
        report("onAdClosed", map);
    }

    public void onAdClicked(Map<Object, Object> map) {
        report("onAdClicked", map);
    }
}
