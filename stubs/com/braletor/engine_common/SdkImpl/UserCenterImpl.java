// Stand-in for the user-center account wrapper: that service is not here, so this only logs
// what it is given.
package com.braletor.engine_common.SdkImpl;

import android.content.Context;
import android.util.Log;

public class UserCenterImpl {
    private static final UserCenterImpl INSTANCE = new UserCenterImpl();

    public static UserCenterImpl getInstance() {
        return INSTANCE;
    }

    public void init(Context target) {
        Log.i("UserCenterImpl", "init " + target);
    }
}
