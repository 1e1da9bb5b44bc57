// Stand-in for the O7 game-services wrapper: that service is not here, so this only logs
// what it is given.
package com.braletor.engine_common.SdkImpl;

import android.app.Application;
import android.util.Log;

public class O7SdkImpl {
    private static final O7SdkImpl INSTANCE = new O7SdkImpl();

    public static O7SdkImpl getInstance() {
        return INSTANCE;
    }

    public void initApplication(Application application, boolean debug, String vendor) {
        Log.i("O7SdkImpl", "initApplication " + application + " " + debug + " " + vendor);
    }
}
