// Stand-in for the TapTap update service (see com.tapsdk.bootstrap.TapBootstrap): it only logs.
package com.taptap.services.update;

import android.content.Context;
import android.util.Log;

public class TapUpdate {
    public static void init(Context context, String clientId, String clientToken) {
        Log.i("TapUpdate", "init " + clientId);
    }
}
