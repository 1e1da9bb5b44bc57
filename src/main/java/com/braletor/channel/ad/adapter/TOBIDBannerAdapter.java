/*
 * Wraps a WindMill SDK banner in a FrameLayout for the framework's BannerAdapter. setUp stores the
 * activity, picks the banner width and runs the shared one-time SDK init. A fetch destroys any
 * earlier banner, builds a new WMBannerView with this class as its listener, and loads it. A show
 * puts the loaded banner into the container or reports a show failure. SDK callbacks are passed on
 * to the base-class events with resultMap, which holds the position id plus any error code and
 * message.
 */
package com.braletor.channel.ad.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.braletor.ads.Constant;
import com.braletor.ads.BradedexAdType;
import com.braletor.ads.adapter.BannerAdapter;
import com.braletor.ads.util.ScreenUtils;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.banner.WMBannerAdListener;
import com.windmill.sdk.banner.WMBannerAdRequest;
import com.windmill.sdk.banner.WMBannerView;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;
import java.util.Map;

public class TOBIDBannerAdapter extends BannerAdapter implements WMBannerAdListener {
	private final String TAG = "LogUtils_" + TOBIDBannerAdapter.class.getName();
	private Activity mActivity;
	private WMBannerView mBanner;
	private FrameLayout frameLayout;
	/**
	 * Payload sent with every event. realFetch(String) replaces it, while the sized fetch and both
	 * shows clear and refill it, so it holds only the latest call's position id plus entries added
	 * after that call.
	 */
	private Map<Object, Object> resultMap;
	/**
	 * Banner width in pixels; it stays 0 until setUp runs.
	 */
	private int mAdWidth = 0;

	public TOBIDBannerAdapter(Context context, String adPositionId, BradedexAdType bradedexAdType) {
		super(context, adPositionId, bradedexAdType);
		
	}

	@Override
	public void setUp(Activity activity) {
		this.mActivity = activity;
		// In landscape the banner takes half of the reported screen width, otherwise all of it;
		// for example, a 2400-pixel landscape width gives 1200 and a 1080-pixel portrait width
		// gives 1080.
		mAdWidth = ScreenUtils.isScreenLandscape(activity) ? ScreenUtils.getPixelsWidth(activity) / 2 : ScreenUtils.getPixelsWidth(activity);
		TOBIDInit.init(activity, Constant.CHANNEL_AD_APP_ID);
		Log.i(TAG, "setUp--mAdWidth:" + mAdWidth);
	}

	@Override
	public void realFetch(String adPositionId) {
		Log.d(TAG, "Start fetch Mob Banner");
		// A new map on each fetch, so entries left by an earlier fetch or show are dropped.
		resultMap = new HashMap<Object, Object>();
		resultMap.put("adPositionId", adPositionId);
		// An earlier banner is destroyed before it is replaced.
		recycle();
		// 创建Banner广告对象
		mBanner = new WMBannerView(mActivity);
		// 开启广告切换动画
		mBanner.setAutoAnimation(true);
		// 设置Banner广告的监听器
		mBanner.setAdListener(this);

		// A fresh, empty container is made on each fetch; the banner goes into it only when a show
		// finds the ad ready.
		frameLayout = new FrameLayout(mActivity);
		// The width comes from setUp and the height is fixed at 180 pixels.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mAdWidth, 180);
		mBanner.setLayoutParams(params);
		// 创建BannerAdRequest请求广告
		WMBannerAdRequest bannerAdRequest = new WMBannerAdRequest(Constant.CHANNEL_AD_BANNER_ID, null, null);
		// 请求广告
		mBanner.loadAd(bannerAdRequest);
	}

	/**
	 * Same steps as the single-argument fetch, but the caller gives the size and the existing map
	 * is cleared instead of replaced.
	 */
	@Override
	public void realFetch(String adPositionId, int width, int height) {
		if(resultMap==null){
			resultMap = new HashMap<Object, Object>();
		}else{
			resultMap.clear();
		}
		resultMap.put("adPositionId", adPositionId);
		// An earlier banner is destroyed before it is replaced.
		recycle();
		// 创建Banner广告对象
		mBanner = new WMBannerView(mActivity);
		// 开启广告切换动画
		mBanner.setAutoAnimation(true);
		// 设置Banner广告的监听器
		mBanner.setAdListener(this);

		frameLayout = new FrameLayout(mActivity);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
		mBanner.setLayoutParams(params);
		// 创建BannerAdRequest请求广告
		WMBannerAdRequest bannerAdRequest = new WMBannerAdRequest(Constant.CHANNEL_AD_BANNER_ID, null, null);
		// 请求广告
		mBanner.loadAd(bannerAdRequest);
	}

	@Override
	public void realShow(String adPositionId) {
		Log.i(TAG, "show");
	}

	@Override
	public void realShow(Activity activity, int location, String adPositionId) {
		Log.i(TAG, "show--location---adPositionId:" + adPositionId);
		if(resultMap==null){
			resultMap = new HashMap<Object, Object>();
		}else{
			resultMap.clear();
		}
		resultMap.put("adPositionId", adPositionId);
		// The base-class show runs before the readiness check, so it runs even when this method
		// then reports a show failure.
		super.realShow(activity, location, adPositionId);
		if (mBanner != null && mBanner.isReady()) {
			// Removing the old child first lets the same banner be added again on a repeated show,
			// since addView throws if the view already has a parent.
			frameLayout.removeAllViews();
			frameLayout.addView(mBanner);
		} else {
			// Code -1 marks a show tried before the banner finished loading.
			resultMap.put("ad_errcode", "-1");
			resultMap.put("ad_errmsg", "banner AD unready");
			onAdShowFail(resultMap);
		}
	}

	@Override
	public void realShow(Activity activity, int positionX, int positionY, String adPositionId) {
		Log.i(TAG, "show--XY");
		if(resultMap==null){
			resultMap = new HashMap<Object, Object>();
		}else{
			resultMap.clear();
		}
		resultMap.put("adPositionId", adPositionId);
		super.realShow(activity, positionX, positionY, adPositionId);
		if (mBanner != null && mBanner.isReady()) {
			frameLayout.removeAllViews();
			frameLayout.addView(mBanner);
		} else {
			resultMap.put("ad_errcode","-1");
			resultMap.put("ad_errmsg", "banner AD unready");
			onAdShowFail(resultMap);
		}
	}

	@Override
	public void showBanner(boolean isShow) {
		Log.i(TAG, "showBanner = " + isShow);
		// This toggles the container, not the banner; before the first fetch there is no container
		// and the call does nothing.
		if (frameLayout != null) {
			frameLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void hide() {
		Log.i(TAG, "hide");
	}

	@Override
	public View getView() {
		Log.i(TAG, "getView");
		// The container is returned only while a banner object exists. Before any fetch or after
		// recycle, the caller gets null and a load failure is reported with the current map.
		if (mBanner != null) {
			return frameLayout;
		} else {
			onAdLoadFail(resultMap);
			return null;
		}
	}

	@Override
	public void recycle() {
		try {
			// Errors from destroy are caught and printed, so a fetch that calls this still goes on
			// to build its new banner.
			if (mBanner != null) {
				mBanner.destroy();
				mBanner = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void close() {

	}

	@Override
	public void onAdLoadSuccess(String s) {
		Log.d(TAG, "onAdLoadSuccess");
		// Clears the inherited show flag, so a newly loaded banner starts out as not shown.
		isShowBanner = false;
		onAdLoadSuccess(resultMap);
	}

	@Override
	public void onAdLoadError(WindMillError windMillError, String s) {
		Log.d(TAG, "onAdLoadError:"+windMillError.toString());
		resultMap.put("ad_errcode", windMillError.getErrorCode()+"");
		resultMap.put("ad_errmsg", windMillError.getMessage());
		onAdLoadFail(resultMap);
	}

	@Override
	public void onAdShown(AdInfo adInfo) {
		Log.d(TAG, "onAdShown");
		// If the banner was released before this callback, getView also raises a load failure and
		// passes null here.
		getViewConfig(getView(), resultMap);
	}

	@Override
	public void onAdClicked(AdInfo adInfo) {
		Log.d(TAG, "onAdClicked");
		onAdClicked(resultMap);
	}

	@Override
	public void onAdClosed(AdInfo adInfo) {
		Log.d(TAG, "onAdClosed");
		onAdClosed(resultMap);
		isShowBanner = false;
		if(mBanner!=null){
			// The banner leaves the container, then the container leaves the activity's decor
			// view, which is cast to FrameLayout.
			frameLayout.removeView(mBanner);
			((FrameLayout)mActivity.getWindow().getDecorView()).removeView(frameLayout);
		}
	}

	@Override
	public void onAdAutoRefreshed(AdInfo adInfo) {
		Log.d(TAG, "onAdAutoRefreshed");
	}

	@Override
	public void onAdAutoRefreshFail(WindMillError windMillError, String s) {
		Log.d(TAG, "onAdAutoRefreshFail:"+windMillError.toString());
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
