package com.duapps.resultcard.ui;

import android.app.Activity;
import android.view.View;

import com.duapps.resultcard.CardFailReportBuilder;
import com.duapps.resultcard.PageType;
import com.duapps.resultcard.adbase.BaseCardView;
import com.duapps.resultcard.adbase.CardType;
import com.duapps.resultcard.card.BaseCard;

public class ResultCardFactory extends CardFactory {
    @Override
    public View createView(Activity context, BaseCard data, int position, PageType pageType, String scene) {

        cardView = ResultCardManager.getAdLoader(pageType.getShownCount()).createCard(CardType.RESULTCARD, pageType, scene);
        // When no ad card can be built, an empty View fills the slot and failure code 6 is
        // reported with the position; the adapter then removes that card.
        if (cardView == null) {
            view = new View(context);
            CardFailReportBuilder builder = new CardFailReportBuilder();
            builder.setPageType(pageType).setErrorCode(6).setPosition(position);
            builder.build().reportFailure("ds_rccrf", scene);
        } else {
            view = cardView;
        }
        return view;
    }

    /**
     * Left null on failure; ResultCardAdapter checks this to decide whether to remove the card.
     */
    public BaseCardView cardView;
}
