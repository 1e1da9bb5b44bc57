// Stand-in for the TapTap anti-addiction SDK (see com.tapsdk.bootstrap.TapBootstrap): the age
// range of the stand-in user, an adult unless set otherwise.
package com.tapsdk.antiaddiction;

public class AntiAddictionKit {
    /**
     * Never reassigned: always 18, not the user's verified age range.
     */
    private static int sAgeLimit = 18;

    public static int currentUserAgeLimit() {
        return sAgeLimit;
    }
}
