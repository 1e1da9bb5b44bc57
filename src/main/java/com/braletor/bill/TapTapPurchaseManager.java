/*
 * Connects the TapTap SDK to the shared CommonPurchase billing flow. initSdk reads the client id,
 * token and server URL from PlatformConfig, starts TapBootstrap and TapUpdate, and registers one
 * anti-addiction callback. login reuses the current TDSUser or opens TapTap login, and
 * userDataLogin then caches the TapTap auth fields in mLoginInfo and starts anti-addiction with
 * the unionid. When anti-addiction reports code 500, enterGame posts mLoginInfo on the EventBus as
 * event 1100, so a successful userDataLogin must come before that code. Other callback codes and
 * onEvent codes clear or pause the session.
 */
package com.braletor.bill;

import android.app.Activity;
import android.os.Handler;

import com.braletor.engine_common.event.EventBus;
import com.braletor.engine_common.utils.LogUtils;
import com.braletor.lib_billing.common.CommonPurchase;
import com.braletor.lib_billing.common.bean.Order;
import com.braletor.lib_billing.common.config.PlatformConfig;
import com.braletor.lib_billing.common.util.JsonUtils;
import com.outfit7.talkingfriends.bradedex.LimitUtils;
import com.tapsdk.antiaddiction.AntiAddictionKit;
import com.tapsdk.antiaddictionui.AntiAddictionUICallback;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.tapsdk.bootstrap.Callback;
import com.tapsdk.bootstrap.TapBootstrap;
import com.tapsdk.bootstrap.account.TDSUser;
import com.tapsdk.bootstrap.exceptions.TapError;
import com.tapsdk.lc.json.JSON;
import com.taptap.services.update.TapUpdate;
import com.tds.common.entities.TapAntiAddictionConfig;
import com.tds.common.entities.TapConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TapTapPurchaseManager extends CommonPurchase {
    /**
     * These are keys looked up in PlatformConfig; the ids, token and URL themselves come from that
     * configuration.
     */
    private static final String TAP_CLIENT_ID = "tap_client_id";
    private static final String TAP_CLIENT_TOKEN = "tap_client_token";
    private static final String TAP_SERVER_URL = "tap_server_url";
    private String mClientId;
    private String mClientToken;
    /**
     * Set only in enterGame and cleared in logout, so a logout before enterGame has run sends no
     * onLogoutSuccess.
     */
    private boolean isLogin;
    /**
     * JSON text holding kid, token_type, mac_key, access_token and mac_algorithm; it is null until
     * userDataLogin succeeds, and callback codes 1000, 1001 and 9002 reset it to null.
     */
    private String mLoginInfo;
    private Order mOrder;

    public TapTapPurchaseManager() {
        this.isLogin = false;
    }

    @Override
    public void initSdk(Activity activity) {
        super.initSdk(activity);
        // login and userDataLogin use mActivity, so it is stored here as well as in the
        // superclass.
        this.mActivity = activity;
        LogUtils.d("TapTapPurchaseManager--initSdk");
        this.mClientId = PlatformConfig.getInstance().get(TAP_CLIENT_ID);
        this.mClientToken = PlatformConfig.getInstance().get(TAP_CLIENT_TOKEN);
        // init has to run after both fields above are read, because the TapConfig builder copies
        // them; TapUpdate then gets the same pair.
        init(activity);
        TapUpdate.init(activity, this.mClientId, this.mClientToken);
    }

    public void init(Activity activity) {
        TapBootstrap.init(activity, new TapConfig.Builder().withAppContext(activity).withClientId(this.mClientId).withClientToken(this.mClientToken).withServerUrl(PlatformConfig.getInstance().get(TAP_SERVER_URL)).withRegionType(0).withAntiAddictionConfig(new TapAntiAddictionConfig(true)).build());
        // Only the codes in the switch below trigger actions; any other code is just logged.
        AntiAddictionUIKit.setAntiAddictionCallback(new AntiAddictionUICallback() {

            @Override
            public void onCallback(int code, final Map<String, Object> data) {
                LogUtils.d("TapTapPurchaseManager--AntiAddictionUIKit:" + code);
                switch (code) {
                    case 500:
                        // On 500 the kit is told the game started, then the cached login is
                        // forwarded before the age limit is read.
                        AntiAddictionUIKit.enterGame();
                        enterGame();
                        int ageRange = AntiAddictionKit.currentUserAgeLimit();
                        LogUtils.d("TapTapPurchaseManager--ageRange:" + ageRange);
                        // Only a positive limit schedules a save, 3000 ms later, on a Handler
                        // bound to the calling thread's Looper.
                        if (ageRange > 0) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The limit is translated before saving: 8 saves 10, 16 saves
                                    // 16, 18 saves 20, and an unlisted value saves nothing. For
                                    // example, an ageRange of 8 leads to saveVeriftStateAndAge(10)
                                    // three seconds later.
                                    switch (ageRange) {
                                        case 0:
                                            LimitUtils.getInstance().saveVeriftStateAndAge(5);
                                            break;
                                        case 8:
                                            LimitUtils.getInstance().saveVeriftStateAndAge(10);
                                            break;
                                        case 16:
                                            LimitUtils.getInstance().saveVeriftStateAndAge(16);
                                            break;
                                        case 18:
                                            LimitUtils.getInstance().saveVeriftStateAndAge(20);
                                            break;
                                    }
                                }
                            }, 3 * 1000L);
                        }
                        break;
                    case 1001:
                        // TDSUser is logged out only when a listener exists, but mLoginInfo is
                        // cleared either way, so a later code 500 reports "login is fail" until
                        // login runs again.
                        if (platformListener != null) {
                            TDSUser.logOut();
                            platformListener.onLogoutSuccess();
                        }
                        mLoginInfo = null;
                        break;
                    case 9002:
                        // Codes 9002 and 1000 notify the listener without calling TDSUser.logOut.
                        if (platformListener != null) {
                            platformListener.onLoginError("realname is stop");
                        }
                        mLoginInfo = null;
                        break;
                    case 1000:
                        if (platformListener != null) {
                            platformListener.onLogoutSuccess();
                        }
                        mLoginInfo = null;
                        break;
                }
            }
        });
    }

    @Override
    public void login() {
        super.login();
        LogUtils.d("TapTapPurchaseManager--login");
        // A cached user skips the TapTap login screen and goes straight to parsing its auth data.
        final TDSUser user = TDSUser.currentUser();
        if (user != null) {
            LogUtils.d("TapTapPurchaseManager--login already");
            userDataLogin(user);
        } else {
            TDSUser.loginWithTapTap(this.mActivity, new Callback<TDSUser>() {
                @Override
                public void onSuccess(TDSUser user) {
                    LogUtils.d("TapTapPurchaseManager--login-onSuccess");
                    userDataLogin(user);
                }

                @Override
                public void onFail(TapError e) {
                    LogUtils.d("TapTapPurchaseManager--login--onFailed:" + e);
                    if (TapTapPurchaseManager.this.platformListener != null && e != null) {
                        TapTapPurchaseManager.this.platformListener.onLoginError(e.toString());
                    }
                }
            }, "public_profile");
        }
    }

    private void userDataLogin(TDSUser user) {
        // Any missing key under "taptap" makes getString throw. The catch then leaves mLoginInfo
        // unchanged, anti-addiction is not started and a login error is reported.
        Map authMap = (Map) user.get("authData");
        try {
            String jsonAuthData = JSON.toJSONString(authMap);
            LogUtils.d("TapTapPurchaseManager--login jsonAuthData received");
            JSONObject taptap = new JSONObject(jsonAuthData).getJSONObject("taptap");
            String kid = taptap.getString("kid");
            String accessToken = taptap.getString("access_token");
            String tokenType = taptap.getString("token_type");
            String macKey = taptap.getString("mac_key");
            String algorithm = taptap.getString("mac_algorithm");
            String unionid = taptap.getString("unionid");
            // Anti-addiction starts before mLoginInfo is written; unionid goes only to the kit and
            // is left out of the stored JSON.
            AntiAddictionUIKit.startupWithTapTap(this.mActivity, unionid);
            this.mLoginInfo = (new JsonUtils()).toJson("kid", kid).toJson("token_type", tokenType).toJson("mac_key", macKey).toJson("access_token", accessToken).toJson("mac_algorithm", algorithm).toString();
        } catch (Exception e) {
            e.printStackTrace();
            if (this.platformListener != null) {
                this.platformListener.onLoginError(e.toString());
            }
        }
    }

    private void enterGame() {
        // mLoginInfo is null here when userDataLogin failed or a logout code cleared it.
        if (this.mLoginInfo == null) {
            this.platformListener.onLoginError("login is fail");
        } else {
            try {
                // The flag is set before the JSON is built, so it remains true even if a put
                // throws.
                this.isLogin = true;
                JSONObject loginInfo = new JSONObject();
                // extra_str holds mLoginInfo as an escaped string inside this object, not as a
                // nested object; the whole object is then sent as text under
                // "third_login_message".
                loginInfo.put("extra_str", this.mLoginInfo);
                loginInfo.put("account_type", 11);
                Map<String, String> params = new HashMap<>();
                params.put("third_login_message", loginInfo.toString());
                EventBus.getInstance().postEvent(1100, params);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void logout() {
        super.logout();
        // The TapTap session and anti-addiction are ended on every call, whatever isLogin holds.
        TDSUser.logOut();
        AntiAddictionUIKit.exit();
        if (this.platformListener != null && this.isLogin) {
            this.isLogin = false;
            this.platformListener.onLogoutSuccess();
        }
    }

    @Override
    public void onEvent(int eventCode, Object params) {
        super.onEvent(eventCode, params);
        switch (eventCode) {
            // Codes -2 and -1 forward to AntiAddictionUIKit.leaveGame and enterGame respectively.
            case -2:
                AntiAddictionUIKit.leaveGame();
                break;
            case -1:
                AntiAddictionUIKit.enterGame();
                break;
            case 1106:
                // Only a String payload is logged; order creation needs no further step here.
                if (params instanceof String) {
                    LogUtils.d("TapTapPurchaseManager--THIRD_CREATE_ORDER_SUCCESS === ");
                }
                break;
            // This ends the TapTap session and anti-addiction but leaves mLoginInfo and isLogin as
            // they were and does not notify the listener.
            case 1108:
                LogUtils.i(this.getClass().getName() + " third login fail");
                TDSUser.logOut();
                AntiAddictionUIKit.exit();
                break;
        }
    }
}
