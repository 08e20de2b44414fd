/*
 * AdFragmentListener for SearchFragmentActivity. A search from the ad page loads its URL through
 * loadPage, and a network failure swaps the container to the no-network fragment.
 */
package com.duapps.search.ui.act;

import com.duapps.search.ViewIds;
import com.duapps.search.ui.content.AdFragmentListener;
import com.duapps.search.ui.content.NoNetFragment;

class SearchFragmentCallback implements AdFragmentListener {

    final SearchFragmentActivity activity;

    SearchFragmentCallback(SearchFragmentActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onSearch(String url) {
        activity.loadPage(url, 2);
    }

    @Override
    public void onNetworkUnavailable() {
        NoNetFragment noNetFragment = (NoNetFragment) activity.fragmentManager.findFragmentByTag("noNetFragment");
        if (noNetFragment == null) {
            noNetFragment = new NoNetFragment();
        }
        // A fragment found by tag is reused. The isAdded check skips the replace when it already
        // shows, so repeated failures do not queue more transactions.
        if (!noNetFragment.isAdded()) {
            activity.fragmentManager
                    .beginTransaction()
                    .replace(ViewIds.container, noNetFragment, "noNetFragment")
                    .commitAllowingStateLoss();
        }
    }
}
