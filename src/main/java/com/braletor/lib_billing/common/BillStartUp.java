/*
 * Picks the purchase manager at app start from the build flavor, with one named flavor getting its
 * own subclass. It registers the manager with EventBus so that it hears the activity's pause and
 * resume codes; calling this twice leaves both managers registered.
 */
package com.braletor.lib_billing.common;

import android.app.Application;

import com.braletor.bill.TapTapPurchaseManager;
import com.braletor.engine_common.event.EventBus;
import com.braletor.lib_billing.BuildConfig;

/**
 * Creates the purchase manager of this build's flavor and registers it for the app's events.
 */
public class BillStartUp {
    private static CommonPurchase sPurchase;

    public static void initApplication(Application application) {
        if ("taptap".equals(BuildConfig.FLAVOR)) {
            sPurchase = new TapTapPurchaseManager();
        } else {
            sPurchase = new CommonPurchase();
        }
        EventBus.getInstance().register(sPurchase);
    }

    public static CommonPurchase getPurchase() {
        return sPurchase;
    }
}
