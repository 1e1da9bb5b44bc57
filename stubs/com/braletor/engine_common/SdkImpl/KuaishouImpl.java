// Stand-in for the Kuaishou ad-tracking wrapper: that service is not here, so this only logs
// what it is given.
package com.braletor.engine_common.SdkImpl;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class KuaishouImpl {
    private static final KuaishouImpl INSTANCE = new KuaishouImpl();

    public static KuaishouImpl getInstance() {
        return INSTANCE;
    }

    public void init(Context target) {
        Log.i("KuaishouImpl", "init " + target);
    }

    public void onResume(Activity target) {
        Log.i("KuaishouImpl", "onResume " + target);
    }

    public void onPause(Activity target) {
        Log.i("KuaishouImpl", "onPause " + target);
    }
}
