/*
 * Callback with one info string, registered on cards through setAdCardClickListener.
 */
package com.daldato.lazyswipe.ad.extra;

public interface OnAdCardClickListener {
    void onCardClick(String info);
}
