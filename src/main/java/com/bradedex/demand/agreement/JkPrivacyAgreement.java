/*
 * The agreement's contract: show it with a close listener, forward each resume of the activity
 * showing it, and the listener types that the host activity and the application register.
 */
package com.bradedex.demand.agreement;

public interface JkPrivacyAgreement {
    void show(JkPrivacyAgreementListener listener);

    void onResume();

    void setReplayInit();

    /**
     * Told once the app may go on: the user agreed, refused where refusing is allowed, or no
     * agreement is needed.
     */
    interface ApplicationListener {
        void agreementAccept();
    }

    /**
     * Told when the agreement is done with and the app goes on.
     */
    interface JkPrivacyAgreementListener {
        void close();
    }
}
