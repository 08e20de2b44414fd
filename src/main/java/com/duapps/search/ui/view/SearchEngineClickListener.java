/*
 * Switches the current search engine when an engine entry is tapped, updates the engine icon and
 * closes the engines dialog if it is showing.
 */
package com.duapps.search.ui.view;

import android.view.View;

import com.duapps.search.ViewIds;

class SearchEngineClickListener implements View.OnClickListener {
    final DuSearchView searchView;

    SearchEngineClickListener(DuSearchView parent) {
        searchView = parent;
    }

    @Override
    public void onClick(View v) {
        // Without an engine manager or an engine list, the click is ignored.
        if (null != searchView.engineManager && null != searchView.engineManager.getEngines()) {
            // Each engine view carries its engine name as a tag under search_engine_name_id, and
            // that name is used to look up the engine.
            String engineName = (String) v.getTag(ViewIds.search_engine_name_id);
            searchView.currentEngine = searchView.engineManager.getEngine(engineName);
            searchView.engineIcon.setImageBitmap(searchView.currentEngine.smallIcon);
            if (null != searchView.enginesDialog && searchView.enginesDialog.isShowing()) {
                searchView.enginesDialog.dismiss();
            }
        }
    }
}
