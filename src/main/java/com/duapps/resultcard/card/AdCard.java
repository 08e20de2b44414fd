/*
 * Result-page card holding a native ad view. When bound, it copies the ad's source and view type
 * for reports and hooks clicks to a "cl" report. On its first bind only, it reports "sh",
 * registers the ad view and counts an ad shown for the page. release unregisters the view.
 */
package com.duapps.resultcard.card;

import android.app.Activity;

import com.duapps.resultcard.CardType;
import com.duapps.resultcard.CardPrefs;
import com.duapps.resultcard.CardViewType;
import com.duapps.resultcard.PageType;
import com.duapps.resultcard.ui.CardFactory;
import com.duapps.resultcard.ui.ResultCardAdapter;
import com.duapps.resultcard.ui.ResultCardFactory;

/**
 * 结果页信息流广告卡片
 */
public class AdCard extends BaseCard {
    /**
     * 展示只上报一次
     */
    private boolean firstShow = true;

    /**
     * 广告卡片类型
     */
    private int cardType = -1;

    /**
     * 信息流卡片广告来源
     */
    private String sourceType = "unknown";

    /**
     * 信息流广告卡片View
     */
    private ResultCardFactory adCardView;

    public AdCard(PageType pageType, String scene) {
        super(pageType, scene);
    }

    @Override
    public CardViewType getKind() {
        return CardViewType.AD;
    }

    @Override
    public boolean canShow(PageType pageType) {
        return true;
    }

    @Override
    public String getCardKey() {
        return CardType.AD.key;
    }

    @Override
    public void bind(Activity activity, CardFactory factory, ResultCardAdapter adapter, int position) {
        super.bind(activity, factory, adapter, position);
        // Assumes the factory passed to an AdCard is a ResultCardFactory; anything else throws
        // ClassCastException.
        adCardView = (ResultCardFactory) factory;
        if (adCardView.cardView != null) {
            sourceType = adCardView.cardView.getSourceType();
            cardType = adCardView.cardView.getCardType();
            // The listener is replaced on every bind, so click reports carry the latest position.
            adCardView.cardView.setDXClickListener(new ClickForwarder(this, position));
            // firstShow belongs to this AdCard instance, so rebinding the same card does not
            // repeat the "sh" report, registerView or the shown count.
            if (firstShow) {
                firstShow = false;
                report("sh", position);
                adCardView.cardView.registerView();
                CardPrefs.addAdShown(activity, adapter.getResultPage().getKey(), 1);
            }
        }
    }

    @Override
    public void release() {
        super.release();
        // Returns early if bind never ran or ran with no cardView, so there is nothing to
        // unregister.
        if (adCardView == null || adCardView.cardView == null) {
            return;
        }
        adCardView.cardView.unregisterView();
    }

    /**
     * Read by BaseCard.report as adsrc. It stays "unknown", and getCardType stays -1, until a bind
     * finds a non-null cardView.
     */
    public String getSourceType() {
        return sourceType;
    }

    public int getCardType() {
        return cardType;
    }

}
