/*
 * Reports the first scroll of the result page list only once. The first scroll state other than 0
 * (idle) sets the layout's shared hasLoaded flag and sends "ds_rpage_scroll"; once hasLoaded is
 * true, nothing more is reported.
 */
package com.duapps.resultcard.ui;

import android.widget.AbsListView;

import com.duapps.utils.ReportSender;

class ScrollStateListener implements AbsListView.OnScrollListener {
    final MultiCardResultPageLayout layout;

    ScrollStateListener(MultiCardResultPageLayout l) {
        layout = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != 0 && !layout.hasLoaded) {
            layout.hasLoaded = true;
            ReportSender.getInstance(layout.context).reportString("ds_rpage_scroll", "scroll");
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

}
