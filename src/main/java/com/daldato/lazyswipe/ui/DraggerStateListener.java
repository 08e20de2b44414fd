/*
 * Callback reporting a dragger's expanded state together with a payed flag.
 */
package com.daldato.lazyswipe.ui;

public interface DraggerStateListener {
    void onStateChanged(boolean expanded, boolean payed);
}
