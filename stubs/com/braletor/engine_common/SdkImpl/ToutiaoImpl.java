// Stand-in for the Toutiao (Ocean Engine) ad-tracking wrapper: that service is not here, so this only logs
// what it is given.
package com.braletor.engine_common.SdkImpl;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class ToutiaoImpl {
    private static final ToutiaoImpl INSTANCE = new ToutiaoImpl();

    public static ToutiaoImpl getInstance() {
        return INSTANCE;
    }

    public void init(Context target) {
        Log.i("ToutiaoImpl", "init " + target);
    }

    public void onResume(Activity target) {
        Log.i("ToutiaoImpl", "onResume " + target);
    }

    public void onPause(Activity target) {
        Log.i("ToutiaoImpl", "onPause " + target);
    }
}
