/*
 * Same scroll as ScrollToPageRunnable: page is a pixel x, and 0 becomes minus the truncated page
 * space, for example 8.9 gives -8; y stays 0.
 */
package com.duapps.search.ui.view;

class ScrollToPositionRunnable implements Runnable {
    final SearchAdViewPager pager;
    final int page;

    ScrollToPositionRunnable(SearchAdViewPager pager, int page) {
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
