/*
 * Robolectric tests of the app's Application start-up. They cover when the SDKs start on first and
 * later launches, which settings change that, the per-activity hooks, and the jk_library list of
 * classes to initialise. Each test re-runs onCreate with settings overridden through
 * TestSupport.setting. It then checks the -1000 events on the EventBus, the SDK log tags and the
 * stored preferences.
 */
package com.braletor.main;

import static android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
import static com.braletor.TestSupport.open;
import static com.braletor.TestSupport.setting;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Log;

import com.bradedex.demand.FirstActivity;
import com.bradedex.demand.agreement.util.SharedPreferencesUtils;
import com.bradedex.privacy.agreement.R;
import com.braletor.TestSupport;
import com.braletor.ads.AdStarUp;
import com.braletor.engine_common.event.EventBus;
import com.braletor.lib_billing.common.BillStartUp;
import com.braletor.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {
    /**
     * Static because LibA and LibB record into it from static init methods. setUp clears it, since
     * it outlives a test.
     */
    static final List<Object> LIB_CALLS = new ArrayList<>();
    private final List<Object> mStarted = new ArrayList<>();
    private Application app;

    static class LibA {
        /**
         * Records its class and then the Application it was given, so LIB_CALLS shows both the
         * call order and the argument.
         */
        static void init(android.app.Application application) {
            LIB_CALLS.add(LibA.class);
            LIB_CALLS.add(application);
        }
    }

    static class LibB {
        static void init(android.app.Application application) {
            LIB_CALLS.add(LibB.class);
            LIB_CALLS.add(application);
        }
    }

    @Before
    public void setUp() {
        app = (Application) RuntimeEnvironment.getApplication();
        LIB_CALLS.clear();
        // Each -1000 event marks an SDK start, and its params are recorded; the tests expect them
        // to be the Application.
        EventBus.getInstance().register((code, params) -> {
            if (code == -1000) {
                mStarted.add(params);
            }
        });
    }

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    /** The next process start of a user who agreed before. */
    private void launch() {
        SharedPreferencesUtils.putSpBoolean(app, "agree_privacy_agreement", true);
        app.onCreate();
    }

    private static boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(msg));
    }

    @Test
    public void firstLaunchStartsSdksOnlyWhenAgreementIsAccepted() {
        Activity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        Activity agreement = open(first);
        // Showing the agreement must start nothing: no -1000 event, no purchase object and no
        // UserCenterImpl log.
        assertTrue(mStarted.isEmpty());
        assertNull(BillStartUp.getPurchase());
        assertTrue(ShadowLog.getLogsForTag("UserCenterImpl").isEmpty());

        agreement.findViewById(R.id.btn_jk_agree).performClick();
        // Agreeing starts everything once, with the Application as the event's params, and stores
        // the agreement flag.
        assertEquals(List.of(app), mStarted);
        assertNotNull(BillStartUp.getPurchase());
        assertFalse(AdStarUp.getAdapters().isEmpty());
        for (String tag : new String[] {"UserCenterImpl", "ToutiaoImpl", "GdtImpl", "TrackingIoImpl",
                "HioImpl", "KuaishouImpl", "AiqiyiImpl", "HuaweianaImpl"}) {
            assertFalse(tag, ShadowLog.getLogsForTag(tag).isEmpty());
        }
        assertTrue(SharedPreferencesUtils.getSpBoolean(app, "agree_privacy_agreement"));
    }

    @Test
    public void laterLaunchStartsAtOnceUnlessSingle3OutsideTaptap() {
        // With single 3, the start is held back unless store_name is taptap. With single 1, any
        // store starts, so the count goes 0, 1, 2.
        setting("single", "3");
        setting("store_name", "other");
        launch();
        assertTrue(mStarted.isEmpty());
        setting("store_name", "taptap");
        launch();
        assertEquals(1, mStarted.size());
        setting("single", "1");
        setting("store_name", "other");
        launch();
        assertEquals(2, mStarted.size());
    }

    @Test
    public void resumedActivityRunsHooksAndKeepsScreenOnOnlyWhenSet() {
        launch();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        // The flag is off while screen_always_on is unset.
        assertEquals(0, activity.getWindow().getAttributes().flags & FLAG_KEEP_SCREEN_ON);
        controller.pause();
        // After pause, each SDK's resume and pause hooks have logged with this activity.
        assertTrue(logged("ToutiaoImpl", "onResume " + activity));
        assertTrue(logged("GdtImpl", "startApp " + activity));
        assertTrue(logged("KuaishouImpl", "onResume " + activity));
        assertTrue(logged("ToutiaoImpl", "onPause " + activity));
        assertTrue(logged("KuaishouImpl", "onPause " + activity));

        setting("screen_always_on", "1");
        // The setting takes effect through a relaunch, for activities created after it.
        launch();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertNotEquals(0, activity.getWindow().getAttributes().flags & FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void jkLibraryCallsEachListedClassPastBlanksAndMissingOnes() {
        // The list has a blank entry and a class that does not exist between the two real ones.
        setting("jk_library", LibA.class.getName() + ", ,no.Such, " + LibB.class.getName());
        launch();
        // Both real classes are called in listed order with the Application. The missing class
        // logs exactly one error, and the blank entry logs nothing.
        assertEquals(List.of(LibA.class, app, LibB.class, app), LIB_CALLS);
        List<ShadowLog.LogItem> errors = ShadowLog.getLogsForTag("UNITYCALL");
        assertEquals(1, errors.size());
        assertEquals(Log.ERROR, errors.get(0).type);
        assertEquals("LIB ERROR", errors.get(0).msg);
    }

    @Test
    public void openAdOneKeepsAdsOffAndOnlyApp271FirstLaunchStoresSplashFlags() {
        setting("open_ad", "1");
        setting("app_id", "271");
        launch();
        // With open_ad 1, no adapter registers and the ad SDK logs nothing, even for app_id 271.
        assertTrue(AdStarUp.getAdapters().isEmpty());
        assertTrue(ShadowLog.getLogsForTag("WindMillAd").isEmpty());
        assertFalse(SpUtils.getBoolean(app, "is_first_launcher_app", false));

        setting("open_ad", "0");
        setting("app_id", "30");
        launch();
        assertFalse(AdStarUp.getAdapters().isEmpty());
        // Passing true as the default to getBoolean means isOpenSplash was left true or unset for
        // app_id 30.
        assertTrue(SpUtils.getBoolean(app, "isOpenSplash", true));
        assertFalse(SpUtils.getBoolean(app, "is_first_launcher_app", false));

        setting("app_id", "271");
        launch();
        // For app_id 271, the first launch with ads stores isOpenSplash false and marks
        // is_first_launcher_app.
        assertFalse(SpUtils.getBoolean(app, "isOpenSplash", true));
        assertTrue(SpUtils.getBoolean(app, "is_first_launcher_app", false));
        SpUtils.putBoolean(app, "isOpenSplash", true);
        launch();
        // Once is_first_launcher_app is stored, a later launch leaves isOpenSplash as the test set
        // it.
        assertTrue(SpUtils.getBoolean(app, "isOpenSplash", false));
    }
}
