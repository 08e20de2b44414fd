package com.daldato.lazyswipe;

import android.view.View;

import com.daldato.lazyswipe.provider.item.SearchItem;

/**
 * The panel's search bar opens search as the Tools arc's search item does, and closes the panel.
 */
class SearchBarClickListener implements View.OnClickListener {
    final FullScreenWindowManager owner;

    SearchBarClickListener(FullScreenWindowManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        new SearchItem(owner.context).onClick(v);
    }
}
