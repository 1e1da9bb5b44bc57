/*
 * Shared helpers for the Robolectric tests: they override entries of the SdkConfig properties,
 * follow the activity that a screen started, and reach private static fields by reflection.
 * setting records the original value of each key in sSaved the first time that key is overridden.
 * reset replays those values and then clears the SDK and app singletons. Every test class must
 * call reset after each test, or its overrides and registered listeners carry into the next test.
 */
package com.braletor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.braletor.engine_common.utils.SdkConfig;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * What the tests share: settings overrides, the host's step to the next activity, and the reset of
 * the app's static state, which outlives a test in Robolectric but not a real process.
 */
public final class TestSupport {
    /**
     * Maps each key to its value before the first override, or null when the key was absent. Later
     * overrides of the same key keep that first value.
     */
    private static final Map<String, String> sSaved = new HashMap<>();

    private TestSupport() {
    }

    /** Overrides one setting of sdk_config.properties until reset(); null removes it. */
    public static void setting(String key, String value) {
        Properties properties = (Properties) get(SdkConfig.getInstance(), SdkConfig.class, "mProperties");
        if (!sSaved.containsKey(key)) {
            sSaved.put(key, properties.getProperty(key));
        }
        if (value == null) {
            properties.remove(key);
        } else {
            properties.setProperty(key, value);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs what is queued, then creates and shows the activity that `from` started. */
    public static Activity open(Activity from) {
        // Idles first so that a startActivity posted to the main looper has run. If nothing was
        // started, next is null and the line below throws NullPointerException.
        idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Puts the app's static state back as a new process has it; each test class calls it @After. */
    public static void reset() {
        // Calling setting here does not change sSaved, because every key is already present, so
        // iterating over it while calling setting is allowed. A saved null removes the key again.
        for (Map.Entry<String, String> saved : sSaved.entrySet()) {
            setting(saved.getKey(), saved.getValue());
        }
        sSaved.clear();
        ((Collection<?>) get(com.braletor.engine_common.event.EventBus.getInstance(),
                com.braletor.engine_common.event.EventBus.class, "mListeners")).clear();
        set("com.bradedex.demand.agreement.PrivacyAgreementImp", "mApplicationListener", null);
        set("com.braletor.lib_billing.common.BillStartUp", "sPurchase", null);
        ((Collection<?>) get(null, com.braletor.ads.AdStarUp.class, "sAdapters")).clear();
        set("com.braletor.channel.ad.adapter.TOBIDInit", "isInited", false);
        set("com.tapsdk.bootstrap.account.TDSUser", "sCurrentUser", null);
        set("com.tapsdk.antiaddiction.AntiAddictionKit", "sAgeLimit", 18);
    }

    /**
     * Reads a field declared on type itself, not an inherited one; target is null for a static
     * field.
     */
    public static Object get(Object target, Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void set(String type, String name, Object value) {
        try {
            Field field = Class.forName(type).getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
