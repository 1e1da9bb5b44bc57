// Stand-in for the TapTap SDK (see com.tapsdk.bootstrap.TapBootstrap): the settings that
// TapBootstrap keeps.
package com.tds.common.entities;

import android.content.Context;

public class TapConfig {
    public Context context;
    public String clientId;
    public String clientToken;
    public String serverUrl;
    public int regionType;
    public TapAntiAddictionConfig antiAddictionConfig;

    public static class Builder {
        private final TapConfig mConfig = new TapConfig();

        public Builder withAppContext(Context context) {
            mConfig.context = context;
            return this;
        }

        public Builder withClientId(String clientId) {
            mConfig.clientId = clientId;
            return this;
        }

        public Builder withClientToken(String clientToken) {
            mConfig.clientToken = clientToken;
            return this;
        }

        public Builder withServerUrl(String serverUrl) {
            mConfig.serverUrl = serverUrl;
            return this;
        }

        public Builder withRegionType(int regionType) {
            mConfig.regionType = regionType;
            return this;
        }

        public Builder withAntiAddictionConfig(TapAntiAddictionConfig config) {
            mConfig.antiAddictionConfig = config;
            return this;
        }

        public TapConfig build() {
            return mConfig;
        }
    }
}
