/*
 * Reacts to edits in the search field while it is focused, switching to suggestions for non-blank
 * text and to the history list for blank text. beforeTextChanged stores the trimmed old text in
 * pendingTag. onTextChanged uses it to skip edits that leave the trimmed text unchanged, such as
 * added or deleted spaces.
 */
package com.duapps.search.ui.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.duapps.ad.base.LogHelper;

class SearchTextWatcher implements TextWatcher {
    final DuSearchView searchView;

    SearchTextWatcher(DuSearchView view) {
        this.searchView = view;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int oldLength, int newLength) {
        // 当输入搜索框获取焦点，并且搜索词发生改变的时候才进行联想词匹配
        if (!searchView.searchFocused) {
            return;
        }
        String searchText = charSequence.toString().trim();
        // Equal trimmed text, ignoring case, means only whitespace or a same-length replacement
        // changed. For example, typing a space after "cat" gives start 3, oldLength 0 and
        // newLength 1, so subText is " " and the method returns early.
        if (!TextUtils.isEmpty(searchText) && searchText.equalsIgnoreCase(searchView.pendingTag)) {
            if (oldLength > 0 && newLength == 0) {
                // 说明是从软键盘进行删除
                LogHelper.d(DuSearchView.TAG, "删除空格");
                return;
            }
            // onTextChanged receives the text after the change, so substring(start, start +
            // newLength) is exactly the inserted part.
            String subText = charSequence.toString().substring(start, start + newLength);
            if (TextUtils.isEmpty(subText.trim())) {
                // 说明是空格
                LogHelper.d(DuSearchView.TAG, "添加空格");
                return;
            }
            if (oldLength == newLength) {
                // 说明是从软键盘进行替换
                LogHelper.d(DuSearchView.TAG, "软键盘覆盖");
                return;
            }
        }
        // Any non-blank text hides the keyboard and shows suggestions; blank text goes back to the
        // history list.
        if (searchText.length() > 0) {
            searchView.clearArea.setVisibility(View.VISIBLE);
            searchView.logoDivider.setVisibility(View.VISIBLE);
            searchView.toggleSoftInput(false);
            searchView.showRecordsList(false);
            searchView.updateSuggestions(searchText);
        } else {
            searchView.clearArea.setVisibility(View.GONE);
            searchView.logoDivider.setVisibility(View.GONE);
            // 显示搜索记录
            searchView.records = searchView.historyDb.getRecentRecords();
            searchView.recordsAdapter.setItems(searchView.records);
            searchView.showRecordsList(true);
            // 失去焦点时使它重新获取焦点
            if (!searchView.searchEditText.isFocused()) {
                LogHelper.d(DuSearchView.TAG, "mSearchEditText.isFocused");
                searchView.searchEditText.requestFocus();
            } else {
                searchView.toggleSoftInput(true);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        searchView.pendingTag = charSequence.toString().trim();
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
