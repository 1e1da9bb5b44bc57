// Stand-in for the Baidu analytics wrapper: that service is not here, so this only logs
// what it is given.
package com.braletor.engine_common.SdkImpl;

import android.content.Context;
import android.util.Log;

public class BaiduImpl {
    private static final BaiduImpl INSTANCE = new BaiduImpl();

    public static BaiduImpl getInstance() {
        return INSTANCE;
    }

    public void init(Context target) {
        Log.i("BaiduImpl", "init " + target);
    }
}
