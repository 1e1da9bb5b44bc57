/*
 * Drives one first launch end to end under Robolectric and prints each step. FirstActivity opens
 * the agreement, and tapping agree leads to the splash. After five seconds of looper time, the
 * splash hands over to the next activity. Each screen is reached through TestSupport.open, so each
 * step depends on the one before having started an activity.
 */
package com.braletor;

import static com.braletor.TestSupport.open;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bradedex.demand.FirstActivity;
import com.bradedex.privacy.agreement.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Starts the app as its host would, from the launcher, and prints its log: the README's
 * "start" command. Robolectric has already created the manifest's Application.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        // Sends Android log output to standard out, so the run prints it.
        ShadowLog.stream = System.out;
        Activity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        Activity agreement = open(first);
        System.out.println("== showing " + agreement.getLocalClassName() + "; tapping agree");
        agreement.findViewById(R.id.btn_jk_agree).performClick();
        Activity splash = open(first);
        System.out.println("== showing " + splash.getLocalClassName() + "; waiting for the splash ad");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Activity main = open(splash);
        System.out.println("== showing " + main.getLocalClassName());
    }
}
