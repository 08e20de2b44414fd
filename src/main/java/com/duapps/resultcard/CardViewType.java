/*
 * Maps each card kind to the view class that renders it, and creates a fresh view of that class
 * through reflection.
 */
package com.duapps.resultcard;

import com.duapps.resultcard.ui.AdUnlockCardView;
import com.duapps.resultcard.ui.CardFactory;
import com.duapps.resultcard.ui.RecommendCard;
import com.duapps.resultcard.ui.RecommendCardView;
import com.duapps.resultcard.ui.ResultCardFactory;

public enum CardViewType {

    AD(ResultCardFactory.class),
    ADUNLOCK(AdUnlockCardView.class),
    MAIN_RECOMMEND(RecommendCard.class),
    COMMON_RECOMMEND(RecommendCardView.class);

    Class<? extends CardFactory> cardClass;

    private CardViewType(Class<? extends CardFactory> cardClass) {
        this.cardClass = cardClass;
    }


    public CardFactory createCardView() {
        CardFactory cache = null;
        try {
            // newInstance needs a public no-argument constructor. On InstantiationException or
            // IllegalAccessException the stack trace is printed and null is returned, so callers
            // get null rather than an exception.
            cache = cardClass.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return cache;
    }

}
