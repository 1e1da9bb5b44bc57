/*
 * Builds the agreement screen from a layout and routes its two buttons to one Listener. Callers
 * create it with init, then set the title, content and listener, and then call
 * privacyAgreementView. Title and content set after that call do not reach a view already made.
 */
package com.bradedex.demand.agreement.view;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bradedex.privacy.agreement.R;

/**
 * The agreement's content view. Title and content may be set from any thread; they are put into
 * the view when it is made.
 */
public class PrivacyAgreementViewV2 {
    private final Activity mActivity;
    private volatile String mTitle = "";
    private volatile String mContent = "";
    /**
     * Replaced by each userAcceptClick. It must be set before a button is tapped, since the click
     * handlers call it without a check.
     */
    private Listener mListener;

    public interface Listener {
        void accept();

        void refusedTo();
    }

    private PrivacyAgreementViewV2(Activity activity) {
        mActivity = activity;
    }

    public static PrivacyAgreementViewV2 init(Activity activity) {
        return new PrivacyAgreementViewV2(activity);
    }

    public void setProtocolContentView(String title, String content) {
        mTitle = title;
        mContent = content;
    }

    public void userAcceptClick(Listener listener) {
        mListener = listener;
    }

    public View privacyAgreementView() {
        // Each call inflates a fresh view. With no parent given, the root's layout attributes are
        // not applied until the view is added somewhere.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.jk_show_protocol_content_layout, null);
        ((TextView) view.findViewById(R.id.tv_jk_show_protocol_top)).setText(mTitle);
        ((TextView) view.findViewById(R.id.tv_protocol_desc)).setText(Html.fromHtml(mContent));
        view.findViewById(R.id.btn_jk_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so a later userAcceptClick still takes
                // effect on this view.
                mListener.accept();
            }
        });
        view.findViewById(R.id.btn_jk_unagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.refusedTo();
            }
        });
        return view;
    }
}
