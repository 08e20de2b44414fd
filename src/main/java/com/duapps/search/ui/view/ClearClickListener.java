/*
 * Click handler for the clear button of the owning DuSearchView: it empties the search field, puts
 * focus back on it and hides the records list.
 */
package com.duapps.search.ui.view;

import android.view.View;

/**
 * 清除按钮的点击监听.
 */

class ClearClickListener implements View.OnClickListener {
    final DuSearchView searchView;

    ClearClickListener(DuSearchView view) {
        this.searchView = view;
    }

    @Override
    public void onClick(View view) {
        searchView.searchEditText.setText("");
        // 将光标移动到搜索框上
        searchView.searchEditText.requestFocus();
        searchView.showRecordsList(false);
    }
}
