/*
 * Adapts a WindMill SDK rewarded video to the framework's RewardAdapter. A fetch loads one reused
 * ad object. A show plays that object if it is ready; otherwise it sets isLoadShow and fetches
 * again, so the load callback plays it. Fetch and show can use different position ids, so both are
 * stored, and the event overrides at the end put the matching one into resultMap before passing it
 * on. isComplete tracks whether the reward was granted between play start and close.
 */
package com.braletor.channel.ad.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.braletor.ads.Constant;
import com.braletor.ads.BradedexAdType;
import com.braletor.ads.adapter.RewardAdapter;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.reward.WMRewardAdListener;
import com.windmill.sdk.reward.WMRewardAdRequest;
import com.windmill.sdk.reward.WMRewardInfo;

import java.util.HashMap;
import java.util.Map;

public class TOBIDRewardAdapter extends RewardAdapter implements WMRewardAdListener {

	private final String TAG = "LogUtils_" + TOBIDRewardAdapter.class.getName();
	private Activity activity;
	private WMRewardAd atRewardVideoAd;
	/**
	 * Created on the first fetch or show and reused after that; each key keeps its last written
	 * value.
	 */
	private Map<Object, Object> resultMap;
	/**
	 * Reset when playback starts, set when the reward is granted, and reported as is_complete on
	 * close.
	 */
	private boolean isComplete = false;
	private String fetchPositionId="";
	private String showPositionId="";
	/**
	 * Set when a show is requested before the ad is ready, so the next load success shows the ad
	 * instead of reporting a load. A failed load clears it.
	 */
	private boolean isLoadShow = false;

	public TOBIDRewardAdapter(Context context, String adPositionId, BradedexAdType bradedexAdType) {
		super(context, adPositionId, bradedexAdType);
		
	}

	@Override
	public void setUp(Activity activity) {
		this.activity = activity;
		TOBIDInit.init(activity, Constant.CHANNEL_AD_APP_ID);
		Log.i(TAG, "Setup Reward AD adapter");
	}

	@Override
	public void realFetch(String adPositionId) {
		Log.d(TAG, "TOBIDRewardAdapter--realFetch");
		this.fetchPositionId = adPositionId;
		if (resultMap == null) {
			resultMap = new HashMap<Object, Object>();
		}
		// The request matters only when the ad object is first built; later fetches reload the
		// same object.
		WMRewardAdRequest request = new WMRewardAdRequest(Constant.CHANNEL_AD_REWARD_ID, null, null);
		if (atRewardVideoAd == null) {
			atRewardVideoAd = new WMRewardAd(activity, request);
			atRewardVideoAd.setRewardedAdListener(this);
		}
		atRewardVideoAd.loadAd();
	}

	/**
	 * The sized fetch does nothing here.
	 */
	@Override
	public void realFetch(String adPositionId, int ad_width, int ad_height) {

	}

	@Override
	public boolean isAdReady() {
		Log.d(TAG, "isAdReady");
		if (atRewardVideoAd != null && atRewardVideoAd.isReady()) {
			return true;
		}
		// A not-ready answer also resets the inherited isFetch flag.
		isFetch = false;
		return false;
	}

	@Override
	public void realShow(String adPositionId) {
		Log.d(TAG, "Let's show Reward video AD if prepared");
		this.showPositionId = adPositionId;
		if (resultMap == null) {
			resultMap = new HashMap<Object, Object>();
		}
		if (atRewardVideoAd != null && atRewardVideoAd.isReady()) {
			// Clearing the flag after a show means a later load success raises a normal load event
			// again.
			atRewardVideoAd.show(activity, null);
			isLoadShow = false;
		} else {
			Log.d(TAG, "reward video AD unready");
			// 未就绪时先加载，加载成功后再展示
			isLoadShow = true;
			// The reload uses the last fetch's position id. For example, fetch with A, then show
			// with B before the ad is ready: the ad reloads under A, and the load success calls
			// realShow(B), which plays it and clears isLoadShow.
			realFetch(fetchPositionId);
		}
	}

	@Override
	public void hide() {
		Log.i(TAG, "hide");
	}

	@Override
	public void recycle() {
		try {
			Log.d(TAG, "atRewardVideoAd recycled");
			// The ad object is destroyed, and the next fetch builds a new one and registers the
			// listener again.
			if (atRewardVideoAd != null) {
				atRewardVideoAd.destroy();
			}
			atRewardVideoAd = null;
			// With the object and isFetch both cleared, the next fetch starts from a new object.
			isFetch = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void close() {

	}

	@Override
	public void onVideoAdLoadSuccess(String s) {
		Log.i(TAG, "onVideoAdLoadSuccess:" + s);
		// A pending show turns this load into a second realShow call, which now finds the ad
		// ready; no load-success event is raised in that case.
		if (isLoadShow) {
			realShow(showPositionId);
		} else {
			onAdLoadSuccess(resultMap);
		}
	}

	@Override
	public void onVideoAdLoadError(WindMillError windMillError, String s) {
		Log.i(TAG, "onVideoAdLoadError--" + windMillError.getErrorCode() + " " + windMillError.getMessage() + " " + s);
		isLoadShow = false;
		resultMap.put("ad_errcode", windMillError.getErrorCode() + "");
		resultMap.put("ad_errmsg", windMillError.getMessage());
		onAdLoadFail(resultMap);
	}

	@Override
	public void onVideoAdPlayStart(AdInfo adInfo) {
		Log.i(TAG, "onVideoAdPlayStart");
		isComplete = false;
		onAdShowSuccess(resultMap);
	}

	@Override
	public void onVideoAdPlayError(WindMillError windMillError, String s) {
		Log.i(TAG, "onVideoAdPlayError--" + windMillError.getErrorCode() + " " + windMillError.getMessage() + " " + s);
		resultMap.put("ad_errcode", windMillError.getErrorCode() + "");
		resultMap.put("ad_errmsg", windMillError.getMessage());
		onAdShowFail(resultMap);
	}

	@Override
	public void onVideoAdPlayEnd(AdInfo adInfo) {
		Log.i(TAG, "onVideoAdPlayEnd");
	}

	@Override
	public void onVideoAdClicked(AdInfo adInfo) {
		Log.i(TAG, "onVideoAdClicked");
		onAdClicked(resultMap);
	}

	@Override
	public void onVideoAdClosed(AdInfo adInfo) {
		Log.i(TAG, "onVideoAdClosed");
		// If the reward arrived during this play, is_complete is true; closing without it leaves
		// the false set at play start.
		resultMap.put("is_complete", isComplete);
		resultMap.put("ad_ecpm", adInfo.geteCPM());
		resultMap.put("ad_ecpm_currency", adInfo.getCurrency());
		onAdClosed(resultMap);
	}

	@Override
	public void onVideoRewarded(AdInfo adInfo, WMRewardInfo wmRewardInfo) {
		Log.i(TAG, "onVideoRewarded");
		isComplete = true;
		onAdShowComplete(resultMap);
	}

	@Override
	public void onAdLoadSuccess(Map<Object, Object> map) {
		// Load events carry the fetch id, while the show, reward, click and close events below
		// carry the show id.
		map.put("adPositionId", fetchPositionId);
		super.onAdLoadSuccess(map);
		Log.i(TAG, "onAdLoadSuccess");
	}

	@Override
	public void onAdLoadFail(Map<Object, Object> map) {
		map.put("adPositionId", fetchPositionId);
		super.onAdLoadFail(map);
		Log.i(TAG, "onAdLoadFail");
	}

	@Override
	public void onAdShowSuccess(Map<Object, Object> map) {
		map.put("adPositionId", showPositionId);
		super.onAdShowSuccess(map);
		Log.i(TAG, "onAdShowSuccess");
	}

	@Override
	public void onAdShowFail(Map<Object, Object> map) {
		map.put("adPositionId", showPositionId);
		super.onAdShowFail(map);
		Log.i(TAG, "onAdShowFail");
	}

	@Override
	public void onAdShowComplete(Map<Object, Object> map) {
		map.put("adPositionId", showPositionId);
		super.onAdShowComplete(map);
		Log.i(TAG, "onAdShowComplete");
	}

	@Override
	public void onAdClosed(Map<Object, Object> map) {
		map.put("adPositionId", showPositionId);
		super.onAdClosed(map);
		Log.i(TAG, "onAdClosed");
	}

	@Override
	public void onAdClicked(Map<Object, Object> map) {
		map.put("adPositionId", showPositionId);
		super.onAdClicked(map);
		Log.i(TAG, "onAdClicked");
	}
}
