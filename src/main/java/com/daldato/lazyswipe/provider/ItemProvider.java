package com.daldato.lazyswipe.provider;

import com.daldato.lazyswipe.provider.item.ContentItem;

import java.util.List;

/**
 * Supplies the items a panel shows, in display order.
 */
public interface ItemProvider {
    public abstract List<ContentItem> getItems();
}
