package com.daldato.lazyswipe;

import com.daldato.lazyswipe.ui.ActionCallback;

/**
 * When the pull-down ad card starts to be dragged, the long-press guide goes and the favorites
 * leave edit mode, so the card has the screen to itself.
 */
class CloseCallback implements ActionCallback {
    final FullScreenWindowManager owner;

    CloseCallback(FullScreenWindowManager owner) {
        this.owner = owner;
    }

    @Override
    public void onDragStart() {
        owner.removeGuideView();
        if (owner.slideMenuView != null && owner.slideMenuView.getCurrentCurveView() != null) {
            owner.slideMenuView.getCurrentCurveView().endDrag();
        }
    }
}
