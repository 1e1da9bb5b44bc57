// Stand-in for the TapTap SDK (see com.tapsdk.bootstrap.TapBootstrap).
package com.tds.common.entities;

public class TapAntiAddictionConfig {
    public final boolean enable;

    public TapAntiAddictionConfig(boolean enable) {
        this.enable = enable;
    }
}
