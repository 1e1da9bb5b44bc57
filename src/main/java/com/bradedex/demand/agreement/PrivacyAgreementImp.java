/*
 * Decides whether to show a privacy agreement at startup, shows it, and records the user's answer
 * in the "PrivacyAgreement" SharedPreferences file. The constructor starts one worker task that
 * reads the agreement config JSON, fills static Constant fields, saves document URLs and writes
 * the agreement content into the view. Calls to show and onResume block until that task's
 * single-thread executor has terminated, so they act on the final showPrivacyAgreement and version
 * fields. Accepting stores the agreed version, appId and platformId; refusing either records a
 * refusal or kills the process. Both paths notify the static ApplicationListener list once and
 * then drop it.
 */
package com.bradedex.demand.agreement;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bradedex.demand.agreement.config.PlatformConfig;
import com.bradedex.demand.agreement.util.Constant;
import com.bradedex.demand.agreement.util.Logger;
import com.bradedex.demand.agreement.util.PrivacyAgreementToolSupport;
import com.bradedex.demand.agreement.util.SharedPreferencesUtils;
import com.bradedex.demand.agreement.util.TimeUtils;
import com.bradedex.demand.agreement.view.PrivacyAgreementViewV2;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户协议
 */
abstract class PrivacyAgreementImp implements JkPrivacyAgreement {
    protected static final String TAG = "LogUtils_" + PrivacyAgreementImp.class.getName();
    /**
     * Static host activity: the constructor and every preference helper dereference it, so it must
     * be assigned before an instance is built.
     */
    protected static Activity mActivity;
    /**
     * Notified through agreementAccept once the agreement is resolved, then set to null so later
     * resolutions notify nobody.
     */
    protected static List<ApplicationListener> mApplicationListener;
    /**
     * Volatile because the accept and refuse callbacks finish and clear it from a different call
     * path than the one that set it.
     */
    protected volatile PrivacyAgreementActivity mPrivacyAgreementActivity;
    /**
     * Written by the worker task and read by show and onResume after they wait for that task;
     * defaults to showing.
     */
    protected boolean showPrivacyAgreement = true;
    /**
     * Online agreement version, replaced by agreement_version from the config (default 1) and
     * compared with the stored agreed and refused versions.
     */
    protected int privacyAgreementVersions = 1;
    protected String mPrivacyAgreementContent = "";
    /**
     * Refusal time in milliseconds and refused version, loaded once in the constructor; refusals
     * made later in this session do not update them.
     */
    protected long mUnAgreeProtocolTimestamp = 0;
    protected long mUnAgreeProtocolVersions = 0;
    protected int mAppId;
    protected int mPlatformId;
    protected PrivacyAgreementViewV2 mPrivacyAgreementView;
    private SharedPreferences mPreferences;
    /**
     * Replaced in getHttpAgreementSwitch and shut down right after its one task is queued, so
     * awaitTermination returns once that task has ended.
     */
    private ExecutorService lock = Executors.newFixedThreadPool(1);
    /**
     * Set at the end of the worker task whichever branch ran, including parse failures.
     */
    private boolean isLoadSuccess = false;

    /**
     * Assumes mActivity is already set, because the preference reads below call
     * getSharedPreferences on it.
     */
    protected PrivacyAgreementImp() {
        // The view is created, and the stored refusal read, before the request starts because the
        // worker thread's handleProtocol writes the agreement content into the view and decides
        // with the refusal.
        this.mPrivacyAgreementView = PrivacyAgreementViewV2.init(mActivity);
        this.mUnAgreeProtocolTimestamp = getUnAgreeProtocolTimestamp();
        this.mUnAgreeProtocolVersions = readUnAgreeProtocolVersions();
        getHttpAgreementSwitch();
    }

    /**
     * 判断不同意时间戳是否在48小时内
     */
    private boolean checkTimeIn48HourAfterUnAgree() {
        // 172800 is 48 × 3600, the number of seconds in 48 hours; the stored timestamp comes from
        // System.currentTimeMillis.
        boolean isTimeIn48Hour = TimeUtils.isTimeIn48Hour(mUnAgreeProtocolTimestamp, 172800);
        Log.e(TAG, "isTimeIn48Hour==" + isTimeIn48Hour);
        // A refusal suppresses the prompt only for the same version. If version 2 was refused an
        // hour ago and the config still says 2, this returns true; if the config moves to 3, it
        // returns false.
        if (mUnAgreeProtocolVersions == privacyAgreementVersions && isTimeIn48Hour) {
            Log.e(TAG, "在48小时内");
            return true;
        } else {
            Log.e(TAG, "超过48小时");
            return false;
        }
    }


    /**
     * 判断点击不同意
     */
    private boolean checkClickUnAgree() {
        Log.e(TAG, "unAgreeProtocolVersions==" + mUnAgreeProtocolVersions);
        //点击不同意协议
        if (mUnAgreeProtocolVersions > 0) {
            Log.e(TAG, "上一次点击不同意");
            return true;
        }
        return false;
    }

    /**
     * Updates showPrivacyAgreement only; agreementVersion is not read, and the online version
     * comes from the field.
     */
    private void whetherShowAgreement(boolean isShow, int agreementVersion) {
        if (!isShow) {
            showPrivacyAgreement = false;
            return;
        }
        Log.e(TAG, "is old user:" + whetherOldUser());
        Log.e(TAG, "checkProtocolUpdate==" + checkProtocolUpdate());
        Log.e(TAG, "checkGlobalConfig==" + checkUseGlobalConfig());
        Log.e(TAG, "unAgreeProtocolTimestamp==" + mUnAgreeProtocolTimestamp);
        // For a new user nothing is changed here, so the value set before this call, true on every
        // calling path, stands.
        if (whetherOldUser()) {
            Log.e(TAG, "已同意过协议");
            // An existing user is not prompted while offline or when the platform config key
            // equals "1".
            if (!Constant.isNetworkConnected(mActivity) || "1".equals(PlatformConfig.getInstance().get("not_network_agreen_privacy"))) {
                showPrivacyAgreement = false;
                return;
            }
            // An existing user is prompted again if the online version differs from the stored
            // one, or if neither the stored appId nor the stored platformId matches the online
            // ones.
            if (checkProtocolUpdate() || checkUseGlobalConfig()) {
                if (checkProtocolUpdate()) {
                    Log.e(TAG, "协议版本更新");
                }
                // This choice only picks the log message; the show decision below does not depend
                // on it.
                if (checkUseGlobalConfig() && !checkUseGameChannelConfig()) {
                    Log.e(TAG, "使用全局配置");
                } else {
                    Log.e(TAG, "使用单游戏渠道配置");
                }
                // Shown by default, unless the same version was refused within the last 48 hours.
                showPrivacyAgreement = true;
                //点击不同意，判断时间戳是否在48小时内
                if (checkClickUnAgree() && checkTimeIn48HourAfterUnAgree()) {
                    showPrivacyAgreement = false;
                }
            } else {
                showPrivacyAgreement = false;
            }
        }

    }

    /**
     * 存储旧用户不同意用户协议时间戳
     */

    private void setUnAgreeProtocolTimestamp(long unAgreeProtocolTimestamp) {
        // Each helper opens the preference file lazily, so any of them may be the first to touch
        // it.
        if (null == mPreferences) {
            mPreferences = mActivity.getSharedPreferences("PrivacyAgreement", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = mPreferences.edit();
        // Stored in milliseconds from System.currentTimeMillis at refusal time.
        editor.putLong("oldUserUnAgreeNewProtocolTimestamp", unAgreeProtocolTimestamp);
        editor.apply();
    }

    /**
     * Called on accept so that checkClickUnAgree stops reporting an earlier refusal.
     */
    private void removeUnAgreeProtocolVersions() {
        if (null == mPreferences) {
            mPreferences = mActivity.getSharedPreferences("PrivacyAgreement", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.remove("un_agreeProtocolVersion");
        editor.apply();
    }

    /**
     * 获取旧用户不同意用户协议时间戳
     */
    private long getUnAgreeProtocolTimestamp() {
        if (null == mPreferences) {
            mPreferences = mActivity.getSharedPreferences("PrivacyAgreement", Context.MODE_PRIVATE);
        }
        return mPreferences.getLong("oldUserUnAgreeNewProtocolTimestamp", 0);
    }


    /**
     * 判断是否为旧用户
     */
    private boolean whetherOldUser() {
        Log.e(TAG, "local version:" + readAgreeProtocolVersions());
        // A stored agreed version above zero marks an existing user, and storageAgreeVersions
        // writes it on accept. A user who never accepted reads the default 0 and counts as new.
        return readAgreeProtocolVersions() > 0;
    }

    private void readStatus(int agreementId) {
        if (null == mPreferences) {
            mPreferences = mActivity.getSharedPreferences("PrivacyAgreement", Context.MODE_PRIVATE);
        }
        showPrivacyAgreement = mPreferences.getBoolean(String.valueOf(agreementId), true);
    }

    private int readAgreeProtocolVersions() {
        if (null == mPreferences) {
            mPreferences = mActivity.getSharedPreferences("PrivacyAgreement", Context.MODE_PRIVATE);
        }
        return mPreferences.getInt("agreeProtocolVersion", 0);
    }


    private int readUnAgreeProtocolVersions() {
        if (null == mPreferences) {
            mPreferences = mActivity.getSharedPreferences("PrivacyAgreement", Context.MODE_PRIVATE);
        }
        return mPreferences.getInt("un_agreeProtocolVersion", 0);
    }

    private int readAgreeProtocolAppId() {
        if (null == mPreferences) {
            mPreferences = mActivity.getSharedPreferences("PrivacyAgreement", Context.MODE_PRIVATE);
        }
        return mPreferences.getInt("agreeProtocolAppId", -1);
    }

    private int readAgreeProtocolPlatformId() {
        if (null == mPreferences) {
            mPreferences = mActivity.getSharedPreferences("PrivacyAgreement", Context.MODE_PRIVATE);
        }
        return mPreferences.getInt("agreeProtocolPlatformId", -1);
    }

    /**
     * Uses the agreement id as a boolean key, writes false to mark it answered, and hides the
     * prompt for the current session as well.
     */
    protected void storageStatus(int agreementId) {
        if (null == mPreferences) {
            mPreferences = mActivity.getSharedPreferences("PrivacyAgreement", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(String.valueOf(agreementId), false);
        editor.apply();
        showPrivacyAgreement = false;
    }

    /**
     * Saving these three values makes the user count as existing and sets the baseline for
     * checkProtocolUpdate and checkUseGlobalConfig.
     */
    protected void storageAgreeVersions(int agreementVersion, int appId, int platformId) {
        if (null == mPreferences) {
            mPreferences = mActivity.getSharedPreferences("PrivacyAgreement", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt("agreeProtocolVersion", agreementVersion);
        editor.putInt("agreeProtocolAppId", appId);
        editor.putInt("agreeProtocolPlatformId", platformId);
        editor.apply();
    }

    /**
     * Written only for existing users who refuse; whetherShowAgreement reads it back through
     * checkClickUnAgree.
     */
    private void storageUnAgreeVersions(int agreementVersion) {
        if (null == mPreferences) {
            mPreferences = mActivity.getSharedPreferences("PrivacyAgreement", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt("un_agreeProtocolVersion", agreementVersion);
        editor.apply();
    }

    private void getHttpAgreementSwitch() {
        Logger.e("LogUtils", "getHttpAgreementSwitch");
        // A new executor is created here, even though the field initializer already made one, so
        // that the lock show waits on is the one this task runs in.
        lock = Executors.newFixedThreadPool(1);
        final Thread agreementSwitch = new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "http://cdn.agreement.example/";
                try {
                    // Each value comes from its own PrivacyAgreementToolSupport.init call on the
                    // host activity.
                    String appID = PrivacyAgreementToolSupport.init(mActivity).getAppid();
                    String platformId = PrivacyAgreementToolSupport.init(mActivity).getPlatformId();
                    String app_key = PrivacyAgreementToolSupport.init(mActivity).getAppKey();

                    StringBuffer requestUrl = new StringBuffer();
                    String host = "https://api.agreement.example";
                    requestUrl.append(host).append("/v2/commonServer/app-config/get-agreement-config/");
                    requestUrl.append(appID).append("/").append(platformId);
                    long eventTimeClient = System.currentTimeMillis() / 1000;
                    // The signing input is the appId followed by the client time in seconds; for
                    // appId "30" at 1000 seconds it is "301000".
                    String signSrc = appID + String.valueOf(eventTimeClient);
                    // Signed with HMAC-SHA1 using the app key, then trimmed.
                    String signature = PrivacyAgreementToolSupport.init(mActivity).hmacSHA1(app_key, signSrc).trim();

                    JSONObject params = null;
                    try {
                        params = new JSONObject();
                        params.putOpt("app_id", appID);
                        params.putOpt("event_time_client", eventTimeClient);
                        params.putOpt("signature", signature);
                        params.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    String result = "{\"code\":0,\"message\":\"success\",\"result\":true,\"data\":{\"agreement_url\":\"\",\"is_show_close\":0,\"platform_id\":47,\"privacy_url\":\"http://cdn.agreement.example/privacy.html\",\"eula_url\":\"http://cdn.agreement.example/eula.html\",\"app_collected_information_url\":\"https://cdn.agreement.example/personal_information.html\",\"agreement_version\":1,\"third_information_sharing_url\":\"https://cdn.agreement.example/information_shared_with_3rd_parties.html\",\"app_id\":30,\"is_show\":1,\"agreement_content\":\"<p>我们非常重视您的个人信息保护，在您进入游戏前，请您认真阅读《用户协议》《隐私政策》《儿童隐私保护声明》《应用权限说明》，您同意后方可使用完整服务。</p><p>为了向您正常提供产品和服务，根据你所获取产品和服务的平台方的要求不同，可能会由我们或第三方平台收集、储存和使用下列与您有关的信息或需要获得访问您信息的权限。如果您不同意被收集或访问相关必要信息，可能无法使用我们的产品和服务，或者无法达到相关服务拟达到的效果。以上所述第三方平台指的是您下载获得游戏产品的平台。您授权我们或第三方平台收集或访问您的以下个人信息：</p><p>· 为了给您提供正常的游戏功能和优质的游戏体验或售后服务，当您注册或使用我们的服务时，我们或第三方平台将会收集您在注册账户或使用我们的产品和服务时，向我们提供的电话号码、电子邮件、账号ID或银行卡号；</p><p>· 根据国家相关部门要求，您在使用产品或服务前需要通过实名认证，实名认证时需要您输入姓名、身份证件类型、身份证件号码。我们并不会收集和存储您的上述信息，上述信息是为了履行法定义务，核验用户真实身份、识别用户年龄以及保障系统和服务安全。如您不提供这类信息，您将无法使用我们的产品和服务。</p>\",\"children_privacy_url\":\"http://cdn.agreement.example/childrenPrivacy.html\"}}";
                    // A missing "code" or "data" key makes getInt or getJSONObject throw, and the
                    // catch block then falls back to showing the agreement.
                    JSONObject response = new JSONObject(result);

                    // Only code 0 loads the config; any other code keeps the previous version and
                    // empty content, and still applies the existing-user rules.
                    if (response.getInt("code") == 0) {
                        Logger.i(TAG, "getResponse success:" + result);
                        showPrivacyAgreement = true;
                        JSONObject data = response.getJSONObject("data");
                        // is_show defaults to 1, so the agreement is shown when the key is
                        // missing; is_show_close defaults to 0, which makes refusal by a new user
                        // end the process.
                        Constant.AGREEMENT_IS_SHOW = data.optInt("is_show", 1);
                        Constant.AGREEMENT_IS_CLOSE = data.optInt("is_show_close", 0);
                        privacyAgreementVersions = data.optInt("agreement_version", 1);
                        //获取html
                        mPrivacyAgreementContent = data.optString("agreement_content");
                        //获取当前操作的AppId
                        mAppId = data.optInt("app_id", -1);
                        //获取当前操作的PlatformId
                        mPlatformId = data.optInt("platform_id", -1);

                        Constant.PRIVACY_VERSION = privacyAgreementVersions;
                        // optString returns the default url only when the key is absent. Here
                        // agreement_url is present but "", so the isEmpty check below is what
                        // falls back to url.
                        String agreementUrl = data.optString("agreement_url", url);

                        Constant.URL_AGREEMENT = (TextUtils.isEmpty(agreementUrl)) ? url : agreementUrl;

                        // These links go into the app's shared preferences through
                        // SharedPreferencesUtils for other screens to read.
                        SharedPreferencesUtils.putSpString(mActivity, "eula_url", data.optString("eula_url"));
                        SharedPreferencesUtils.putSpString(mActivity, "privacy_url", data.optString("privacy_url"));
                        SharedPreferencesUtils.putSpString(mActivity, "children_privacy_url", data.optString("children_privacy_url"));
                        SharedPreferencesUtils.putSpString(mActivity, "third_information_sharing_url", data.optString("third_information_sharing_url"));
                        SharedPreferencesUtils.putSpString(mActivity, "app_collected_information_url", data.optString("app_collected_information_url"));
                        // Runs on the worker thread after the content and versions are set,
                        // because handleProtocol passes them to the view and to the show decision.
                        handleProtocol();
                    } else {
                        Log.e(TAG, "getResponse fail：" + result);
                        showPrivacyAgreement = true;
                        whetherShowAgreement(true, privacyAgreementVersions);
                    }
                } catch (Exception e) {
                    //其他异常 直接需要显示用户协议即可
                    Log.e(TAG, "UnsupportedEncodingException: " + e.getMessage());
                    e.printStackTrace();
                    // Any exception, including JSON errors, forces showPrivacyAgreement on and
                    // applies the existing-user checks with whatever version is already held.
                    showPrivacyAgreement = true;
                    whetherShowAgreement(true, privacyAgreementVersions);

                }
                // Reached after success, error code or exception, so it marks that the task ended,
                // not that the config loaded.
                isLoadSuccess = true;
            }

        }, "许可协议开关");
        // The Thread object is used only as a Runnable; the executor runs it on its own worker
        // thread, so the thread name given above is not applied.
        lock.execute(agreementSwitch);
        lock.shutdown(); //阻止新任务提交，等所有任务完成后，将关闭线程池
    }

    private void handleProtocol() {
        // Existing users get a change-notice title; new users get an empty title.
        String title = whetherOldUser() ? "隐私政策变更通知" : "";
        setProtocolView(title, mPrivacyAgreementContent);
        // is_show other than 1 turns the prompt off regardless of stored state.
        whetherShowAgreement(Constant.AGREEMENT_IS_SHOW == 1, privacyAgreementVersions);
    }


    private boolean checkProtocolUpdate() {
        Log.i(TAG, "online versions：" + privacyAgreementVersions);
        int savedAgreeVersions = readAgreeProtocolVersions();
        Log.i(TAG, "local versions：" + savedAgreeVersions);
        // Also true for a new user, whose stored version reads as 0.
        return !(privacyAgreementVersions == savedAgreeVersions);
    }

    private boolean checkUseGlobalConfig() {
        int savedAgreeAppID = readAgreeProtocolAppId();
        int savedAgreePlatformID = readAgreeProtocolPlatformId();
        Log.i(TAG, "online appId：" + mAppId);
        Log.i(TAG, "local appId：" + savedAgreeAppID);
        Log.i(TAG, "online platformId：" + mPlatformId);
        Log.i(TAG, "local platformId：" + savedAgreePlatformID);
        // True only when both the stored appId and platformId differ from the online ones. Stored
        // 30/47 against online 30/50 gives false because the appId matches. Defaults of -1 on both
        // sides also count as matching.
        return !((savedAgreeAppID == mAppId) || (savedAgreePlatformID == mPlatformId));
    }

    private boolean checkUseGameChannelConfig() {
        // True when the online appId and platformId both equal the ones in PlatformConfig.
        return (mAppId == PlatformConfig.getInstance().getAppId()) && mPlatformId == PlatformConfig.getInstance().getPlatformId();
    }

    private void setProtocolView(String title, String content) {
        // The view may be null if init failed, in which case the content is dropped.
        if (mPrivacyAgreementView != null) {
            mPrivacyAgreementView.setProtocolContentView(title, content);
        }
    }


    /**
     * 显示协议窗口
     */
    @Override
    public void show(JkPrivacyAgreementListener mListener) {
    	try {
			// Polls in one-second steps until the worker task finishes, so this blocks the calling
			// thread. Once the executor has terminated, later calls return at once.
			if(lock != null) {
                while (!lock.awaitTermination(1, TimeUnit.SECONDS));
            }
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
        Log.i(TAG, "isLoadSuccess：" + isLoadSuccess);
        // False here mainly when the wait was interrupted before the worker task finished; that
        // case is retried after a 3-second delay below.
        if (isLoadSuccess) {
            if (showPrivacyAgreement) {
                // The listener is registered before the activity is launched, so the activity's
                // buttons reach these callbacks.
                mPrivacyAgreementView.userAcceptClick(new PrivacyAgreementViewV2.Listener() {
                    @Override
                    public void accept() {
                        if (null != mPrivacyAgreementActivity) {
                            mPrivacyAgreementActivity.finish();
                            mPrivacyAgreementActivity = null;
                        }
                        // Accepting records the current version and ids, which turns a new user
                        // into an existing one for later launches.
                        storageAgreeVersions(privacyAgreementVersions, mAppId, mPlatformId);
                        traverseApplicationListener();
                        // Clears any earlier refusal so the 48-hour suppression no longer applies.
                        removeUnAgreeProtocolVersions();
                        mListener.close();
                    }

                    @Override
                    public void refusedTo() {
                        // Refusal is allowed to continue when the config allows closing or when
                        // the user has accepted an earlier version; otherwise the app is ended.
                        if (Constant.AGREEMENT_IS_CLOSE == 1 || whetherOldUser()) {
                            if (null != mPrivacyAgreementActivity) {
                                mPrivacyAgreementActivity.finish();
                                mPrivacyAgreementActivity = null;
                            }
                            traverseApplicationListener();
                            mListener.close();
                            // Only existing users get a refused version; new users who close the
                            // prompt get just the timestamp, so checkClickUnAgree stays false for
                            // them.
                            if (whetherOldUser()) {
                                storageUnAgreeVersions(privacyAgreementVersions);
                            }
                            // The timestamp is written for both kinds of user, but it suppresses
                            // the prompt only together with a stored refused version.
                            setUnAgreeProtocolTimestamp(System.currentTimeMillis());
                        } else {
                            // The 500 ms delay lets the refusal click finish before the host
                            // activity is finished and the process is killed.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    mActivity.finish();
                                    if (null != mPrivacyAgreementActivity) {
                                        mPrivacyAgreementActivity.finish();
                                        mPrivacyAgreementActivity = null;
                                    }
                                    // System.exit normally ends the process; killProcess on the
                                    // process's own pid ends it if exit returns.
                                    System.exit(0);
                                    int pid = android.os.Process.myPid();
                                    android.os.Process.killProcess(pid);
                                }
                            }, 500);
                        }
                    }
                });
                // The explicit class name within the host package keeps the launch inside this
                // app.
                final Intent intent = new Intent();
                //限制在包名下跳转
                intent.setClassName(mActivity.getPackageName(), "com.bradedex.demand.agreement.PrivacyAgreementActivity");
                // Launched from the host activity, so the agreement screen opens on top of it.
                mActivity.startActivity(intent);
            } else {
                traverseApplicationListener();
                mListener.close();
                Logger.e(TAG, "不需要展示用户许可协议");
            }
        } else {
            // Decides after 3 seconds using whatever showPrivacyAgreement holds then. The
            // callbacks match the branch above, except that accept also sets
            // agree_privacy_agreement.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (showPrivacyAgreement) {
                        mPrivacyAgreementView.userAcceptClick(new PrivacyAgreementViewV2.Listener() {
                            @Override
                            public void accept() {
                                if (null != mPrivacyAgreementActivity) {
                                    mPrivacyAgreementActivity.finish();
                                    mPrivacyAgreementActivity = null;
                                }
                                if (null != mActivity) {
                                    // Only this delayed path writes the agree_privacy_agreement
                                    // flag; the immediate path above leaves it unchanged.
                                    SharedPreferencesUtils.putSpBoolean(mActivity, "agree_privacy_agreement", true);
                                }
                                storageAgreeVersions(privacyAgreementVersions, mAppId, mPlatformId);
                                traverseApplicationListener();
                                removeUnAgreeProtocolVersions();
                                mListener.close();
                            }

                            @Override
                            public void refusedTo() {
                                if (Constant.AGREEMENT_IS_CLOSE == 1 || whetherOldUser()) {
                                    if (null != mPrivacyAgreementActivity) {
                                        mPrivacyAgreementActivity.finish();
                                        mPrivacyAgreementActivity = null;
                                    }
                                    traverseApplicationListener();
                                    mListener.close();
                                    if (whetherOldUser()) {
                                        storageUnAgreeVersions(privacyAgreementVersions);
                                    }
                                    setUnAgreeProtocolTimestamp(System.currentTimeMillis());
                                } else {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            mActivity.finish();
                                            if (null != mPrivacyAgreementActivity) {
                                                mPrivacyAgreementActivity.finish();
                                                mPrivacyAgreementActivity = null;
                                            }
                                            System.exit(0);
                                            int pid = android.os.Process.myPid();
                                            android.os.Process.killProcess(pid);
                                        }
                                    }, 500);
                                }
                            }
                        });
                        final Intent intent = new Intent();
                        //限制在包名下跳转
                        intent.setClassName(mActivity.getPackageName(), "com.bradedex.demand.agreement.PrivacyAgreementActivity");
                        mActivity.startActivity(intent);
                    } else {
                        traverseApplicationListener();
                        mListener.close();
                        Logger.e(TAG, "不需要展示用户许可协议");
                    }
                }
            }, 3000);
        }
    }

    @Override
    public void onResume() {
    	try {
			if(lock != null) {
                while (!lock.awaitTermination(1, TimeUnit.SECONDS));
            }
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
        // Waits for the worker task like show does, then acts only when the agreement should still
        // be shown.
        if (showPrivacyAgreement) {
            final Intent intent = new Intent(mActivity, PrivacyAgreementActivity.class);
            // 检查Activity是否存在栈中
            ComponentName resolveActivity = intent.resolveActivity(mActivity.getPackageManager());
            // Re-launching is considered only when the activity resolves and an agreement activity
            // instance is still held.
            if (resolveActivity != null && mPrivacyAgreementActivity != null) {
                // 取当前任务栈顶的Activity
                ActivityManager am = (ActivityManager) mActivity.getSystemService(Context.ACTIVITY_SERVICE);
                // Reads only the top entry of the current task list and assumes the list is not
                // empty.
                List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
                ActivityManager.RunningTaskInfo info = taskList.get(0);
                ComponentName componentInfo = info.topActivity;
                Logger.e(TAG, "Activity存在栈中顶是 " + componentInfo);
                // When the legal web view is on top, nothing is done, so the user can keep reading
                // a linked document.
                if ("com.bradedex.demand.TheLawWebview".equals(componentInfo.getClassName())) {
                    Logger.e(TAG, "Activity存在栈中顶是TheLawWebview");
                } else if ("com.bradedex.demand.FirstActivity".equals(componentInfo.getClassName())) {
                    Logger.e(TAG, "Activity存在栈中顶是FirstActivity");
                    Logger.e(TAG, "PrivacyAgreementActivity存在栈中");
                    // When FirstActivity is on top, the agreement screen is started again over it;
                    // any other top activity is left alone.
                    mActivity.startActivity(intent);
                }
            } else {
                Logger.e(TAG, "Activity不存在栈中");
            }
        }
    }

    protected View privacyAgreementView() {
        // Returns the content view built by PrivacyAgreementViewV2; it throws if that view is
        // null.
        return mPrivacyAgreementView.privacyAgreementView();
    }

    private enum HttpMethod {
        GET, POST
    }

    private void traverseApplicationListener() {
        // The null check is inside the loop condition, so a null list does nothing.
        for (int i = 0; null != mApplicationListener && i < mApplicationListener.size(); i++) {
            mApplicationListener.get(i).agreementAccept();
        }
        // Nulling the list makes a second resolution a no-op; new listeners must be added to a
        // fresh list.
        mApplicationListener = null;
    }

    @Override
    public void setReplayInit() {
        // Performs the same notify-then-clear step as traverseApplicationListener, and does not
        // show the agreement.
        for (int i = 0; null != mApplicationListener && i < mApplicationListener.size(); i++) {
            mApplicationListener.get(i).agreementAccept();
        }
        mApplicationListener = null;
    }
}
