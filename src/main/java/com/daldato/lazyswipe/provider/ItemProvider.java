/*
 * Supplies the list of items one panel section shows.
 */
package com.daldato.lazyswipe.provider;

import com.daldato.lazyswipe.provider.item.Item;

import java.util.List;

public interface ItemProvider {
    public abstract List<Item> getItems();
}
