/*
 * Card factory that builds the recommendation card from its layout resource and ignores the card
 * data, page type and container id.
 */
package com.duapps.resultcard.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.duapps.resultcard.PageType;
import com.duapps.resultcard.card.BaseCard;
import com.duapps.scene.LayoutRes;

/**
 * 推荐卡片
 */
public class RecommendCard extends CardFactory {
    @Override
    protected View createView(final Activity activity, final BaseCard card, int viewTypeCount,
                              final PageType pageType, final String containerId) {
        // Inflated without a parent and kept in the inherited view field before being returned.
        view = LayoutInflater.from(activity).inflate(LayoutRes.ds_recommend_card, null);
        return view;
    }
}
