/*
 * Build options for the agreement; the one option sets a static flag, so it applies process-wide.
 */
package com.bradedex.demand.agreement.util;

public class PrivacyAgreementBuild {
    /**
     * Turns the agreement's Logger on or off.
     */
    public void setDebug(boolean debug) {
        Logger.isDebug = debug;
    }
}
