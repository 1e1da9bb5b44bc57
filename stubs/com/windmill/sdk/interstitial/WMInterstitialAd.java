// Stand-in for the WindMill ad SDK (see com.windmill.sdk.WindMillAd): a loaded interstitial, when
// shown, plays start, end and closed on the main looper and is then used up.
package com.windmill.sdk.interstitial;

import android.app.Activity;

import com.windmill.sdk.WMAdRequest;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.Map;

public class WMInterstitialAd {
    private final WMInterstitialAdRequest mRequest;
    private WMInterstitialAdListener mListener;
    private boolean mReady = false;

    public WMInterstitialAd(Activity activity, WMInterstitialAdRequest request) {
        mRequest = request;
    }

    public void setInterstitialAdListener(WMInterstitialAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        mRequest.load(new WMAdRequest.LoadResult() {
            @Override
            public void loaded(String placementId) {
                mReady = true;
                mListener.onInterstitialAdLoadSuccess(placementId);
            }

            @Override
            public void failed(WindMillError error, String placementId) {
                mListener.onInterstitialAdLoadError(error, placementId);
            }
        });
    }

    public boolean isReady() {
        return mReady;
    }

    public void destroy() {
        mReady = false;
    }

    /**
     * Shows no screen and ignores the activity and options, while the SDK opens a full-screen ad
     * over the given activity.
     */
    public void show(Activity activity, Map<String, String> options) {
        mReady = false;
        WMAdRequest.post(new Runnable() {
            @Override
            public void run() {
                AdInfo adInfo = new AdInfo();
                mListener.onInterstitialAdPlayStart(adInfo);
                mListener.onInterstitialAdPlayEnd(adInfo);
                mListener.onInterstitialAdClosed(adInfo);
            }
        }, 0);
    }
}
