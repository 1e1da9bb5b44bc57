/*
 * At creation, reads the isOpenSplash preference through SpUtils to decide whether to fetch a
 * splash ad. It then always calls next, which is empty here and left to subclasses.
 */
package com.braletor.ads.splash;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import com.braletor.utils.SpUtils;

/**
 * The splash opens the game after two go-aheads: this class gives the first once the ad is
 * fetched, the subclass's ad gives the other. Where isOpenSplash is stored false, the ad is
 * skipped and the game opens at once.
 */
public abstract class SplashCommon extends Activity {
    protected boolean mCanJump = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An absent key reads as true, so the ad is fetched unless something stored false.
        if (SpUtils.getBoolean(this, "isOpenSplash", true)) {
            fetchSplashAd();
        } else {
            mCanJump = true;
        }
        next();
    }

    protected void setFlagWindow() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public abstract void fetchSplashAd();

    public void next() {
    }
}
