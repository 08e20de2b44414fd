/*
 * Sends both adapter change and invalidation notices to the pager's dataSetChanged, so the pager
 * treats the two the same way.
 */
package com.duapps.search.ui.view;

import android.database.DataSetObserver;

class PagerDataObserver extends DataSetObserver {
    final SearchAdViewPager pager;

    PagerDataObserver(SearchAdViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onChanged() {
        pager.dataSetChanged();
    }

    @Override
    public void onInvalidated() {
        pager.dataSetChanged();
    }
}
