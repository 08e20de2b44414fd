/*
 * Fills the shared guide layout for spam cards (showType 1 and 2) with a red background, a fixed
 * spam title and text, and the raw number as content.
 */
package com.renrelix.fsdk.ad.guide;

import com.renrelix.fsdk.DrawableIds;
import com.renrelix.fsdk.StringIds;
import com.renrelix.fsdk.callmonitor.model.PhoneNumberInfo;
import com.renrelix.fsdk.theme.ThemeAttributes;

/**
 * 垃圾卡片
 */
public final class SpamGuideCard extends GuideCard {

    public SpamGuideCard(GuideCallback callback, PhoneNumberInfo info, boolean showCloseButton){
       super(callback,info,showCloseButton);

    }

    @Override
    public final void bindContent() {
        viewHolder.contentTv.setText(StringIds.guide_spam_content);
        viewHolder.titleTv.setText(StringIds.guide_spam_title);
        viewHolder.cardBackground.setBackgroundDrawable(this.context.getResources().getDrawable(DrawableIds.du_caller_redfloatview_bg));
        int[] themeIcons = ThemeAttributes.getThemeAttributes(context);
        // Index 1 of the theme icon array is used when ThemeAttributes returns one; null falls
        // back to the default spam icon.
        viewHolder.headIcon.setImageResource(themeIcons == null ? DrawableIds.dc_icon_spam : themeIcons[1]);
        viewHolder.cardTitle.setText(StringIds.du_caller_call_spam);
        viewHolder.cardContent.setText(this.info.number);
    }

}
