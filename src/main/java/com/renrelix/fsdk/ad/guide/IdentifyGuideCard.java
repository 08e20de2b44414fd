/*
 * Fills the shared guide layout for identify cards (showType 3 and 4): blue background, title line
 * hidden and wider content margins. The title is the number's type label, else its name, else the
 * number itself. The title is also merged, in blue, into the content text through
 * ReflectionArgs.setHtmlText.
 */
package com.renrelix.fsdk.ad.guide;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.renrelix.fsdk.DrawableIds;
import com.renrelix.fsdk.StringIds;
import com.renrelix.fsdk.callmonitor.model.PhoneNumberInfo;
import com.renrelix.fsdk.callmonitor.support.CallTypeHelper;
import com.renrelix.fsdk.callmonitor.support.DensityUtil;
import com.renrelix.fsdk.reflect.ReflectionArgs;

public final class IdentifyGuideCard extends GuideCard {

    public IdentifyGuideCard(GuideCallback callback,PhoneNumberInfo info, boolean showCloseButton){
       super(callback,info,showCloseButton);
    }

    @Override
    public final void bindContent() {

        viewHolder.cardBackground.setBackgroundDrawable(this.context.getResources().getDrawable(DrawableIds.du_caller_bluefloatview_bg));
        viewHolder.titleTv.setVisibility(View.GONE);
        LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams)viewHolder.contentTv.getLayoutParams();
        // dp2px scales the 25 dp sides and 43 dp top and bottom with screen density.
        contentParams.setMargins(DensityUtil.dp2px(25.0F),DensityUtil.dp2px(43.0F),DensityUtil.dp2px(25.0F),DensityUtil.dp2px(43.0F));
        FrameLayout.LayoutParams backgroundParams = (FrameLayout.LayoutParams)viewHolder.cardBackground.getLayoutParams();
        backgroundParams.setMargins(0, 0, 0, 0);
        viewHolder.headIcon.setImageResource(DrawableIds.dc_icon_idenfied);
        String title;
        // A positive type picks the label and icon from CallTypeHelper; zero or negative falls
        // back to the name, then the number. Example: type 0 with an empty name shows the raw
        // number.
        if(info.type > 0 && info.type != 0) {
            title = this.context.getString(CallTypeHelper.getLabelRes(this.info.type));
            viewHolder.headIcon.setImageResource(CallTypeHelper.getIconRes(this.info.type));
        } else {
            if(TextUtils.isEmpty(info.name)) {
                title = info.number;
            } else {
                title = info.name;
            }
        }

        // An empty detail hides the content line instead of leaving a blank row.
        if(TextUtils.isEmpty(this.info.detail)) {
            viewHolder.cardContent.setVisibility(View.GONE);
        } else {
            viewHolder.cardContent.setText(this.info.detail);
        }

        viewHolder.cardTitle.setText(title);
        ReflectionArgs.setHtmlText(viewHolder.contentTv, this.context.getString(StringIds.guide_identify_content), this.context.getString(StringIds.guide_identify_content_right), title, "#1F9CF6");
        viewHolder.warnIcon.setVisibility(View.GONE);
        viewHolder.startCallButton.setText(StringIds.guide_identify_btn_text);
    }

}
