// Stand-in for the Huawei push wrapper: that service is not here, so this only logs
// what it is given.
package com.braletor.engine_common.SdkImpl;

import android.content.Context;
import android.util.Log;

public class HuaweianaImpl {
    private static final HuaweianaImpl INSTANCE = new HuaweianaImpl();

    public static HuaweianaImpl getInstance() {
        return INSTANCE;
    }

    public void initPush(Context target) {
        Log.i("HuaweianaImpl", "initPush " + target);
    }
}
