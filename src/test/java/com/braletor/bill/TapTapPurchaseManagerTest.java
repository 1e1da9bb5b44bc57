/*
 * Robolectric tests of the TapTap login, logout and anti-addiction handling in the CommonPurchase
 * that BillStartUp provides after a later launch. start records two channels. The first is the
 * reports passed to the platform listener, with errors prefixed by "error ". The second is the
 * third_login_message of each EventBus event 1100. Tests drive login and logout, deliver
 * anti-addiction codes straight to the callback stored in AntiAddictionUIKit, and read the kit's
 * log lines. TestSupport.reset then clears the signed-in user and restores the age limit of 18.
 */
package com.braletor.bill;

import static android.os.Looper.getMainLooper;
import static com.braletor.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import com.bradedex.demand.agreement.util.SharedPreferencesUtils;
import com.braletor.TestSupport;
import com.braletor.activity.MainActivity;
import com.braletor.engine_common.event.EventBus;
import com.braletor.lib_billing.common.BillStartUp;
import com.braletor.lib_billing.common.CommonPurchase;
import com.braletor.main.Application;
import com.outfit7.talkingfriends.bradedex.LimitUtils;
import com.tapsdk.antiaddictionui.AntiAddictionUICallback;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.tapsdk.bootstrap.TapBootstrap;
import com.tapsdk.bootstrap.account.TDSUser;
import com.tds.common.entities.TapConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TapTapPurchaseManagerTest {
    private final List<String> mReports = new ArrayList<>();
    private final List<String> mLogins = new ArrayList<>();
    private CommonPurchase mPurchase;

    /** A later launch up to the game's MainActivity, with the game's listener set. */
    private ActivityController<MainActivity> start() {
        Application app = (Application) RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.putSpBoolean(app, "agree_privacy_agreement", true);
        app.onCreate();
        // Only code 1100 is recorded, as the string value of the third_login_message entry in
        // params.
        EventBus.getInstance().register((code, params) -> {
            if (code == 1100) {
                mLogins.add(((Map<?, ?>) params).get("third_login_message").toString());
            }
        });
        // Read after onCreate, since that launch is what creates the purchase object.
        mPurchase = BillStartUp.getPurchase();
        mPurchase.setPlatformListener(new CommonPurchase.PlatformListener() {
            @Override
            public void onLoginError(String message) {
                mReports.add("error " + message);
            }

            @Override
            public void onLogoutSuccess() {
                mReports.add("logout");
            }
        });
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static AntiAddictionUICallback sdk() {
        // Reads the kit's private static callback, so a test can send an anti-addiction code as
        // the SDK would.
        return (AntiAddictionUICallback) TestSupport.get(null, AntiAddictionUIKit.class, "sCallback");
    }

    private static List<String> logs() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AntiAddictionUIKit")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    @Test
    public void loginPostsTapTapLoginInfo() throws Exception {
        start();
        TapConfig config = TapBootstrap.getConfig();
        assertEquals(Arrays.asList("tap_client_id_local", "tap_client_token_local", "https://tds.example"),
                Arrays.asList(config.clientId, config.clientToken, config.serverUrl));
        // Login completes on the main looper, so idle runs it before the user is read.
        mPurchase.login();
        idle();
        TDSUser user = TDSUser.currentUser();
        Map<?, ?> taptap = (Map<?, ?>) ((Map<?, ?>) user.get("authData")).get("taptap");
        // The kit is started with the unionid from the user's taptap auth data.
        assertTrue(logs().contains("startupWithTapTap " + taptap.get("unionid")));
        assertEquals(1, mLogins.size());
        JSONObject message = new JSONObject(mLogins.get(0));
        assertEquals(11, message.getInt("account_type"));
        JSONObject info = new JSONObject(message.getString("extra_str"));
        // extra_str holds exactly these five keys, each equal to the taptap auth data value under
        // the same key.
        assertEquals(5, info.length());
        for (String key : new String[] {"kid", "token_type", "mac_key", "access_token", "mac_algorithm"}) {
            assertEquals(key, taptap.get(key), info.getString(key));
        }
        assertEquals(Collections.emptyList(), mReports);

        // A second login keeps the same user object and posts an identical message again.
        mPurchase.login();
        idle();
        assertSame(user, TDSUser.currentUser());
        assertEquals(Arrays.asList(mLogins.get(0), mLogins.get(0)), mLogins);
    }

    @Test
    public void loginStoresAgeRangeThreeSecondsLater() {
        start();
        SharedPreferences limits = RuntimeEnvironment.getApplication()
                .getSharedPreferences(LimitUtils.PREFERENCES, 0);
        // Each pair is the age limit set in the kit and the age expected in the prefs: a limit of
        // 8 stores 10, 16 stores 16, and 18 stores 20.
        for (int[] age : new int[][] {{8, 10}, {16, 16}, {18, 20}}) {
            limits.edit().clear().commit();
            TestSupport.set("com.tapsdk.antiaddiction.AntiAddictionKit", "sAgeLimit", age[0]);
            mPurchase.login();
            idle();
            // Nothing is stored right after login. Only after three more seconds of looper time
            // are age and verify_state written.
            assertFalse(limits.contains("age"));
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(age[1], limits.getInt("age", -1));
            assertTrue(limits.getBoolean("verify_state", false));
        }
    }

    @Test
    public void loginFailuresReportErrors() {
        // Without a client id, the login reports one error whose text starts with TapError.
        TestSupport.setting("tap_client_id", null);
        start();
        mPurchase.login();
        idle();
        assertEquals(1, mReports.size());
        assertTrue(mReports.get(0), mReports.get(0).startsWith("error TapError"));
        // Code 500 from the kit reports "login is fail", and no login message is ever posted.
        sdk().onCallback(500, null);
        idle();
        assertEquals("error login is fail", mReports.get(1));
        assertEquals(Collections.emptyList(), mLogins);
    }

    @Test
    public void logoutReportsOnceAfterLogin() {
        start();
        // Logout without a login reports nothing, and the second of two logouts after a login also
        // reports nothing.
        mPurchase.logout();
        assertEquals(Collections.emptyList(), mReports);
        mPurchase.login();
        idle();
        mPurchase.logout();
        mPurchase.logout();
        assertEquals(Collections.singletonList("logout"), mReports);
        assertNull(TDSUser.currentUser());
    }

    @Test
    public void antiAddictionCodesEndSession() {
        start();
        // Each code ends the session with exactly one report, and only 1001 is checked for
        // clearing the current user. Code 500 afterwards still adds the login failure.
        Object[][] cases = {{1001, "logout"}, {9002, "error realname is stop"}, {1000, "logout"}};
        for (Object[] c : cases) {
            mPurchase.login();
            idle();
            // Cleared after the login, so only the reports caused by the codes below are compared.
            mReports.clear();
            sdk().onCallback((Integer) c[0], null);
            assertEquals(Collections.singletonList(c[1]), mReports);
            if (c[0].equals(1001)) {
                assertNull(TDSUser.currentUser());
            }
            sdk().onCallback(500, null);
            assertEquals(Arrays.asList(c[1], "error login is fail"), mReports);
        }
    }

    @Test
    public void sessionEventsLeaveEnterAndSignOut() {
        ActivityController<MainActivity> game = start();
        mPurchase.login();
        idle();
        // Drops the login's log lines, so only the pause and resume lines remain.
        ShadowLog.clear();
        game.pause();
        game.resume();
        assertEquals(Arrays.asList("leaveGame", "enterGame"), logs());
        // Event 1108 signs the user out without sending a logout report to the listener.
        EventBus.getInstance().fireEvent(1108, null);
        assertNull(TDSUser.currentUser());
        assertEquals(Collections.emptyList(), mReports);
    }
}
