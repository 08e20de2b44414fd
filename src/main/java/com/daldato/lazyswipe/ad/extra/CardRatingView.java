package com.daldato.lazyswipe.ad.extra;

import android.content.Context;
import android.widget.RatingBar;

/**
 * The star rating of an ad card.
 */
public class CardRatingView extends RatingBar {
    public CardRatingView(Context context) {
        super(context);
        setNumStars(5);
        setIsIndicator(true);
    }
}
