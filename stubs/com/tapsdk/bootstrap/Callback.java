// Stand-in for the TapTap sign-in SDK (see com.tapsdk.bootstrap.TapBootstrap).
package com.tapsdk.bootstrap;

import com.tapsdk.bootstrap.exceptions.TapError;

public interface Callback<T> {
    void onSuccess(T result);

    void onFail(TapError error);
}
