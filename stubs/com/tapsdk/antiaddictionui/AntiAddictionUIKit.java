// Stand-in for the TapTap anti-addiction SDK (see com.tapsdk.bootstrap.TapBootstrap): it keeps
// the callback, lets every started user in (code 500, on the main looper) and logs the game
// time calls.
package com.tapsdk.antiaddictionui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AntiAddictionUIKit {
    public static final int LOGIN_SUCCESS = 500;
    private static final String TAG = "AntiAddictionUIKit";
    private static AntiAddictionUICallback sCallback;

    public static void setAntiAddictionCallback(AntiAddictionUICallback callback) {
        sCallback = callback;
    }

    /**
     * No identity check opens here; the SDK verifies the user's real name and age before it
     * answers.
     */
    public static void startupWithTapTap(Activity activity, String userIdentifier) {
        Log.i(TAG, "startupWithTapTap " + userIdentifier);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                sCallback.onCallback(LOGIN_SUCCESS, null);
            }
        });
    }

    public static void enterGame() {
        Log.i(TAG, "enterGame");
    }

    public static void leaveGame() {
        Log.i(TAG, "leaveGame");
    }

    public static void exit() {
        Log.i(TAG, "exit");
    }
}
