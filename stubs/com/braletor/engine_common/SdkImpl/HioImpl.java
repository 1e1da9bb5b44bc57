// Stand-in for the Huawei HiAnalytics wrapper: that service is not here, so this only logs
// what it is given.
package com.braletor.engine_common.SdkImpl;

import android.content.Context;
import android.util.Log;

public class HioImpl {
    private static final HioImpl INSTANCE = new HioImpl();

    public static HioImpl getInstance() {
        return INSTANCE;
    }

    public void init(Context target) {
        Log.i("HioImpl", "init " + target);
    }
}
