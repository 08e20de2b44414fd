/*
 * Collects cards whose views could not be built and removes them from the adapter in one
 * main-thread pass, then refreshes the list.
 */
package com.duapps.resultcard.ui;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;

import com.duapps.resultcard.card.BaseCard;

class CardRemovalTask implements Runnable {
    final ResultCardAdapter adapter;

    public CardRemovalTask(ResultCardAdapter adapter) {
        this.adapter = adapter;

        this.pendingCards = new HashSet<BaseCard>();
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void run() {
        handler.removeCallbacks(this);
        adapter.cards.removeAll(pendingCards);
        pendingCards.clear();
        // Clearing the adapter's reference makes the next removal create a new task.
        adapter.removalTask = null;
        adapter.notifyDataSetChanged();
    }

    void schedule(BaseCard data) {
        pendingCards.add(data);
        // Removing before posting keeps a single pending run, so cards scheduled before it runs
        // are removed together; the set drops duplicates.
        handler.removeCallbacks(this);
        handler.post(this);
    }

    private final HashSet<BaseCard> pendingCards;
    private final Handler handler;
}
