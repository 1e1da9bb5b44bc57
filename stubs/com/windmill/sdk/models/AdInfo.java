// Stand-in for the WindMill ad SDK (see com.windmill.sdk.WindMillAd): what a shown ad earned,
// which for a stand-in ad is nothing.
package com.windmill.sdk.models;

public class AdInfo {
    /**
     * Always "0" here, not the ad's real eCPM.
     */
    public String geteCPM() {
        return "0";
    }

    public String getCurrency() {
        return "CNY";
    }
}
