/*
 * Gives every registered item an id from a counter that only grows, stored in a map keyed by the
 * item itself, so an item's id survives moves; subclasses register, remove and clear ids as their
 * list changes.
 */
package com.daldato.lazyswipe.adapter;

import android.widget.BaseAdapter;

import java.util.HashMap;
import java.util.List;

public abstract class StableIdAdapter extends BaseAdapter implements ReorderCallback {
    private int nextId = 0;
    private HashMap<Object, Integer> idMap = new HashMap<Object, Integer>();

    public final boolean hasStableIds() {
        return true;
    }

    protected void registerItem(Object item) {
        idMap.put(item, nextId++);
    }

    protected void registerItems(List<?> items) {
        for (Object item : items) {
            registerItem(item);
        }

    }

    public final long getItemId(int position) {
        long id = -1l;
        // Positions outside the map's size give -1.
        if (position >= 0 && position < idMap.size()) {
            Object item = getItem(position);
            id = (long) idMap.get(item);
        }
        return id;
    }

    protected void clearIds() {
        idMap.clear();
    }

    protected void removeId(Object object) {
        idMap.remove(object);
    }
}
