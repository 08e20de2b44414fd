package com.daldato.lazyswipe;

import com.daldato.lazyswipe.ui.FavoriteCurveGridView;
import com.daldato.lazyswipe.ui.IndexCallback;
import com.daldato.lazyswipe.util.SwipeSharedPref;

/**
 * Counts how often the favorites arc (index 1) is selected; the first time, the long-press guide
 * points at its items.
 */
class SwipeStateListener2 implements IndexCallback {
    final FullScreenWindowManager owner;

    SwipeStateListener2(FullScreenWindowManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSelect(int index) {
        if (index != 1) {
            return;
        }
        SwipeSharedPref prefs = SwipeSharedPref.getInstance();
        int count = prefs.getFavouriteCurveShowCountForGuide() + 1;
        prefs.setFavouriteCurveShowCountForGuide(count);
        if (count == 1 && owner.slideMenuView.getCurrentCurveView() instanceof FavoriteCurveGridView) {
            owner.showGuideView(((FavoriteCurveGridView) owner.slideMenuView.getCurrentCurveView())
                    .getLongPressGuidePosition());
        }
    }
}
