// Stand-in for the iQIYI ad-tracking wrapper: that service is not here, so this only logs
// what it is given.
package com.braletor.engine_common.SdkImpl;

import android.content.Context;
import android.util.Log;

public class AiqiyiImpl {
    private static final AiqiyiImpl INSTANCE = new AiqiyiImpl();

    public static AiqiyiImpl getInstance() {
        return INSTANCE;
    }

    public void init(Context target) {
        Log.i("AiqiyiImpl", "init " + target);
    }
}
