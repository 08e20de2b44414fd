/*
 * Builds the ad-unlock card by inflating its layout without a parent. It keeps references to the
 * icon, title, description, action button, content area and switch, so binding code can fill them
 * without searching the view tree again.
 */
package com.duapps.resultcard.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duapps.resultcard.PageType;
import com.duapps.resultcard.card.BaseCard;
import com.duapps.scene.IdRes;
import com.duapps.scene.LayoutRes;

public class AdUnlockCardView extends CardFactory {
    @Override
    public View createView(Activity context, BaseCard data, int position, PageType pageType, String scene) {
        // With a null root, the layout's root parameters are not applied until the list attaches
        // the view; the view is also stored in the inherited view field.
        view = LayoutInflater.from(context).inflate(LayoutRes.ds_adunlock_card, null);
        iconView = (ImageView) view.findViewById(IdRes.recommend_icon);
        titleView = (TextView) view.findViewById(IdRes.ad_item_title);
        descView = (TextView) view.findViewById(IdRes.ad_item_desc);
        actionButton = (TextView) view.findViewById(IdRes.ad_card_action_btn);
        contentLayout = (RelativeLayout) view.findViewById(IdRes.adunlock_card_content);
        switchButton = (ImageButton) view.findViewById(IdRes.adunlock_switch);
        return view;
    }

    public RelativeLayout contentLayout;
    public ImageView iconView;
    public TextView titleView;
    public TextView descView;
    public TextView actionButton;
    public ImageButton switchButton;
}
