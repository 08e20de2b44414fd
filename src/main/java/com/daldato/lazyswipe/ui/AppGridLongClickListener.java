/*
 * Starts a drag in the favourites grid on a long press. The press is always consumed, so no click
 * follows it.
 */
package com.daldato.lazyswipe.ui;

import android.view.View;
import android.widget.AdapterView;

import com.daldato.lazyswipe.provider.item.BaseItem;
import com.daldato.lazyswipe.provider.item.Item;
import com.daldato.lazyswipe.util.StatsReporter;

class AppGridLongClickListener implements AdapterView.OnItemLongClickListener {
    final SlideMenuView menu;

    AppGridLongClickListener(SlideMenuView menu) {
        this.menu = menu;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Always reads grid 1, the favourites, whatever AdapterView sent the event.
        Item item = (Item) menu.gridAdapters[1].getItems().get(position);
        // BaseItem entries cannot be dragged, but the event is still consumed.
        if (item instanceof BaseItem) {
            return true;
        }

        menu.favoriteGridView.beginDrag(position);
        StatsReporter.reportNumber(menu.context, "ds_smbc", "ds_smee", 1);
        return true;
    }
}
