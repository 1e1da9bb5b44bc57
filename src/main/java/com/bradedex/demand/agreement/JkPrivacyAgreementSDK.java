/*
 * Static entry to the agreement. It collects application listeners into a list that
 * PrivacyAgreementImp holds, and builds one agreement per activity. The latest agreement is kept
 * where PrivacyAgreementActivity finds it.
 */
package com.bradedex.demand.agreement;

import android.app.Activity;
import android.app.Application;

import com.bradedex.demand.agreement.util.PrivacyAgreementBuild;

import java.util.ArrayList;

public class JkPrivacyAgreementSDK {
    /**
     * Null until the first getPrivacyAgreement call.
     */
    static PrivacyAgreementImp sPrivacyAgreement;

    /**
     * The build's settings take effect as they are set; the agreement needs nothing more before an
     * activity shows it.
     */
    public static void registerInit(Application application, PrivacyAgreementBuild build) {
    }

    public static void registerApplicationListener(JkPrivacyAgreement.ApplicationListener listener) {
        // The list is made on the first registration; a listener registered twice is kept twice.
        if (PrivacyAgreementImp.mApplicationListener == null) {
            PrivacyAgreementImp.mApplicationListener = new ArrayList<>();
        }
        PrivacyAgreementImp.mApplicationListener.add(listener);
    }

    /**
     * The agreement of this activity; PrivacyAgreementImp reads the activity while it is built.
     */
    public static JkPrivacyAgreement getPrivacyAgreement(Activity activity) {
        // Each call replaces the agreement that PrivacyAgreementActivity will take up, so the most
        // recent launch wins.
        PrivacyAgreementImp.mActivity = activity;
        sPrivacyAgreement = new PrivacyAgreementImp() {
        };
        return sPrivacyAgreement;
    }
}
