package com.daldato.lazyswipe;

import com.daldato.lazyswipe.ui.ConditionCallback;
import com.daldato.lazyswipe.ui.DragCurveGridView;

/**
 * BACK on the panel: closes the long-press guide if shown, else leaves edit mode, else closes the
 * panel. BACK is always consumed.
 */
class BackPressHandler implements ConditionCallback {
    final FullScreenWindowManager owner;

    BackPressHandler(FullScreenWindowManager owner) {
        this.owner = owner;
    }

    @Override
    public boolean canProceed() {
        DragCurveGridView current = owner.slideMenuView.getCurrentCurveView();
        if (owner.guideShown) {
            owner.removeGuideView();
        } else if (current != null && current.isDragActive()) {
            current.endDrag();
        } else {
            SwipeManager.getInstance().stopTrigger(true);
        }
        return true;
    }
}
