// Stand-in for the Tencent GDT ad-tracking wrapper: that service is not here, so this only logs
// what it is given.
package com.braletor.engine_common.SdkImpl;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class GdtImpl {
    private static final GdtImpl INSTANCE = new GdtImpl();

    public static GdtImpl getInstance() {
        return INSTANCE;
    }

    public void init(Context target) {
        Log.i("GdtImpl", "init " + target);
    }

    public void startApp(Activity target) {
        Log.i("GdtImpl", "startApp " + target);
    }
}
