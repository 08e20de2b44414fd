/*
 * Looks up the views of the inflated guide layout once and holds them, so GuideCard and its
 * subclasses can set text, images and visibility without repeated findViewById calls. The public
 * fields are filled only in the constructor; an id missing from the layout leaves its field null.
 */
package com.renrelix.fsdk.ad.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrelix.fsdk.ViewIds;

/**
 * spam+identify
 *
 */
public final class GuideViewHolder {

    public TextView contentTv;

    public TextView titleTv;

    public View cardBackground;

    public TextView missCallText;

    public ImageView headIcon;
    public TextView cardTitle;
    public TextView cardContent;
    public TextView cardTime;
    public TextView startCallButton;
    public ImageView warnIcon;

    final GuideCard owner;

    /**
     * content must be the view inflated from the guide layout; if an id maps to a different widget
     * type, the cast throws ClassCastException.
     */
    public GuideViewHolder(GuideCard card,View content) {
       owner = card;

        this.contentTv = (TextView) content.findViewById(ViewIds.content_tv);
        this.titleTv = (TextView) content.findViewById(ViewIds.title_tv);
        this.cardBackground = content.findViewById(ViewIds.card_rl_bg);

        this.headIcon = (ImageView) content.findViewById(ViewIds.head_iv);
        this.cardTitle = (TextView) content.findViewById(ViewIds.card_title);
        this.cardContent = (TextView) content.findViewById(ViewIds.card_content);
        this.cardTime = (TextView) content.findViewById(ViewIds.card_time);
        this.warnIcon = (ImageView) content.findViewById(ViewIds.spam_warn_iv);
        this.missCallText = (TextView) content.findViewById(ViewIds.miss_call_tv);
        this.startCallButton = (TextView) content.findViewById(ViewIds.start_call_btn);


    }
}
