/*
 * Robolectric tests that drive the launch through FirstActivity and check which activity comes
 * next, the agreement screen or the splash. Stored agreement state lives in the PrivacyAgreement
 * preferences file, which the tests write to stand in for an old user. The tests tap the
 * agreement's buttons and read the started intents. Shared statics and TestSupport state are reset
 * after each test, so one case's answer does not leak into the next.
 */
package com.bradedex.demand.agreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.bradedex.demand.FirstActivity;
import com.bradedex.demand.agreement.util.Constant;
import com.bradedex.demand.agreement.util.SharedPreferencesUtils;
import com.bradedex.demand.agreement.util.TimeUtils;
import com.bradedex.privacy.agreement.R;
import com.braletor.TestSupport;
import com.braletor.channel.ad.splash.TOBIDSplashActivity;
import com.braletor.engine_common.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrivacyAgreementTest {
    private static final String AGREEMENT = PrivacyAgreementActivity.class.getName();
    private static final String SPLASH = TOBIDSplashActivity.class.getName();
    /**
     * 48 × 3600 × 1000 = 172,800,000 ms, the same span as the 172800-second window passed to
     * isTimeIn48Hour.
     */
    private static final long HOURS_48 = 48 * 3600 * 1000L;

    @After
    public void tearDown() {
        Constant.AGREEMENT_IS_CLOSE = 0;
        TestSupport.reset();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("PrivacyAgreement", 0);
    }

    private static void oldUser(int version, int appId, int platformId) {
        // commit writes synchronously, so the next FirstActivity built reads these values. Version
        // 2 differs from the version 1 that agreeing stores.
        prefs().edit().putInt("agreeProtocolVersion", version).putInt("agreeProtocolAppId", appId)
                .putInt("agreeProtocolPlatformId", platformId).commit();
    }

    private static FirstActivity first() {
        // setup runs create, start, post-create, resume and visible, so onResume has already
        // reached the agreement before the test goes on.
        return Robolectric.buildActivity(FirstActivity.class).setup().get();
    }

    /** Runs what is due; the class of the next activity `from` started, or null. */
    private static String next(Activity from) {
        TestSupport.idle();
        // getNextStartedActivity removes the intent it returns, so consecutive calls walk through
        // the started activities in order.
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void firstLaunchShowsAgreementAndAgreeInitsAppAndStartsSplash() {
        List<Integer> events = new ArrayList<>();
        // Records every event code, so the test can tell that -1000 is fired by agreeing and not
        // before.
        EventBus.getInstance().register((code, params) -> events.add(code));
        FirstActivity first = first();
        Activity agreement = TestSupport.open(first);
        assertEquals(AGREEMENT, agreement.getClass().getName());
        // A new user's screen has an empty title; the following checks pin the opening of the
        // content and the two button labels.
        assertEquals("", text(agreement, R.id.tv_jk_show_protocol_top));
        assertTrue(text(agreement, R.id.tv_protocol_desc).startsWith("我们非常重视您的个人信息保护"));
        assertEquals("同意", text(agreement, R.id.btn_jk_agree));
        assertEquals("不同意", text(agreement, R.id.btn_jk_unagree));
        assertFalse(events.contains(-1000));

        tap(agreement, R.id.btn_jk_agree);
        assertTrue(agreement.isFinishing());
        assertEquals(1, prefs().getInt("agreeProtocolVersion", 0));
        // The stored ids are the pair, 30 and 47, that oldUser uses elsewhere to match the current
        // app.
        assertEquals(30, prefs().getInt("agreeProtocolAppId", 0));
        assertEquals(47, prefs().getInt("agreeProtocolPlatformId", 0));
        assertTrue(SharedPreferencesUtils.getSpBoolean(first, "agree_privacy_agreement"));
        assertTrue(events.contains(-1000));
        assertEquals(SPLASH, next(first));
        // A later launch after agreeing goes straight to the splash.
        assertEquals(SPLASH, next(first()));
    }

    @Test
    public void refuseGoesOnWhenClosingAllowedOrOldUserAndHoldsOffFor48Hours() {
        FirstActivity first = first();
        Constant.AGREEMENT_IS_CLOSE = 1; // after the request, which set it from the answer
        Activity agreement = TestSupport.open(first);
        tap(agreement, R.id.btn_jk_unagree);
        assertTrue(agreement.isFinishing());
        // With closing allowed, refusing ends the agreement screen and the launch goes on to the
        // splash.
        assertEquals(SPLASH, next(first));

        oldUser(2, 30, 47); // this launch's request sets closing back to 0
        first = first();
        agreement = TestSupport.open(first);
        tap(agreement, R.id.btn_jk_unagree);
        assertTrue(agreement.isFinishing());
        // An old user of another version may refuse and go on, and the refusal holds back the next
        // launch's prompt.
        assertEquals(SPLASH, next(first));
        assertEquals(SPLASH, next(first())); // refused version 1 within 48 hours

        prefs().edit().putInt("un_agreeProtocolVersion", 3).commit(); // the answer's 1 is another version
        // A refusal stored for another version does not hold the prompt back.
        assertEquals(AGREEMENT, next(first()));
        prefs().edit().putInt("un_agreeProtocolVersion", 1).putLong("oldUserUnAgreeNewProtocolTimestamp",
                System.currentTimeMillis() - HOURS_48 - 60_000).commit(); // refused 48 hours ago
        // One minute past the window, the hold has ended and the agreement shows again.
        assertEquals(AGREEMENT, next(first()));
    }

    @Test
    public void refuseByNewUserWhenClosingNotAllowedOnlySchedulesExit() {
        FirstActivity first = first();
        Activity agreement = TestSupport.open(first);
        tap(agreement, R.id.btn_jk_unagree);
        // The exit (System.exit) is queued 500 ms ahead; it must never run here.
        assertEquals(SystemClock.uptimeMillis() + 500,
                shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
        // Neither activity finishes and nothing is started: a new user who may not close has no
        // way on but the queued exit.
        assertFalse(first.isFinishing());
        assertFalse(agreement.isFinishing());
        assertNull(shadowOf(first).getNextStartedActivity()); // no idle: it would run what is due
    }

    @Test
    public void oldUserIsPromptedWithChangeNoticeUnlessOffline() {
        oldUser(2, 30, 47);
        Activity agreement = TestSupport.open(first());
        assertEquals(AGREEMENT, agreement.getClass().getName());
        // An old user sees a non-empty title, the change notice, unlike a new user's empty one.
        assertFalse(text(agreement, R.id.tv_jk_show_protocol_top).isEmpty());

        TestSupport.setting("not_network_agreen_privacy", "1");
        // With this setting at 1, an old user goes on without a prompt.
        assertEquals(SPLASH, next(first()));
        TestSupport.setting("not_network_agreen_privacy", "0"); // and offline:
        // Available but disconnected Wi-Fi, so Constant.isNetworkConnected reports offline.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertEquals(SPLASH, next(first()));
        prefs().edit().clear().commit(); // a new user is prompted even offline
        assertEquals(AGREEMENT, next(first()));
    }

    @Test
    public void resumeReopensPendingAgreementOnlyWhenFirstIsOnTop() {
        ActivityController<FirstActivity> controller = Robolectric.buildActivity(FirstActivity.class).setup();
        FirstActivity first = controller.get();
        TestSupport.open(first);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // One fake task, whose top activity the test swaps between resumes.
        shadowOf(first.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));

        task.topActivity = new ComponentName(first, FirstActivity.class);
        controller.pause().resume();
        // Resuming with FirstActivity on top starts the agreement screen again.
        assertEquals(AGREEMENT, next(first));
        task.topActivity = new ComponentName("com.other.app", "com.other.app.Home");
        controller.pause().resume();
        // With another app on top, resuming starts nothing.
        assertNull(next(first));
    }

    @Test
    @Config(instrumentedPackages = "com.bradedex.demand.agreement.util") // TimeUtils on the frozen clock
    public void timeWindowEndsExactlyAfterWindowSeconds() {
        // With the package instrumented, TimeUtils and this line read the same frozen clock, so
        // the bounds below are exact.
        long now = ShadowSystem.currentTimeMillis();
        // An elapsed 172,799,999 ms is under 172,800,000, so it is inside; exactly 172,800,000 is
        // not under it, so it is outside.
        assertTrue(TimeUtils.isTimeIn48Hour(now - HOURS_48 + 1, 172800));
        assertFalse(TimeUtils.isTimeIn48Hour(now - HOURS_48, 172800));
    }

    @Test
    public void oldUserOfSameVersionIsPromptedOnlyWhenNeitherIdMatches() {
        // The same version 1, with the app id matching but not the platform id: no prompt.
        oldUser(1, 30, 99);
        assertEquals(SPLASH, next(first()));
        // A matching platform id alone is also enough.
        oldUser(1, 99, 47);
        assertEquals(SPLASH, next(first()));
        oldUser(1, 99, 99);
        // Only with both ids different does the agreement show again.
        assertEquals(AGREEMENT, next(first()));
    }
}
