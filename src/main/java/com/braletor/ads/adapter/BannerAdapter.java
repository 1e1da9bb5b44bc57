/*
 * Places the view that getView returns straight onto the window's decor view with FrameLayout
 * parameters. The view is either docked by gravity or offset by margins, and the adapter records
 * that it is shown. getViewConfig measures where the view ended up and reports the show, with that
 * geometry, through onAdShowSuccess.
 */
package com.braletor.ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.braletor.ads.BradedexAdType;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * A banner stands on the activity's decor view, at the top (location 0) or the bottom (any other
 * location), or at a given point.
 */
public abstract class BannerAdapter extends BaseAdapter {
    /**
     * Set true by a successful attach; nothing in this class sets it back.
     */
    protected boolean isShowBanner = false;

    public BannerAdapter(Context context, String adPositionId, BradedexAdType bradedexAdType) {
        super(context, adPositionId, bradedexAdType);
    }

    public abstract void showBanner(boolean isShow);

    public abstract View getView();

    public void realShow(Activity activity, int location, String adPositionId) {
        // Location 0 gives TOP|CENTER_HORIZONTAL; 1, 2 and -1 all give BOTTOM|CENTER_HORIZONTAL.
        // Both sizes wrap the view's content.
        int gravity = (location == 0 ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL;
        attach(activity, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
    }

    public void realShow(Activity activity, int positionX, int positionY, String adPositionId) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        // Margins are in pixels from the decor view's top-left. For example, (20, 300) puts the
        // view's corner 20 px right and 300 px down.
        params.leftMargin = positionX;
        params.topMargin = positionY;
        attach(activity, params);
    }

    private void attach(Activity activity, FrameLayout.LayoutParams params) {
        View view = getView();
        if (view == null) {
            return;
        }
        // A view may have only one parent. Detaching it first lets a repeated show move the banner
        // instead of throwing IllegalStateException.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ((FrameLayout) activity.getWindow().getDecorView()).addView(view, params);
        isShowBanner = true;
    }

    /**
     * Puts where the view stands and its size into ad_view_config, and reports the show.
     */
    public void getViewConfig(View view, Map<Object, Object> map) {
        JSONObject config = new JSONObject();
        // A null view still reports, with the config "{}".
        if (view != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            try {
                // Screen position and current size. For example, a 1080×150 view at (0, 1800)
                // gives {"x":0,"y":1800,"width":1080,"height":150}; before layout, width and
                // height are 0.
                config.put("x", location[0]).put("y", location[1])
                        .put("width", view.getWidth()).put("height", view.getHeight());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The entry is added to the caller's map, so that map must be mutable; the same map is
        // what the listener receives.
        map.put("ad_view_config", config.toString());
        onAdShowSuccess(map);
    }
}
