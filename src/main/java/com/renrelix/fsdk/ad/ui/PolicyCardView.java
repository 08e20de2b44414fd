/*
 * Shows the policy notice card. createView inflates its layout, fills the body from the
 * policy_content format string with the configured app label, underlines and links the URL view,
 * and bumps policy_count each time it runs while the policy is unaccepted. The OK button records
 * acceptance and closes via closeListener; the URL opens the policy page, calls the
 * DismissListener if set and has AdCardManager schedule a refresh.
 */
package com.renrelix.fsdk.ad.ui;

import android.graphics.Paint;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.renrelix.fsdk.LayoutIds;
import com.renrelix.fsdk.StringIds;
import com.renrelix.fsdk.ViewIds;
import com.renrelix.fsdk.callmonitor.support.SdkConfig;
import com.renrelix.fsdk.callmonitor.support.SystemUtils;

public final class PolicyCardView extends BaseCallView implements View.OnClickListener {
    private View rootView;
    private TextView contentView;
    private TextView urlView;
    private View okButton;

    DismissListener listener;

    @Override
    protected final void createView() {
        if (null == contextRef) {
            return;
        }
        rootView = View.inflate(contextRef.get(), LayoutIds.renrelix_policy_layout, null);
        urlView = (TextView) rootView.findViewById(ViewIds.policy_url);
        urlView.setMovementMethod(LinkMovementMethod.getInstance());
        urlView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        okButton = rootView.findViewById(ViewIds.ok_btn);

        contentView = (TextView) rootView.findViewById(ViewIds.primary_content);
        contentView.setText(contextRef.get().getResources().getString(StringIds.policy_content, SdkConfig.getInstance().getAppLabel()));

        urlView.setOnClickListener(this);
        okButton.setOnClickListener(this);
        // The body container is also routed to onClick, which acts only on ok_btn and policy_url,
        // so taps on it are consumed and ignored.
        rootView.findViewById(ViewIds.policy_content).setOnClickListener(this);
        // count how often the policy card is shown until it gets accepted
        if(SdkConfig.getInstance() != null && !SdkConfig.isSdkPolicyAccepted()) {
            SdkConfig.nextCount("policy_count");
        }
    }

    @Override
    protected final View getView() {
        return rootView;
    }

    /**
     * Empty: this card keeps the layout's own background.
     */
    @Override
    protected final void setBackgroundRes(int layoutId) {

    }

    @Override
    protected final void bindData() {
    }

    @Override
    public final void onClick(final View view) {
        if(view.getId() == ViewIds.ok_btn) {
            // Recorded before closing, so later createView calls stop bumping policy_count.
            SdkConfig.getInstance().setSdkPolicyAccepted();
            if (null != closeListener) {
                closeListener.onClose();
            }
        } else if(view.getId() == ViewIds.policy_url) {
            SystemUtils.openPolicyPage();
            if(null != listener) {
                listener.dismiss();
            }
            AdCardManager.getInstance().scheduleRefresh();

        }
    }
}
