/*
 * Root overlay of the search window that turns each back key into one step: clear search focus,
 * step back in or remove the result page, or else close the window.
 */
package com.duapps.search.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.FrameLayout;

class SearchWindowLayout extends FrameLayout {
    final SearchWindow owner;

    SearchWindowLayout(SearchWindow window, Context context) {
        super(context);
        owner = window;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // A back key right after a settings window opened passes through once without acting,
            // and the skip is used up.
            if (SearchWindow.consumeBackKey) {
                SearchWindow.consumeBackKey = false;
                return super.dispatchKeyEvent(event);
            }
            long current = System.currentTimeMillis();
            if (current - owner.lastKeyTime < 500) {
                // 过滤重复事件
                return super.dispatchKeyEvent(event);
            }
            owner.lastKeyTime = current;
            // Returning false after a step reports the event as unhandled, yet keeps it from the
            // child views.
            if (owner.searchBar.isSearchFocused()) {
                owner.searchBar.handleBack();
                return false;
            }
            if (owner.resultPage != null && owner.resultContainer != null) {
                if (!owner.resultPage.goBackIfPossible()) {
                    owner.contentContainer.removeView(owner.resultContainer);
                    owner.resultContainer = null;
                }
                return false;
            }
            owner.close();
        }

        return super.dispatchKeyEvent(event);
    }
}
