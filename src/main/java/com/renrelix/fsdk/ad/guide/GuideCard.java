/*
 * Base for the floating guide cards. inflateView inflates the shared guide layout, caches its
 * views in a GuideViewHolder and wires the privacy, start-call, close and outside-touch handlers.
 * It then calls the subclass's bindContent to set type-specific text and images. Every handler
 * ends in callback.onClose.
 */
package com.renrelix.fsdk.ad.guide;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renrelix.fsdk.LayoutIds;
import com.renrelix.fsdk.ViewIds;
import com.renrelix.fsdk.callmonitor.model.PhoneNumberInfo;
import com.renrelix.fsdk.callmonitor.support.DurationFormatter;
import com.renrelix.fsdk.init.AppContext;

public abstract class GuideCard {

    protected GuideViewHolder viewHolder;

    protected GuideCallback callback;
    protected boolean showCloseButton;
    protected Context context;
    protected PhoneNumberInfo info;
    /**
     * Scratch rect reused by OutsideTouchListener to hold the content view's on-screen bounds.
     */
    Rect outRect = new Rect();

    public GuideCard(GuideCallback callback,PhoneNumberInfo info, boolean showCloseButton) {

        this.callback = callback;
        this.info = info;
        this.showCloseButton = showCloseButton;
        // The context comes from AppContext rather than the caller, so AppContext must be set
        // before a card inflates.
        this.context = AppContext.getContext();
    }

    public final View inflateView() {

        View viewContent = LayoutInflater.from(context).inflate(LayoutIds.spam_guide_layout,null);
        // viewHolder must be assigned before bindContent runs, because subclasses reach every view
        // through it.
        viewHolder = new GuideViewHolder(this,viewContent);

        // INVISIBLE rather than GONE keeps the missed-call label's space, so the layout does not
        // shift.
        if (showCloseButton) {
            viewHolder.missCallText.setVisibility(View.VISIBLE);

        } else {
            viewHolder.missCallText.setVisibility(View.INVISIBLE);
        }

        viewHolder.cardTime.setText(DurationFormatter.format(FloatGuideManager.displayTime));


        TextView mPrivacyView=(TextView)viewContent.findViewById(ViewIds.privacy_policy_tv);
        //下划线
        mPrivacyView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mPrivacyView.setOnClickListener(new PrivacyClickListener(this));

        viewContent.findViewById(ViewIds.start_call_btn_linear).setOnClickListener(new StartCallClickListener(this));

        viewContent.findViewById(ViewIds.close_iv).setOnClickListener(new CloseClickListener(this));



        View mCardViewGuideChildView = viewContent.findViewById(ViewIds.content);
        // 点击view之外的空白，关闭卡片view
        viewContent.setOnTouchListener(new OutsideTouchListener(this,mCardViewGuideChildView));

        bindContent();

        return viewContent;
    }

    public abstract void bindContent();

}
