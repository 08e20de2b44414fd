/*
 * Lets the favourites grid delete items while it is dragging. A deleted app is removed from the
 * stored favourites and from adapter 1. The menu's add entry is then appended where there is room.
 */
package com.daldato.lazyswipe.ui;

import java.util.List;

import com.daldato.lazyswipe.adapter2.ItemActionListener;
import com.daldato.lazyswipe.provider.item.BaseItem;
import com.daldato.lazyswipe.provider.item.Item;
import com.daldato.lazyswipe.util.SwipeSharedPref;

class AppListCallback implements ItemActionListener {
    final SlideMenuView menu;

    AppListCallback(SlideMenuView menu) {
        this.menu = menu;
    }

    @Override
    public boolean isDeleteEnabled() {
        // Deletion is allowed only while the favourites grid is dragging.
        return menu.favoriteGridView.isDragActive();
    }

    @Override
    public void onItemDelete(int position) {
        // grid 1 holds the favorite apps
        String packageName = (String) ((Item) menu.gridAdapters[1]
                .getItems().get(position)).getTag();
        // The add entry cannot be deleted. Its tag ends with favorite_app_add.
        if (packageName.endsWith("favorite_app_add")) {
            return;
        }
        // The stored favourites are updated before the adapter, so both drop the same package.
        SwipeSharedPref.getInstance().removeFavoriteItem(packageName);
        menu.gridAdapters[1].removeItem(position);
        List<Object> favoriteApps = menu.gridAdapters[1].getItems();
        int size = favoriteApps.size();
        // append the add entry unless the grid is full or already ends with one
        if (size >= 1) {
            if (size >= 9) {
                return;
            }
            if (favoriteApps.get(size - 1) instanceof BaseItem) {
                return;
            }
        }
        menu.gridAdapters[1].addItem(menu.addEntry);
    }
}
