// Stand-in for the WindMill ad SDK (see com.windmill.sdk.WindMillAd): a plain banner, a grey bar
// of at least 320 x 50 dp, labelled "AD" at its start with a close control at its end. It reports
// shown once it has been laid out after each attach, clicked on a tap and closed from its close
// control.
package com.windmill.sdk.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.windmill.sdk.WMAdRequest;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

public class WMBannerView extends FrameLayout {
    private WMBannerAdListener mListener;
    private boolean mReady = false;
    private boolean mShowPending = false;

    public WMBannerView(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
        float density = context.getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (320 * density));
        setMinimumHeight((int) (50 * density));
        int padding = (int) (8 * density);
        setPadding(padding, 0, padding, 0);
        TextView label = new TextView(context);
        label.setText("AD");
        label.setTextColor(Color.WHITE);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setContentDescription("close");
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onAdClosed(new AdInfo());
            }
        });
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onAdClicked(new AdInfo());
            }
        });
    }

    /**
     * Empty body here: the setting is ignored, while the SDK's banner uses it to animate between
     * refreshed ads.
     */
    public void setAutoAnimation(boolean autoAnimation) {
    }

    public void setAdListener(WMBannerAdListener listener) {
        mListener = listener;
    }

    /**
     * Loads once and never refreshes, so onAdAutoRefreshed and onAdAutoRefreshFail are never
     * called here, unlike the SDK's banner, which reloads by itself.
     */
    public void loadAd(WMBannerAdRequest request) {
        request.load(new WMAdRequest.LoadResult() {
            @Override
            public void loaded(String placementId) {
                mReady = true;
                mListener.onAdLoadSuccess(placementId);
            }

            @Override
            public void failed(WindMillError error, String placementId) {
                mListener.onAdLoadError(error, placementId);
            }
        });
    }

    public boolean isReady() {
        return mReady;
    }

    public void destroy() {
        mReady = false;
        removeAllViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mShowPending = mReady;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mShowPending) {
            mShowPending = false;
            mListener.onAdShown(new AdInfo());
        }
    }
}
