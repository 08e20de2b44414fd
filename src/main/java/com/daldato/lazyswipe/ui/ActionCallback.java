package com.daldato.lazyswipe.ui;

public interface ActionCallback {

    /**
     * Called when the pull-down ad card starts to be dragged.
     */
    void onDragStart();

}
