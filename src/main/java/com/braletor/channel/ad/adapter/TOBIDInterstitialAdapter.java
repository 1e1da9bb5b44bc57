/*
 * Adapts a WindMill SDK interstitial to the framework's InterAdapter. setUp stores the activity
 * and runs the one-time SDK init. realFetch creates the ad object on first use and loads it, and
 * realShow shows it if ready or reports a show failure. SDK callbacks add error, eCPM and
 * completion fields to resultMap and pass it to the base-class events, whose overrides here only
 * add logging.
 */
package com.braletor.channel.ad.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.braletor.ads.Constant;
import com.braletor.ads.BradedexAdType;
import com.braletor.ads.adapter.InterAdapter;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.interstitial.WMInterstitialAd;
import com.windmill.sdk.interstitial.WMInterstitialAdListener;
import com.windmill.sdk.interstitial.WMInterstitialAdRequest;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;
import java.util.Map;

public class TOBIDInterstitialAdapter extends InterAdapter
		implements WMInterstitialAdListener {
	private final String TAG = "LogUtils__" + TOBIDInterstitialAdapter.class.getName();
	private Activity mActivity;
	private WMInterstitialAd atInterstitial;
	/**
	 * Reused payload: each fetch and each show clears it and stores only that call's position id,
	 * so callbacks after a show report the show's id.
	 */
	private Map<Object, Object> resultMap;

	public TOBIDInterstitialAdapter(Context context, String adPositionId, BradedexAdType bradedexAdType) {
		super(context, adPositionId, bradedexAdType);
		
	}

	@Override
	public void setUp(Activity activity) {	
		mActivity = activity;
		Log.i(TAG, "setUp");
		TOBIDInit.init(activity, Constant.CHANNEL_AD_APP_ID);
	}	

	@Override
	public void realFetch(String adPositionId) {
		Log.d(TAG, "Start fetch Topon Intertstitial");
		if(resultMap==null){
			resultMap = new HashMap<Object, Object>();
		}else{
			resultMap.clear();
		}
		resultMap.put("adPositionId", adPositionId);
		// A request is built on every fetch but used only when the ad object is created; later
		// fetches reload the existing object with its first request.
		WMInterstitialAdRequest interstitialAdRequest = new WMInterstitialAdRequest(Constant.CHANNEL_AD_INTER_ID, null, null);
		if(atInterstitial == null){
			atInterstitial =
					new WMInterstitialAd(mActivity, interstitialAdRequest);
			// The listener is attached once, together with the object, which lives until recycle.
			atInterstitial.setInterstitialAdListener(this);
		}
		atInterstitial.loadAd();
	}

	/**
	 * The sized fetch does nothing for interstitials; only the single-argument fetch loads.
	 */
	@Override
	public void realFetch(String adPositionId, int width, int height) {
	
	}

	@Override
	public void realShow(String adPositionId) {
		Log.d(TAG, "Let's show Topon Interstitial");
		if(resultMap==null){
			resultMap = new HashMap<Object, Object>();
		}else{
			resultMap.clear();
		}
		resultMap.put("adPositionId", adPositionId);
		// The SDK show gets a null second argument. An ad that is missing or not yet loaded is
		// reported as a show failure with code -1 instead.
		if (atInterstitial != null && atInterstitial.isReady()) {
			atInterstitial.show(mActivity, null);
		} else {
			resultMap.put("ad_errcode","-1");
			resultMap.put("ad_errmsg", "Interstitial AD unready");
			onAdShowFail(resultMap);
		}
	}

	@Override
	public void hide() {
		Log.i(TAG, "hide");
	}

	@Override
	public void recycle() {
		try {
			if(atInterstitial!=null){
				// The ad object is destroyed before the reference is dropped. The next fetch then
				// builds a new ad object and attaches the listener again.
				atInterstitial.destroy();
				atInterstitial = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void close() {

	}

	@Override
	public void onInterstitialAdLoadSuccess(String s) {
		Log.i(TAG, "onInterstitialAdLoadSuccess--"+s);
		onAdLoadSuccess(resultMap);
	}

	@Override
	public void onInterstitialAdLoadError(WindMillError windMillError, String s) {
		Log.i(TAG, "onInterstitialAdLoadError--"+windMillError.toString());
		resultMap.put("ad_errcode", windMillError.getErrorCode()+"");
		resultMap.put("ad_errmsg", windMillError.getMessage());
		onAdLoadFail(resultMap);
	}

	@Override
	public void onInterstitialAdPlayStart(AdInfo adInfo) {
		Log.i(TAG, "onInterstitialAdPlayStart--");
		// The show-success payload carries an empty view-config entry.
		resultMap.put("ad_view_config", "");
		onAdShowSuccess(resultMap);
	}

	@Override
	public void onInterstitialAdPlayEnd(AdInfo adInfo) {
		Log.i(TAG, "onInterstitialAdPlayEnd--");
	}

	@Override
	public void onInterstitialAdPlayError(WindMillError windMillError, String s) {
		Log.i(TAG, "onInterstitialAdPlayError--"+windMillError.toString());
		// A play error is reported as a show failure, not a load failure.
		resultMap.put("ad_errcode", windMillError.getErrorCode()+"");
		resultMap.put("ad_errmsg", windMillError.getMessage());
		onAdShowFail(resultMap);
	}

	@Override
	public void onInterstitialAdClicked(AdInfo adInfo) {
		Log.i(TAG, "onInterstitialAdClicked--");
		onAdClicked(resultMap);
	}

	@Override
	public void onInterstitialAdClosed(AdInfo adInfo) {
		Log.i(TAG, "onInterstitialAdClosed--");
		// Closing always reports is_complete as false, plus the eCPM and currency read from the
		// closed ad's info.
		resultMap.put("is_complete", false);
		resultMap.put("ad_ecpm", adInfo.geteCPM());
		resultMap.put("ad_ecpm_currency", adInfo.getCurrency());
		onAdClosed(resultMap);
	}

	@Override
	public void onAdLoadSuccess(Map<Object, Object> map) {
		super.onAdLoadSuccess(map);
		Log.i(TAG, "onAdLoadSuccess");
	}

	@Override
	public void onAdLoadFail(Map<Object, Object> map) {
		super.onAdLoadFail(map);
		Log.i(TAG, "onAdLoadFail");
	}

	@Override
	public void onAdShowSuccess(Map<Object, Object> map) {
		super.onAdShowSuccess(map);
		Log.i(TAG, "onAdShowSuccess");
	}

	@Override
	public void onAdShowFail(Map<Object, Object> map) {
		super.onAdShowFail(map);
		Log.i(TAG, "onAdShowFail");
	}

	@Override
	public void onAdClosed(Map<Object, Object> map) {
		super.onAdClosed(map);
		Log.i(TAG, "onAdClosed");
	}

	@Override
	public void onAdClicked(Map<Object, Object> map) {
		super.onAdClicked(map);
		Log.i(TAG, "onAdClicked");
	}
}
