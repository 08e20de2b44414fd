/*
 * Fills the shared guide layout for strange-number cards (showType 5): blue background, title line
 * hidden, the number as card title, the detail as content when present, and fixed strange-number
 * text and button label.
 */
package com.renrelix.fsdk.ad.guide;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.renrelix.fsdk.DrawableIds;
import com.renrelix.fsdk.StringIds;
import com.renrelix.fsdk.callmonitor.model.PhoneNumberInfo;
import com.renrelix.fsdk.callmonitor.support.DensityUtil;

/**
 * 陌生卡片
 */
public final class StrangeGuideCard extends GuideCard{

    public StrangeGuideCard(GuideCallback callback,PhoneNumberInfo info, boolean showCloseButton){
        super(callback,info,showCloseButton);
    }

    @Override
    public final void bindContent() {
        viewHolder.cardBackground.setBackgroundDrawable(this.context.getResources().getDrawable(DrawableIds.du_caller_bluefloatview_bg));
        viewHolder.titleTv.setVisibility(View.GONE);
        LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams)viewHolder.contentTv.getLayoutParams();
        // The content has 25 dp side margins and 55 dp top and bottom margins, taller than the
        // identify card's 43 dp, converted with dp2px.
        contentParams.setMargins(DensityUtil.dp2px(25.0F),DensityUtil.dp2px(55.0F),DensityUtil.dp2px(25.0F),DensityUtil.dp2px(55.0F));
        FrameLayout.LayoutParams backgroundParams = (FrameLayout.LayoutParams)viewHolder.cardBackground.getLayoutParams();
        // Background margins are reset to zero whatever the layout sets.
        backgroundParams.setMargins(0, 0, 0, 0);
        viewHolder.headIcon.setImageResource(DrawableIds.dc_icon_idenfied);
        // An empty detail hides the content line.
        if(TextUtils.isEmpty(this.info.detail)) {
            viewHolder.cardContent.setVisibility(View.GONE);
        } else {
            viewHolder.cardContent.setText(this.info.detail);
        }
        viewHolder.cardTitle.setText(this.info.number);
        viewHolder.contentTv.setText(StringIds.guide_strange_content);
        viewHolder.warnIcon.setVisibility(View.GONE);
        viewHolder.startCallButton.setText(StringIds.guide_strange_btn_text);
    }

}
