/*
 * Shows a WindMill splash ad inside a container view and then opens the main activity by class
 * name. Two flags gate leaving. mCanJump, from SplashCommon, makes next() navigate only once it is
 * already true. canJumpImmediately tracks whether the activity is in the foreground, so an ad
 * close that happens while paused is acted on at the next resume. A failed load skips straight to
 * the main activity.
 */
package com.braletor.channel.ad.splash;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.FrameLayout;

import com.braletor.ads.R;
import com.braletor.ads.config.AdSdkConfig;
import com.braletor.ads.splash.SplashCommon;
import com.braletor.channel.ad.adapter.TOBIDInit;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.splash.IWMSplashEyeAd;
import com.windmill.sdk.splash.WMSplashAd;
import com.windmill.sdk.splash.WMSplashAdListener;
import com.windmill.sdk.splash.WMSplashAdRequest;

public class TOBIDSplashActivity extends SplashCommon implements WMSplashAdListener {
    private FrameLayout frameLayout;
    /**
     * True while the activity is resumed, or after the ad closed during a pause; see
     * jumpWhenCanClick.
     */
    private boolean canJumpImmediately = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFlagWindow();
        AdSdkConfig.init(this);
        //在当前Activity中展示一个容器View，来包含广告展示
        setContentView(R.layout.activity_splash);
        // The layout and container are set up before super.onCreate, so frameLayout is assigned
        // before the base class's onCreate runs.
        frameLayout = findViewById(R.id.layout_splash_container);
        super.onCreate(savedInstanceState);

        TOBIDInit.init(this,"" + AdSdkConfig.get("platform_ad_app_id"));
    }

    @Override
    public void fetchSplashAd() {
        Log.i("LogUtils","TOBIDSplashActivity--fetchSplashAd");
        //创建开屏广告请求对象
        WMSplashAdRequest splashAdRequest = new WMSplashAdRequest(AdSdkConfig.get("platform_ad_splash_id"), null, null);
        // 设置禁止被容器自动隐藏广告，默认false
        splashAdRequest.setDisableAutoHideAd(true);
        // 对于开屏插屏形式的广告使用，用于广告展示时显示应用的名称
        splashAdRequest.setAppTitle(AdSdkConfig.get("platform_ad_splash_title"));
        // 对于开屏插屏形式的广告使用，用于广告展示时显示应用的描述
        splashAdRequest.setAppDesc(AdSdkConfig.get("platform_ad_splash_description"));
        //创建开屏广告管理类
        WMSplashAd splashAd = new WMSplashAd(this, splashAdRequest, this);
        //加载广告前确保容器大小不能为0
        splashAd.loadAdAndShow(frameLayout);
    }

    @Override
    public void next() {
        super.next();
        Log.i("LogUtils","TOBIDSplashActivity--next " + mCanJump);

        // Navigates only when mCanJump is already true; otherwise it only sets the flag, so the
        // following call navigates.
        if (mCanJump) {
            Intent intent = new Intent();
            // The target is named as a string, so a renamed main activity fails only at runtime,
            // when startActivity is called.
            intent.setComponent(new ComponentName(this.getPackageName(), "com.braletor.activity.MainActivity"));
            startActivity(intent);
            finish();
        } else {
            mCanJump = true;
        }
    }

    /**
     * Called when the ad closes. It moves on at once if the activity is in the foreground;
     * otherwise it marks the close so that onResume moves on later.
     */
    private void jumpWhenCanClick() {
        if (canJumpImmediately) {
            next();
        } else {
            canJumpImmediately = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Being true here means the ad closed while the activity was paused, so the deferred jump
        // runs now.
        if (canJumpImmediately) {
            jumpWhenCanClick();
        }
        canJumpImmediately = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so that an ad close during the pause is deferred instead of navigating from the
        // background.
        canJumpImmediately = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    @Override
    public void onSplashAdSuccessPresent(AdInfo adInfo) {
        Log.i("LogUtils","TOBIDSplashActivity--onSplashAdSuccessPresent");
    }

    @Override
    public void onSplashAdSuccessLoad(String s) {
        Log.i("LogUtils","TOBIDSplashActivity--onSplashAdSuccessLoad:" + s);
    }

    @Override
    public void onSplashAdFailToLoad(WindMillError windMillError, String s) {
        Log.i("LogUtils","TOBIDSplashActivity--onSplashAdFailToLoad:" + windMillError.toString() + " " + s);
        // Forced to true so that this single next() call navigates at once instead of only setting
        // the flag.
        mCanJump = true;
        next();
    }

    @Override
    public void onSplashAdClicked(AdInfo adInfo) {
        Log.i("LogUtils","TOBIDSplashActivity--onSplashAdClicked");
    }

    @Override
    public void onSplashClosed(AdInfo adInfo, IWMSplashEyeAd iwmSplashEyeAd) {
        Log.i("LogUtils","TOBIDSplashActivity--onSplashClosed");
        jumpWhenCanClick();
    }
}
