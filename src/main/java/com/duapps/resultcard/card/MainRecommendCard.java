/*
 * Main recommendation card. It can show on any page, reports under the MAIN_RECOMMEND key, and
 * binds nothing beyond the base class.
 */
package com.duapps.resultcard.card;

import android.app.Activity;

import com.duapps.resultcard.CardType;
import com.duapps.resultcard.CardViewType;
import com.duapps.resultcard.PageType;
import com.duapps.resultcard.ui.CardFactory;
import com.duapps.resultcard.ui.ResultCardAdapter;

/**
 * 主推荐卡片
 */
public class MainRecommendCard extends BaseCard {

    public MainRecommendCard(PageType page, String scene) {
        super(page, scene);
    }

    @Override
    public CardViewType getKind() {
        return CardViewType.MAIN_RECOMMEND;
    }


    @Override
    public boolean canShow(PageType pageType) {
        // Ignores pageType and always allows the card.
        return true;
    }


    @Override
    public String getCardKey() {
        return CardType.MAIN_RECOMMEND.key;
    }

    @Override
    public void bind(Activity activity, CardFactory cardView, ResultCardAdapter adapter, int position) {
        // BaseCard.bind is empty, so binding has no effect.
        super.bind(activity, cardView, adapter, position);
    }
}
