/*
 * Runs the launch: builds an agreement bound to this activity and shows it. When its listener
 * reports close, this starts the splash activity and finishes itself. Every resume is forwarded to
 * the same agreement.
 */
package com.bradedex.demand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bradedex.demand.agreement.JkPrivacyAgreement;
import com.bradedex.demand.agreement.JkPrivacyAgreementSDK;
import com.braletor.channel.ad.splash.TOBIDSplashActivity;

/**
 * The launcher: shows the privacy agreement and, once it is done with, opens the splash.
 */
public class FirstActivity extends Activity {
    private JkPrivacyAgreement mPrivacyAgreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here before onResume, which always follows onCreate, so the field is never null when
        // onResume reads it.
        mPrivacyAgreement = JkPrivacyAgreementSDK.getPrivacyAgreement(this);
        mPrivacyAgreement.show(new JkPrivacyAgreement.JkPrivacyAgreementListener() {
            @Override
            public void close() {
                startActivity(new Intent(FirstActivity.this, TOBIDSplashActivity.class));
                // Finishing takes this activity off the back stack, so Back from the splash does
                // not land on the launcher again.
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPrivacyAgreement.onResume();
    }
}
