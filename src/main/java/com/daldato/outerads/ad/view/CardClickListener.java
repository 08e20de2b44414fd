package com.daldato.outerads.ad.view;

/**
 * Told when the user clicks an ad card.
 */
public interface CardClickListener {
    void onCardClick();
}
