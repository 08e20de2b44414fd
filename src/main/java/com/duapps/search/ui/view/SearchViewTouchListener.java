/*
 * On every touch, calls toggleSoftInput(true) on the search view and returns false, so the touched
 * view still handles the event itself.
 */
package com.duapps.search.ui.view;

import android.view.MotionEvent;
import android.view.View;

class SearchViewTouchListener implements View.OnTouchListener {
    final DuSearchView searchView;

    SearchViewTouchListener(DuSearchView parent) {
        searchView = parent;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        searchView.toggleSoftInput(true);
        return false;
    }
}
