// Stand-in for the TapTap sign-in SDK (see com.tapsdk.bootstrap.TapBootstrap): a login without a
// client id fails; any other makes a local user whose authData holds fresh TapTap tokens. The
// answer comes on the main looper.
package com.tapsdk.bootstrap.account;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tapsdk.bootstrap.Callback;
import com.tapsdk.bootstrap.TapBootstrap;
import com.tapsdk.bootstrap.exceptions.TapError;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class TDSUser {
    private static TDSUser sCurrentUser;
    private final Map<String, Object> mData = new HashMap<>();

    public static TDSUser currentUser() {
        return sCurrentUser;
    }

    /**
     * The permissions are ignored and no TapTap authorization screen opens, while the SDK asks the
     * user for these scopes and signs in through its server.
     */
    public static void loginWithTapTap(Activity activity, final Callback<TDSUser> callback, String... permissions) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TapBootstrap.getConfig() == null || TextUtils.isEmpty(TapBootstrap.getConfig().clientId)) {
                    callback.onFail(new TapError(400, "client id is missing"));
                    return;
                }
                Map<String, Object> taptap = new HashMap<>();
                taptap.put("kid", UUID.randomUUID().toString());
                taptap.put("access_token", UUID.randomUUID().toString());
                taptap.put("token_type", "mac");
                taptap.put("mac_key", UUID.randomUUID().toString());
                taptap.put("mac_algorithm", "hmac-sha-1");
                taptap.put("unionid", UUID.randomUUID().toString());
                Map<String, Object> authData = new HashMap<>();
                authData.put("taptap", taptap);
                TDSUser user = new TDSUser();
                user.mData.put("authData", authData);
                sCurrentUser = user;
                callback.onSuccess(user);
            }
        });
    }

    public static void logOut() {
        sCurrentUser = null;
    }

    public Object get(String key) {
        return mData.get(key);
    }
}
