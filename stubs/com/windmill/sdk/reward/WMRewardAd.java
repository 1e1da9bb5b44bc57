// Stand-in for the WindMill ad SDK (see com.windmill.sdk.WindMillAd): a loaded reward video, when
// shown, plays start, rewarded, end and closed on the main looper and is then used up.
package com.windmill.sdk.reward;

import android.app.Activity;

import com.windmill.sdk.WMAdRequest;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.Map;

public class WMRewardAd {
    private final WMRewardAdRequest mRequest;
    private WMRewardAdListener mListener;
    private boolean mReady = false;

    public WMRewardAd(Activity activity, WMRewardAdRequest request) {
        mRequest = request;
    }

    public void setRewardedAdListener(WMRewardAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        mRequest.load(new WMAdRequest.LoadResult() {
            @Override
            public void loaded(String placementId) {
                mReady = true;
                mListener.onVideoAdLoadSuccess(placementId);
            }

            @Override
            public void failed(WindMillError error, String placementId) {
                mListener.onVideoAdLoadError(error, placementId);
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
     * Shows no video and ignores the activity and options, and the reward always comes, while the
     * SDK plays a full-screen video over the given activity.
     */
    public void show(Activity activity, Map<String, String> options) {
        mReady = false;
        WMAdRequest.post(new Runnable() {
            @Override
            public void run() {
                AdInfo adInfo = new AdInfo();
                mListener.onVideoAdPlayStart(adInfo);
                mListener.onVideoRewarded(adInfo, new WMRewardInfo());
                mListener.onVideoAdPlayEnd(adInfo);
                mListener.onVideoAdClosed(adInfo);
            }
        }, 0);
    }
}
