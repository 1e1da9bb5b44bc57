// Stand-in for the TapTap anti-addiction SDK (see com.tapsdk.bootstrap.TapBootstrap).
package com.tapsdk.antiaddictionui;

import java.util.Map;

public interface AntiAddictionUICallback {
    void onCallback(int code, Map<String, Object> data);
}
