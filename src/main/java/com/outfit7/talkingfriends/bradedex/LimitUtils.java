/*
 * Writes the verified flag and the age to the limit_utils preferences file in one edit, so readers
 * never see one without the other. It needs the app context from Application to be available.
 */
package com.outfit7.talkingfriends.bradedex;

import android.content.Context;

import com.braletor.main.Application;

/**
 * Keeps whether the user's real name is verified, and the age that the verification gave.
 */
public class LimitUtils {
    public static final String PREFERENCES = "limit_utils";
    private static final LimitUtils INSTANCE = new LimitUtils();

    public static LimitUtils getInstance() {
        return INSTANCE;
    }

    public void saveVeriftStateAndAge(int age) {
        Application.getAppContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putBoolean("verify_state", true)
                .putInt("age", age)
                .apply();
    }
}
