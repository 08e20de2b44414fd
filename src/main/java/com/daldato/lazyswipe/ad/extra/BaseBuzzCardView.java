package com.daldato.lazyswipe.ad.extra;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Base of the buzz (trending words) cards: the sid they are shown for and the listener told when
 * one of their links is clicked.
 */
public abstract class BaseBuzzCardView extends LinearLayout {
    final Context context;
    final int sourceId;
    CardActionListener actionListener;

    public BaseBuzzCardView(Context context, int sourceId) {
        super(context);
        this.context = context;
        this.sourceId = sourceId;
        setOrientation(VERTICAL);
    }

    public void setCustomClickListener(CardActionListener listener) {
        this.actionListener = listener;
    }
}
