/*
 * Robolectric tests of the TOBID ad adapters and the TOBID splash screen, as the app registers
 * them on a later launch. Each test starts the app with the agreement already stored and picks a
 * registered adapter. It replaces that adapter's listener with one that records every event name
 * and a copy of its map. It then calls the adapter's real fetch and show methods, idling the main
 * looper so posted callbacks arrive. Assertions read the recorded events, the SDK's WindMillAd log
 * lines and the views placed on the activity.
 */
package com.braletor.ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bradedex.demand.agreement.util.SharedPreferencesUtils;
import com.braletor.TestSupport;
import com.braletor.activity.MainActivity;
import com.braletor.ads.adapter.BaseAdapter;
import com.braletor.channel.ad.adapter.TOBIDBannerAdapter;
import com.braletor.channel.ad.adapter.TOBIDInterstitialAdapter;
import com.braletor.channel.ad.adapter.TOBIDRewardAdapter;
import com.braletor.channel.ad.splash.TOBIDSplashActivity;
import com.braletor.utils.SpUtils;
import com.windmill.sdk.WMAdRequest;
import com.windmill.sdk.splash.WMSplashAd;

import org.json.JSONException;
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Runs parallel to maps: index i of both lists is one listener callback, with its event name
     * and its parameters.
     */
    private final List<String> events = new ArrayList<>();
    private final List<Map<Object, Object>> maps = new ArrayList<>();

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    /** A later launch: the agreement is stored, so the app starts the ads; then the game opens. */
    private Activity start() {
        // The stored flag makes onCreate take the path of a user who already agreed, so the app
        // starts its ads before MainActivity is built.
        SharedPreferencesUtils.putSpBoolean(app, "agree_privacy_agreement", true);
        app.onCreate();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private <T extends BaseAdapter> T adapter(Class<T> type) {
        // Returns the first registered adapter of the type. Because the listener is set here,
        // events fired before this call are not recorded.
        for (BaseAdapter adapter : AdStarUp.getAdapters()) {
            if (type.isInstance(adapter)) {
                adapter.setAdListener((a, event, map) -> {
                    events.add(event);
                    // Copied so that later changes the adapter makes to its map do not alter what
                    // was recorded.
                    maps.add(new HashMap<>(map));
                });
                return type.cast(adapter);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private Map<Object, Object> last(String event) {
        // Uses the latest occurrence, so after two shows the second show's map is returned.
        int i = events.lastIndexOf(event);
        assertTrue(event + " not in " + events, i >= 0);
        return maps.get(i);
    }

    private static List<String> sdkLogs(String prefix) {
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WindMillAd")) {
            // Only lines starting with prefix count, and the prefix is cut off, so "startWithAppId
            // x" yields "x".
            if (item.msg.startsWith(prefix)) {
                found.add(item.msg.substring(prefix.length()));
            }
        }
        return found;
    }

    @Test
    public void initStartsSdkOnceAndRegistersOnlyConfiguredTypes() {
        // Removing the interstitial id must keep TOBIDInterstitialAdapter out of the set of types
        // checked at the end.
        TestSupport.setting("platform_ad_inter_id", null);
        start();
        // A second MainActivity start must not start the SDK again, which the single
        // startWithAppId line confirms.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(Arrays.asList("ad_app_id_local"), sdkLogs("startWithAppId "));
        List<String> custom = sdkLogs("initCustomMap ");
        assertEquals(1, custom.size());
        // The map is logged in its toString form, whose entry order is not fixed. The braces are
        // stripped and the entries compared as a set.
        assertEquals(new HashSet<>(Arrays.asList("user_source=30_47_0", "channel=30_47_0", "sub_channel=30_47_0")),
                new HashSet<>(Arrays.asList(custom.get(0).replaceAll("[{}]", "").split(", "))));
        Set<Class<?>> types = new HashSet<>();
        for (BaseAdapter adapter : AdStarUp.getAdapters()) {
            types.add(adapter.getClass());
        }
        assertEquals(new HashSet<>(Arrays.asList(TOBIDBannerAdapter.class, TOBIDRewardAdapter.class)), types);
    }

    @Test
    public void bannerLoadsShowsHidesAndCloses() {
        Activity activity = start();
        TOBIDBannerAdapter banner = adapter(TOBIDBannerAdapter.class);
        banner.realFetch("b1");
        TestSupport.idle();
        assertEquals("b1", last("onAdLoadSuccess").get("adPositionId"));
        // The view is attached at once, but onAdShowSuccess is posted, so it is absent until the
        // next idle.
        banner.realShow(activity, 1, "b2");
        View view = banner.getView();
        assertSame(activity.getWindow().getDecorView(), view.getParent());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity);
        assertFalse(events.contains("onAdShowSuccess"));
        TestSupport.idle();
        assertEquals("b2", last("onAdShowSuccess").get("adPositionId"));
        int[] where = assertViewConfig(view);
        // With bottom gravity, the view's screen y equals the decor height minus the view height.
        assertEquals(activity.getWindow().getDecorView().getHeight() - view.getHeight(), where[1]);
        banner.showBanner(false);
        assertEquals(View.GONE, view.getVisibility());
        banner.showBanner(true);
        assertEquals(View.VISIBLE, view.getVisibility());
        ArrayList<View> close = new ArrayList<>();
        view.findViewsWithText(close, "close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // The close control is found by its content description. Clicking it detaches the view,
        // reports onAdClosed last and leaves no ready ad.
        close.get(0).performClick();
        assertNull(view.getParent());
        assertEquals("onAdClosed", events.get(events.size() - 1));
        assertFalse(banner.isAdReady());
        // This overload places the view at x 120, y 340. The show after closing must still
        // succeed, bringing the success count to two.
        banner.realShow(activity, 120, 340, "b3");
        TestSupport.idle();
        where = assertViewConfig(view);
        assertEquals(Arrays.asList(120, 340), Arrays.asList(where[0], where[1]));
        assertEquals(2, Collections.frequency(events, "onAdShowSuccess"));
    }

    /** ad_view_config of the last show is where the view stands on screen and its size, not zero. */
    private int[] assertViewConfig(View view) {
        int[] where = new int[2];
        view.getLocationOnScreen(where);
        assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
        try {
            // Map values are Objects, so String.valueOf turns the ad_view_config value into the
            // JSON text to parse.
            JSONObject config = new JSONObject(String.valueOf(last("onAdShowSuccess").get("ad_view_config")));
            assertEquals(Arrays.asList(where[0], where[1], view.getWidth(), view.getHeight()), Arrays.asList(
                    config.getInt("x"), config.getInt("y"), config.getInt("width"), config.getInt("height")));
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
        return where;
    }

    @Test
    public void bannerShowBeforeLoadAndFailedLoadReportErrors() {
        Activity activity = start();
        TOBIDBannerAdapter banner = adapter(TOBIDBannerAdapter.class);
        banner.realShow(activity, 0, "b1");
        // A show before any fetch fails at once, with the error code "-1" given as a string.
        assertEquals("-1", last("onAdShowFail").get("ad_errcode"));
        // An empty banner id makes the next fetch fail with the SDK's ERROR_NO_PLACEMENT, reported
        // as a string.
        Constant.CHANNEL_AD_BANNER_ID = "";
        banner.realFetch("b2");
        TestSupport.idle();
        Map<Object, Object> failed = last("onAdLoadFail");
        assertEquals("b2", failed.get("adPositionId"));
        assertEquals(String.valueOf(WMAdRequest.ERROR_NO_PLACEMENT), failed.get("ad_errcode"));
    }

    @Test
    public void interstitialShowsAndClosesOnlyWhenReady() {
        start();
        TOBIDInterstitialAdapter inter = adapter(TOBIDInterstitialAdapter.class);
        inter.realShow("i0");
        assertEquals("-1", last("onAdShowFail").get("ad_errcode"));
        inter.realFetch("i1");
        TestSupport.idle();
        assertEquals("i1", last("onAdLoadSuccess").get("adPositionId"));
        inter.realShow("i2");
        TestSupport.idle();
        // An interstitial has no view of its own, so ad_view_config is the empty string.
        assertEquals("", last("onAdShowSuccess").get("ad_view_config"));
        Map<Object, Object> closed = last("onAdClosed");
        assertEquals("i2", closed.get("adPositionId"));
        // Closing reports is_complete false, an ecpm of "0" and the currency CNY.
        assertEquals(false, closed.get("is_complete"));
        assertEquals("0", closed.get("ad_ecpm"));
        assertEquals("CNY", closed.get("ad_ecpm_currency"));
        // Cleared so the check below sees only what the third show produced: a single onAdShowFail
        // and no load events.
        events.clear();
        maps.clear();
        inter.realShow("i3");
        TestSupport.idle();
        assertEquals(Arrays.asList("onAdShowFail"), events);
        assertEquals("-1", last("onAdShowFail").get("ad_errcode"));
    }

    @Test
    public void rewardRewardsAndShowBeforeReadyLoadsThenShows() {
        start();
        TOBIDRewardAdapter reward = adapter(TOBIDRewardAdapter.class);
        reward.realFetch("f1");
        TestSupport.idle();
        assertEquals("f1", last("onAdLoadSuccess").get("adPositionId"));
        for (String show : Arrays.asList("s1", "s2")) {
            events.clear();
            maps.clear();
            reward.realShow(show);
            TestSupport.idle();
            // Each show, including the second with no fetch in between, reports success,
            // completion and close in that order. Each carries the show's position id and
            // is_complete true.
            assertEquals(Arrays.asList("onAdShowSuccess", "onAdShowComplete", "onAdClosed"), events);
            assertEquals(show, last("onAdShowSuccess").get("adPositionId"));
            assertEquals(show, last("onAdClosed").get("adPositionId"));
            assertEquals(true, last("onAdClosed").get("is_complete"));
        }
        // A show whose reload fails leaves no show pending: the next fetch reports its load.
        String rewardId = Constant.CHANNEL_AD_REWARD_ID;
        // Recycling drops the ready ad, and the empty id makes the load that realShow starts fail.
        reward.recycle();
        Constant.CHANNEL_AD_REWARD_ID = "";
        reward.realShow("s3");
        TestSupport.idle();
        assertEquals("onAdLoadFail", events.get(events.size() - 1));
        reward.recycle();
        Constant.CHANNEL_AD_REWARD_ID = rewardId;
        reward.realFetch("f2");
        TestSupport.idle();
        // The last event is this fetch's load success with f2, not a show for the abandoned s3.
        assertEquals("onAdLoadSuccess", events.get(events.size() - 1));
        assertEquals("f2", last("onAdLoadSuccess").get("adPositionId"));
    }

    private static void assertMainOpened(Activity splash) {
        // The splash hands over by starting MainActivity and finishing itself.
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashShowsAdThenOpensMainWhenClosed() {
        Activity splash = Robolectric.buildActivity(TOBIDSplashActivity.class).setup().get();
        // Idling lets the load complete and adds the ad view to the container, while MainActivity
        // is not yet started.
        TestSupport.idle();
        ViewGroup container = splash.findViewById(R.id.layout_splash_container);
        assertEquals(1, container.getChildCount());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Advancing the clock by the SDK's show time ends the ad, which removes its view and opens
        // MainActivity.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(WMSplashAd.SHOW_MILLIS));
        assertEquals(0, container.getChildCount());
        assertMainOpened(splash);
    }

    @Test
    public void splashClosedWhilePausedOpensMainOnResume() {
        ActivityController<TOBIDSplashActivity> controller =
                Robolectric.buildActivity(TOBIDSplashActivity.class).setup();
        TestSupport.idle();
        controller.pause();
        // The ad ends while the activity is paused, and the hand-over waits until resume.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(WMSplashAd.SHOW_MILLIS));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        controller.resume();
        assertMainOpened(controller.get());
    }

    @Test
    public void splashOpensMainAtOnceWhenSkippedOrLoadFails() {
        // With isOpenSplash false, setup alone opens MainActivity without any idle, and no ad view
        // is ever added.
        SpUtils.putBoolean(app, "isOpenSplash", false);
        Activity skipped = Robolectric.buildActivity(TOBIDSplashActivity.class).setup().get();
        assertMainOpened(skipped);
        TestSupport.idle();
        assertEquals(0, ((ViewGroup) skipped.findViewById(R.id.layout_splash_container)).getChildCount());

        SpUtils.putBoolean(app, "isOpenSplash", true);
        // An empty splash id makes the load fail, after which MainActivity opens once the looper
        // idles.
        TestSupport.setting("platform_ad_splash_id", "");
        Activity failed = Robolectric.buildActivity(TOBIDSplashActivity.class).setup().get();
        TestSupport.idle();
        assertMainOpened(failed);
    }
}
