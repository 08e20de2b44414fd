/*
 * Callback a card fires when the user acts on it; it takes no arguments.
 */
package com.daldato.lazyswipe.ad.extra;

public interface CardActionListener {
    void onCardAction();
}
