// Stand-in for the TrackingIO analytics wrapper: that service is not here, so this only logs
// what it is given.
package com.braletor.engine_common.SdkImpl;

import android.content.Context;
import android.util.Log;

public class TrackingIoImpl {
    private static final TrackingIoImpl INSTANCE = new TrackingIoImpl();

    public static TrackingIoImpl getInstance() {
        return INSTANCE;
    }

    public void init(Context target) {
        Log.i("TrackingIoImpl", "init " + target);
    }
}
