// Stand-in for the WindMill ad SDK (see com.windmill.sdk.WindMillAd): the splash puts a plain ad,
// a dark panel with the app's title and description, in the container, reports loaded and
// presented, and closes on a tap or after SHOW_MILLIS.
package com.windmill.sdk.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.windmill.sdk.WMAdRequest;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

public class WMSplashAd {
    public static final long SHOW_MILLIS = 3000;
    private final Activity mActivity;
    private final WMSplashAdRequest mRequest;
    private final WMSplashAdListener mListener;
    private boolean mClosed = false;

    public WMSplashAd(Activity activity, WMSplashAdRequest request, WMSplashAdListener listener) {
        mActivity = activity;
        mRequest = request;
        mListener = listener;
    }

    /**
     * The panel is drawn locally, not served, unlike the SDK's splash.
     */
    public void loadAdAndShow(final ViewGroup container) {
        mRequest.load(new WMAdRequest.LoadResult() {
            @Override
            public void loaded(String placementId) {
                mListener.onSplashAdSuccessLoad(placementId);
                final TextView ad = new TextView(mActivity);
                ad.setText("AD\n" + mRequest.mAppTitle + "\n" + mRequest.mAppDesc);
                ad.setGravity(Gravity.CENTER);
                ad.setTextColor(Color.WHITE);
                ad.setBackgroundColor(Color.rgb(0x1A, 0x23, 0x7E));
                container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                final AdInfo adInfo = new AdInfo();
                mListener.onSplashAdSuccessPresent(adInfo);
                ad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onSplashAdClicked(adInfo);
                        close(container, ad, adInfo);
                    }
                });
                WMAdRequest.post(new Runnable() {
                    @Override
                    public void run() {
                        close(container, ad, adInfo);
                    }
                }, SHOW_MILLIS);
            }

            @Override
            public void failed(WindMillError error, String placementId) {
                mListener.onSplashAdFailToLoad(error, placementId);
            }
        });
    }

    private void close(ViewGroup container, View ad, AdInfo adInfo) {
        if (mClosed) {
            return;
        }
        mClosed = true;
        container.removeView(ad);
        // Always null here; the SDK passes a splash eye ad when the network offers one.
        mListener.onSplashClosed(adInfo, null);
    }
}
