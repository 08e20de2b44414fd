/*
 * Builds the recommend card by inflating its layout without a parent and keeping its content area
 * for binding code. The inflated view is also stored in the inherited view field.
 */
package com.duapps.resultcard.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.duapps.resultcard.PageType;
import com.duapps.resultcard.card.BaseCard;
import com.duapps.scene.IdRes;
import com.duapps.scene.LayoutRes;

public class RecommendCardView extends CardFactory {
    public RelativeLayout contentLayout;

    @Override
    protected View createView(Activity context, BaseCard data, int position, PageType pageType, String scene) {
        view = LayoutInflater.from(context).inflate(LayoutRes.ds_recommend_card, null);
        contentLayout = (RelativeLayout) view.findViewById(IdRes.recommend_card_content);
        return view;
    }
}
