/*
 * Scrolls the pager horizontally, using page as a pixel x; for 0 it goes to minus the truncated
 * page space, for example 12.7 gives -12, and y stays 0.
 */
package com.duapps.search.ui.view;

class ScrollToPageRunnable implements Runnable {
    final SearchAdViewPager pager;
    final int page;

    ScrollToPageRunnable(SearchAdViewPager pager, int page) {
        this.pager = pager;
        this.page = page;
    }

    @Override
    public void run() {
        if (page == 0) {
            pager.scrollTo(page - (int) pager.getPageSpace(), 0);
        } else {
            pager.scrollTo(page, 0);
        }
    }
}
