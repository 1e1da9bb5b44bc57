// Stand-in for the WindMill ad SDK (see com.windmill.sdk.WindMillAd): a splash request, with the
// app's title and description that the splash shows.
package com.windmill.sdk.splash;

import com.windmill.sdk.WMAdRequest;

import java.util.Map;

public class WMSplashAdRequest extends WMAdRequest {
    String mAppTitle;
    String mAppDesc;

    public WMSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options);
    }

    public void setDisableAutoHideAd(boolean disableAutoHideAd) {
    }

    public void setAppTitle(String appTitle) {
        mAppTitle = appTitle;
    }

    public void setAppDesc(String appDesc) {
        mAppDesc = appDesc;
    }
}
