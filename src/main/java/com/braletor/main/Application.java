/*
 * Application class that loads the channel, tracking and ad configs at startup. It then starts the
 * third-party SDKs only after the privacy agreement is accepted, either at once when acceptance
 * was already stored or later through the agreement listener. init() starts the SDKs in a fixed
 * order, keeps the ToutiaoImpl and GdtImpl instances in static fields, and calls libraries listed
 * in config by reflection. It also registers lifecycle callbacks that forward activity resume and
 * pause to those SDKs. The application context is kept in a static field for code that has no
 * Context.
 */
package com.braletor.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.bradedex.demand.agreement.JkPrivacyAgreement;
import com.bradedex.demand.agreement.JkPrivacyAgreementSDK;
import com.bradedex.demand.agreement.util.PrivacyAgreementBuild;
import com.bradedex.demand.agreement.util.SharedPreferencesUtils;
import com.braletor.engine_common.SdkImpl.AiqiyiImpl;
import com.braletor.engine_common.SdkImpl.BaiduImpl;
import com.braletor.engine_common.SdkImpl.GdtImpl;
import com.braletor.engine_common.SdkImpl.HioImpl;
import com.braletor.engine_common.SdkImpl.HuaweianaImpl;
import com.braletor.engine_common.SdkImpl.KuaishouImpl;
import com.braletor.engine_common.SdkImpl.O7SdkImpl;
import com.braletor.engine_common.SdkImpl.ToutiaoImpl;
import com.braletor.engine_common.SdkImpl.TrackingIoImpl;
import com.braletor.engine_common.SdkImpl.UserCenterImpl;
import com.braletor.engine_common.event.EventBus;
import com.braletor.engine_common.utils.LogConfig;
import com.braletor.engine_common.utils.LogUtils;
import com.braletor.engine_common.utils.SdkConfig;
import com.braletor.lib_billing.common.BillStartUp;
import com.braletor.utils.AdSdkConfig;
import com.braletor.utils.SpUtils;
import com.braletor.utils.TrackSdkConfig;

import java.lang.reflect.Method;

import org.litepal.LitePal;

public class Application extends android.app.Application {
    /**
     * The plugin class that reflect() loads and instantiates.
     */
    private static final String JK_SDK_PLUGIN_CLASS_NAME = "com.braletor.call.JKSDKPlugin";
    /**
     * Set in onCreate; null before that.
     */
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    private String[] permissionsExternal = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private String[] permissionsExternalPhone = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        try {
            // Installed in attachBaseContext so that classes in secondary dex files can load
            // before onCreate runs; a failure is only printed, and startup carries on.
            MultiDex.install(base);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = Application.this;

        // From Android P on, WebView data directories cannot be shared between processes, so each
        // non-main process gets its own suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            if (!getPackageName().equals(processName)) {
                //判断不等于 默认进程名称
                WebView.setDataDirectorySuffix(processName);
            }
        }

        //初始化参数log
        LogConfig.init(getApplicationContext());

        //初始化渠道参数
        SdkConfig.getInstance();
        // The configs load before the privacy check because both its condition and init() read
        // TrackSdkConfig.
        SdkConfig.init(getApplicationContext());

        //初始化渠道打点参数
        TrackSdkConfig.getInstance().init(getApplicationContext());

        //广告初始化参数
        AdSdkConfig.getInstance().init(getApplicationContext());

        PrivacyAgreementBuild build = new PrivacyAgreementBuild();
        build.setDebug(true);

        // The SDKs start now only if acceptance was stored and either single is not "3" or
        // store_name equals the literal checked. For example, single "3" with another store name
        // shows the agreement again even after an earlier acceptance.
        if (SharedPreferencesUtils.getSpBoolean(this, "agree_privacy_agreement")
                && (!"3".equals(TrackSdkConfig.getInstance().get("single")) || "taptap".equals(TrackSdkConfig.getInstance().get("store_name")))) {
            LogUtils.d("Application--agree_privacy_agreement");
            //已同意过隐私协议
            init();
        } else {
            JkPrivacyAgreementSDK.registerInit(this, build);
            JkPrivacyAgreementSDK.registerApplicationListener(new JkPrivacyAgreement.ApplicationListener() {
                @Override
                public void agreementAccept() {
                    // Stored so that later launches can skip the agreement whenever the condition
                    // above allows.
                    SharedPreferencesUtils.putSpBoolean(Application.this, "agree_privacy_agreement", true);
                    LogUtils.d("Application--init");
                    init();
                }
            });
        }

        //百度默认初始化api
        BaiduImpl.getInstance().init(this);
    }


    /**
     * Starts the SDKs after privacy acceptance, called either from onCreate or from the agreement
     * listener.
     */
    private void init() {
        UserCenterImpl.getInstance().init(getApplicationContext());

        if ("53".equals(TrackSdkConfig.getInstance().get("app_id")) || "56".equals(TrackSdkConfig.getInstance().get("app_id")) || "74".equals(TrackSdkConfig.getInstance().get("app_id"))) {
            O7SdkImpl.getInstance().initApplication(this, true, "cps");
        }

        BillStartUp.initApplication(this);

        // Kept in static fields because the lifecycle callbacks registered below call them on
        // every resume and pause, so they must be set before registration.
        mToutiaoImpl = ToutiaoImpl.getInstance();
        mToutiaoImpl.init(this);

        mGdtImpl = GdtImpl.getInstance();
        mGdtImpl.init(this);

        TrackingIoImpl.getInstance().init(this);
        HioImpl.getInstance().init(this);
        KuaishouImpl.getInstance().init(this);
        AiqiyiImpl.getInstance().init(this);

        LitePal.initialize(this);

        HuaweianaImpl.getInstance().initPush(this);

        adInit();

        EventBus.getInstance().fireEvent(-1000, this);

        //是否保持屏幕常亮
        final boolean screenAlwaysOn = "1".equals(TrackSdkConfig.getInstance().get("screen_always_on"));
        LogUtils.i("screenAlwaysOn: " + screenAlwaysOn);

        callLibrary();

        // The callbacks see only lifecycle events after registration, so an activity that is
        // already resumed is handled only at its next resume.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                //保持屏幕常亮
                if (screenAlwaysOn) {
                    Window window = activity.getWindow();
                    // A missing window returns early, which also skips the ToutiaoImpl, GdtImpl
                    // and KuaishouImpl calls below for this resume.
                    if (window == null) {
                        LogUtils.i("activity no window " + activity);
                        return;
                    }
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }

                Application.mToutiaoImpl.onResume(activity);

                Application.mGdtImpl.startApp(activity);

                KuaishouImpl.getInstance().onResume(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Application.mToutiaoImpl.onPause(activity);
                KuaishouImpl.getInstance().onPause(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

        });


    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    private Class<?> sJKSDKPluginClass;
    private Object sJKSDKPluginObject;

    @SuppressWarnings({"rawtypes", "unchecked"})
    private synchronized Object reflect(String method, Class[] cls, Object... params) {

        LogUtils.i("App--reflect--" + method);

        Class<?> clazz = null;

        try {
            clazz = Class.forName("com.braletor.call.JKApplication");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (clazz != null) {
            LogUtils.i("found JKApplication");
        }

        try {
            if (sJKSDKPluginClass == null) {
                sJKSDKPluginClass = Class.forName(JK_SDK_PLUGIN_CLASS_NAME);
            }

            if (sJKSDKPluginObject == null) {
                sJKSDKPluginObject = sJKSDKPluginClass.newInstance();
            }

            Method methodObj = sJKSDKPluginClass.getDeclaredMethod(method, cls);
            methodObj.setAccessible(true);

            return methodObj.invoke(sJKSDKPluginObject, params);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.i(method + " error : ");
            return null;
        }
    }

    /**
     * Null until init() runs; the lifecycle callbacks that use them are registered only after
     * init() has set them.
     */
    public static GdtImpl mGdtImpl;
    public static ToutiaoImpl mToutiaoImpl;

    /**
     * Reads a comma-separated list of class names from "jk_library" and calls each class's static
     * init(Application). For example, "a.B, ,c.D" calls a.B.init and c.D.init and skips the blank
     * entry.
     */
    private void callLibrary() {
        String jk_library = TrackSdkConfig.getInstance().get("jk_library");
        // A missing key ends here; an empty string splits into one empty entry, which is skipped.
        if (jk_library == null) return;

        String[] libs = jk_library.split(",");

        for (String lib : libs) {
            if (lib != null) {
                lib = lib.trim();

                if (!TextUtils.isEmpty(lib)) {
                    try {
                        Class<?> clazz = Class.forName(lib);

                        // The method must be declared on that class itself, take exactly one
                        // Application parameter and be static, since it is invoked with a null
                        // receiver.
                        Method initMethod = clazz.getDeclaredMethod("init", android.app.Application.class);
                        initMethod.setAccessible(true);
                        initMethod.invoke(null, this);
                    } catch (Exception e) {
                        // Any failure for one entry is logged without detail, and the loop moves
                        // on to the next entry.
                        Log.e("UNITYCALL", "LIB ERROR");
                    }
                }

            }
        }
    }

    /**
     * 广告初始化
     */
    private void adInit() {
        // Ad setup is skipped only when open_ad is exactly "1".
        if (!"1".equals(SdkConfig.getInstance().getKey("open_ad"))) {
            //init ad config
            //广告事件
            try {
                // The class and its initApplicatcion method are found by reflection; if either is
                // absent, the exception is printed and the first-launch check below still runs.
                Class cls = Class.forName("com.braletor.ads.AdStarUp");
                Method method = cls.getMethod("initApplicatcion", android.app.Application.class);
                method.invoke(null, this);
            } catch (Exception e) {
                e.printStackTrace();
            }

            /**
             * 识别是不是首次启动
             * 识别是不是AppID : 271
             */
            if (!SpUtils.getBoolean(this, "is_first_launcher_app")) {
                // Only app id 271 records the first launch, turning the splash off once; for other
                // ids the flag stays unset, and this check repeats on every launch.
                if ("271".equals(TrackSdkConfig.getInstance().get("app_id"))) {
                    SpUtils.putBoolean(this, "isOpenSplash", false);
                    SpUtils.putBoolean(this, "is_first_launcher_app", true);
                }
            }
        }
    }


    /**
     * 乐变初始化
     */
    private void initLeBian() {
        if ("56".equals(TrackSdkConfig.getInstance().get("app_id")) || "74".equals(TrackSdkConfig.getInstance().get("app_id"))) {

            if (!setPrivacyPolicyAccepted()) {
                setPrivacyPolicyAccepted();
            }


            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Class<?> clazz = Class.forName("com.excelliance.lbsdk.LebianSdk");
                        Method findMethod = clazz.getDeclaredMethod("setPrivacyChecked", android.app.Application.class, Context.class);
                        findMethod.setAccessible(true);
                        Object invoke = findMethod.invoke(null, Application.this, Application.this);
                        Log.d("UNITYCALL", "initLeBian--" + invoke);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("UNITYCALL", "initLeBian: " + e);
                    }
                }
            });
        }
    }

    private boolean setPrivacyPolicyAccepted() {
        try {
            Class<?> clazz = Class.forName("com.excelliance.kxqp.nat.PrivacyPolicyHelper");
            Method findMethod = clazz.getDeclaredMethod("onPrivacyPolicyAccepted");
            return (Boolean) findMethod.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
