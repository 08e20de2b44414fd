package com.daldato.lazyswipe.ui;

public interface ActionCallback {

    /**
     * Called when the action fires.
     */
    void onTrigger();

}
