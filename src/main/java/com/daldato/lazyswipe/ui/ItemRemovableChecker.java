/*
 * Answers whether a favourites entry closes the menu automatically. The given code is used as a
 * position in adapter 1.
 */
package com.daldato.lazyswipe.ui;

import java.util.List;

import com.daldato.lazyswipe.provider.item.Item;

class ItemRemovableChecker implements KeyInterceptor {
    final SlideMenuView menu;

    ItemRemovableChecker(SlideMenuView menu) {
        this.menu = menu;
    }

    @Override
    public boolean intercept(int keyCode) {
        boolean result = false;
        List<Object> list = menu.gridAdapters[1].getItems();
        // A position outside the list, whether negative or too large, gives false and no error.
        if (keyCode >= 0 && keyCode < list.size()) {
            result = ((Item) list.get(keyCode)).isAutoClose();
        }
        return result;
    }
}
