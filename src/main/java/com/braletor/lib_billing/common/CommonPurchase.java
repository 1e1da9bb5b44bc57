/*
 * The default manager. It keeps the activity given to initSdk and the game's listener, and only
 * logs login, logout and each EventBus code, for example "CommonPurchase--onEvent:-2" when the
 * game pauses. Subclasses override these methods.
 */
package com.braletor.lib_billing.common;

import android.app.Activity;

import com.braletor.engine_common.event.EventBus;
import com.braletor.engine_common.utils.LogUtils;

/**
 * The login and purchase calls that the game makes, done by the flavor's manager. The game hands
 * in the platformListener that takes the results.
 */
public class CommonPurchase implements EventBus.EventListener {
    protected Activity mActivity;
    /**
     * Null until the game calls setPlatformListener.
     */
    protected PlatformListener platformListener;

    public interface PlatformListener {
        void onLoginError(String message);

        void onLogoutSuccess();
    }

    public void setPlatformListener(PlatformListener listener) {
        platformListener = listener;
    }

    public void initSdk(Activity activity) {
        mActivity = activity;
    }

    public void login() {
        LogUtils.d("CommonPurchase--login");
    }

    public void logout() {
        LogUtils.d("CommonPurchase--logout");
    }

    @Override
    public void onEvent(int eventCode, Object params) {
        // Prints only when LogConfig found the app debuggable.
        LogUtils.d("CommonPurchase--onEvent:" + eventCode);
    }
}
