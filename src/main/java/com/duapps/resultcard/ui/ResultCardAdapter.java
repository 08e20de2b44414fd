/*
 * Adapts a list of cards to a ListView and gives each ad card its own view type, so the list
 * recycles an ad card's view only for that same card. Each card kind's factory builds the view and
 * is stored as the view's tag for reuse, and the card itself binds the data. An ad card whose
 * factory yields no ad view is queued for removal on the next main-thread pass.
 */
package com.duapps.resultcard.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.duapps.resultcard.CardViewType;
import com.duapps.resultcard.PageType;
import com.duapps.resultcard.card.AdCard;
import com.duapps.resultcard.card.BaseCard;

public class ResultCardAdapter extends ArrayAdapter<BaseCard> {

    public ResultCardAdapter(Activity context, ListView innerscroller, List<BaseCard> data, PageType pageType, String scene) {
        super(context, 0, data);
        this.activity = context;
        this.listView = innerscroller;
        this.cards = data;
        this.resultPage = pageType;
        this.scene = scene;
        // every ad card gets its own view type after the regular ones
        int adTypeId = CardViewType.values().length;
        // The size is read once, and ids are assigned in list order: with 5 kinds, the first ad
        // card gets 5 and the second gets 6.
        for (int i = 0, count = this.cards.size(); i < count; i++) {
            BaseCard card = this.cards.get(i);
            if (card.getKind() == CardViewType.AD) {
                adTypeIds.put(card, adTypeId);
                adTypeId++;
            }
        }
    }

    /**
     * This is the same list given to the superclass, so removing cards from it changes what the
     * adapter shows.
     */
    final List<BaseCard> cards;
    private String scene;
    private final Activity activity;
    private final PageType resultPage;
    private ListView listView;

    public PageType getResultPage() {
        return resultPage;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseCard data = getItem(position);

        CardFactory cardFactory;
        // A view is built only when there is none to recycle; a recycled view of the same type
        // yields its factory from the tag.
        if (convertView == null) {
            cardFactory = data.getKind().createCardView();

            convertView = cardFactory.createView(activity, data, position, resultPage, scene);
            convertView.setTag(cardFactory);
            boolean remove = false;
            // For ad cards the factory is expected to be a ResultCardFactory; a null cardView
            // means it returned a blank placeholder.
            if (data instanceof AdCard) {
                ResultCardFactory resultCardFactory = (ResultCardFactory) cardFactory;
                if (resultCardFactory.cardView == null) {
                    remove = true;
                }
            }
            if (remove) {
                scheduleRemoval(data);
            }
        } else {
            cardFactory = (CardFactory) convertView.getTag();
        }

        // Binding runs for both new and recycled views.
        data.bind(activity, cardFactory, this, position);
        return convertView;
    }

    private void scheduleRemoval(BaseCard data) {
        if (removalTask == null) {
            removalTask = new CardRemovalTask(this);
        }
        removalTask.schedule(data);
    }

    @Override
    public int getItemViewType(int position) {
        BaseCard data = getItem(position);
        // Only ad cards present when the adapter was built have an id in the map; all other kinds
        // use their ordinal, which stays below the first ad id.
        if (data.getKind() == CardViewType.AD) {
            return adTypeIds.get(data);
        }
        return data.getKind().ordinal();
    }

    @Override
    public int getViewTypeCount() {
        // This is fixed at construction as kinds plus one per ad card: 5 kinds and 2 ads give 7.
        return CardViewType.values().length + adTypeIds.size();
    }

    private final Map<BaseCard, Integer> adTypeIds = new HashMap<BaseCard, Integer>();

    public final void refreshCards() {

        // Every card is unbound first, so the data change rebinds the visible rows from scratch.
        for (BaseCard c : this.cards) {
            c.unbind();
        }
        notifyDataSetChanged();
    }

    public final void stopCards() {
        for (BaseCard c : this.cards) {
            c.release();
        }
    }

    /**
     * Shared with CardRemovalTask, which clears it after each run; null means no removal is
     * pending.
     */
    CardRemovalTask removalTask;
}
