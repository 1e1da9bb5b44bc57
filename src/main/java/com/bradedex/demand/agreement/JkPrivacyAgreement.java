package com.bradedex.demand.agreement;

public interface JkPrivacyAgreement {
    void show(JkPrivacyAgreementListener listener);

    void onResume();

    void setReplayInit();

    /**
     * Told once the user has agreed, or once no agreement is needed.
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
