/*
 * Sets the pager's scroll state to 0 and only then repopulates its pages.
 */
package com.duapps.search.ui.view;

class ScrollSettleRunnable implements Runnable {
    final SearchAdViewPager pager;

    ScrollSettleRunnable(SearchAdViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        pager.setScrollState(0);
        pager.populate();
    }
}
