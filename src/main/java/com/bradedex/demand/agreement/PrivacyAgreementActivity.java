/*
 * Puts the latest agreement's view on screen and hands that agreement this activity.
 */
package com.bradedex.demand.agreement;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the agreement; its buttons run the accept and refuse of the agreement that opened it.
 */
public class PrivacyAgreementActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs getPrivacyAgreement to have run earlier in the same process, since the field is
        // static and starts null.
        PrivacyAgreementImp agreement = JkPrivacyAgreementSDK.sPrivacyAgreement;
        agreement.mPrivacyAgreementActivity = this;
        setContentView(agreement.privacyAgreementView());
    }
}
