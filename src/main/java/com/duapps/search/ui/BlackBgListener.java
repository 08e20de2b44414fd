/*
 * Shows the search window's black background view while the search bar has focus, and hides it,
 * keeping its layout space, when focus leaves; nothing happens if the layout has no such view.
 */
package com.duapps.search.ui;

import android.view.View;

import com.duapps.search.ViewIds;
import com.duapps.search.ui.view.OnSearchFocusListener;

class BlackBgListener implements OnSearchFocusListener {
    final SearchWindow owner;

    BlackBgListener(SearchWindow window) {
        owner = window;
    }

    @Override
    public void onFocusStateChanged(boolean isFocused) {
        if (owner.rootView.findViewById(ViewIds.black_bg) != null) {
            if (isFocused) {
                owner.rootView.findViewById(ViewIds.black_bg).setVisibility(View.VISIBLE);
            } else {
                owner.rootView.findViewById(ViewIds.black_bg).setVisibility(View.INVISIBLE);
            }
        }
    }
}
