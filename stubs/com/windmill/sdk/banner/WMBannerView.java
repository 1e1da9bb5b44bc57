// Stand-in for the WindMill ad SDK (see com.windmill.sdk.WindMillAd): a plain banner, a grey bar
// labelled "AD" with a close control. It reports shown once attached, clicked on a tap and
// closed from its close control.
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

    public WMBannerView(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
        TextView label = new TextView(context);
        label.setText("AD");
        label.setTextColor(Color.WHITE);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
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
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onAdClicked(new AdInfo());
            }
        });
    }

    public void setAutoAnimation(boolean autoAnimation) {
    }

    public void setAdListener(WMBannerAdListener listener) {
        mListener = listener;
    }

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
        if (mReady) {
            mListener.onAdShown(new AdInfo());
        }
    }
}
