/*
 * Handles a tap in one of the slide menu's app grids. It reports a stat for the tapped position,
 * runs the item's own click and passes the item's tag to the menu's result listener.
 */
package com.daldato.lazyswipe.ui;

import android.view.View;
import android.widget.AdapterView;

import com.daldato.lazyswipe.provider.item.BaseItem;
import com.daldato.lazyswipe.provider.item.Item;
import com.daldato.lazyswipe.util.StatsReporter;

class AppGridItemClickListener implements AdapterView.OnItemClickListener {
    final SlideMenuView menu;
    /**
     * Selects which entry of menu.gridAdapters this listener reads. It is fixed when the listener
     * is created.
     */
    private int gridIndex;

    public AppGridItemClickListener(SlideMenuView menu, int grid) {
        this.menu = menu;
        this.gridIndex = grid;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Item item = (Item) menu.gridAdapters[gridIndex].getItems().get(position);

        // Grids 0, 1 and 2 each report under their own stat key. Any other index reports nothing
        // but still handles the click.
        if (gridIndex == 0) {
            StatsReporter.reportNumber(menu.context, "ds_racpk", String.valueOf(position), 1);
        } else if (1 == gridIndex) {
            StatsReporter.reportNumber(menu.context, "ds_facpk", String.valueOf(position), 1);
        } else if (2 == gridIndex) {
            StatsReporter.reportNumber(menu.context, "ds_sscpk", String.valueOf(position), 1);
        }

        // While the current grid is dragging, only BaseItem entries respond. Other items are
        // ignored, and no result is sent.
        if (menu.currentView.isDragActive() && !(item instanceof BaseItem)) {
            return;
        }

        item.onClick(view);
        if (menu.itemClickListener != null) {
            menu.itemClickListener.onResult(item.getTag());
        }
    }

}
