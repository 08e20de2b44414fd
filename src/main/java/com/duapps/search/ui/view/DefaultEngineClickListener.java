/*
 * Handles a click on the default-engine view: it marks the search view focused, hides both result
 * lists, calls toggleSoftInput(true), tells any focus listener and opens the engines dialog.
 */
package com.duapps.search.ui.view;

import android.view.View;

import com.duapps.ad.base.LogHelper;

class DefaultEngineClickListener implements View.OnClickListener {
    final DuSearchView searchView;

    DefaultEngineClickListener(DuSearchView parent) {
        searchView = parent;
    }

    @Override
    public void onClick(View v) {
        LogHelper.d(DuSearchView.TAG, "mDefaultSearchEngine onClick");
        searchView.searchFocused = true;
        searchView.recordsListView.setVisibility(View.GONE);
        searchView.mySearchListView.setVisibility(View.GONE);
        searchView.toggleSoftInput(true);
        if (null != searchView.focusListener) {
            searchView.focusListener.onFocusStateChanged(true);
        }
        // The dialog is built once by showSearchEnginesDialog, and later clicks show that stored
        // instance again.
        if (null == searchView.enginesDialog) {
            searchView.showSearchEnginesDialog();
        } else {
            searchView.enginesDialog.show();
        }
    }
}
