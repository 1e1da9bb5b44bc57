// Stand-in for the WindMill ad SDK (see WindMillAd): a request keeps its placement id. Loads
// answer on the main looper: an empty placement id fails, any other succeeds and makes the ad
// ready.
package com.windmill.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Map;

public class WMAdRequest {
    public static final int ERROR_NO_PLACEMENT = 600100;
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String mPlacementId;

    public interface LoadResult {
        void loaded(String placementId);

        void failed(WindMillError error, String placementId);
    }

    /**
     * The user id and options are ignored and dropped here, while the SDK's request keeps them and
     * sends them with the load.
     */
    public WMAdRequest(String placementId, String userId, Map<String, Object> options) {
        mPlacementId = placementId;
    }

    public void load(final LoadResult result) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(mPlacementId)) {
                    result.failed(new WindMillError(ERROR_NO_PLACEMENT, "placement id is empty"), mPlacementId);
                } else {
                    result.loaded(mPlacementId);
                }
            }
        });
    }

    public static void post(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }
}
