/*
 * Shows the activity's black_bg overlay while the search bar has focus and hides it when focus
 * leaves. INVISIBLE keeps its layout space. Nothing happens if the current layout has no such
 * view.
 */
package com.duapps.search.ui.act;

import android.view.View;

import com.duapps.search.ViewIds;
import com.duapps.search.ui.view.OnSearchFocusListener;

class BlackBgListener implements OnSearchFocusListener {

    final SearchFragmentActivity activity;

    BlackBgListener(SearchFragmentActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onFocusStateChanged(boolean hasFocus) {
        if (activity.findViewById(ViewIds.black_bg) != null) {
            if (hasFocus) {
                activity.findViewById(ViewIds.black_bg).setVisibility(View.VISIBLE);
            } else {
                activity.findViewById(ViewIds.black_bg).setVisibility(View.INVISIBLE);
            }
        }
    }

}
