/*
 * Depends on app start having run BillStartUp.initApplication and AdStarUp.initApplicatcion. The
 * first supplies the manager used here; without the second, the adapter set is empty and the loop
 * does nothing.
 */
package com.braletor.activity;

import android.app.Activity;
import android.os.Bundle;

import com.braletor.ads.AdStarUp;
import com.braletor.ads.adapter.BaseAdapter;
import com.braletor.engine_common.event.EventBus;
import com.braletor.lib_billing.common.BillStartUp;

/**
 * The game's activity; the game engine itself is not here. It hands itself to the purchase
 * manager and to the ad adapters, and tells the app when the game pauses (-2) and resumes (-1).
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BillStartUp.getPurchase().initSdk(this);
        for (BaseAdapter adapter : AdStarUp.getAdapters()) {
            adapter.setUp(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // fireEvent runs every listener, the purchase manager included, synchronously before
        // onResume returns.
        EventBus.getInstance().fireEvent(-1, null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getInstance().fireEvent(-2, null);
    }
}
