/*
 * Keeps a list adapter's items in an ArrayList and pairs every insertion or removal with the
 * matching id registration or removal in StableIdAdapter, so item ids follow the objects rather
 * than their positions. Each public change ends with notifyDataSetChanged so the attached view
 * redraws. Reordering comes in through moveItem from ReorderCallback, and every item accepts a
 * swipe.
 */
package com.daldato.lazyswipe.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class MutableListAdapter extends StableIdAdapter {
    private ArrayList<Object> items = new ArrayList<Object>();
    private Context context;

    public MutableListAdapter(Context context, List<?> items) {
        this.context = context;
        addItems(items);
    }

    private void addItems(List<?> items) {
        // Ids are handed out in list order, so the first item of the batch gets the smallest id.
        registerItems(items);
        this.items.addAll(items);
    }

    public void replaceItems(List<?> items) {
        clearItems();
        addItems(items);
        notifyDataSetChanged();

    }

    public void clearItems() {
        clearIds();
        items.clear();
        notifyDataSetChanged();
    }

    public void addItem(Object item) {
        registerItem(item);
        items.add(item);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        Object item = getItem(position);
        removeId(item);
        items.remove(position);
        notifyDataSetChanged();
    }

    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public void moveItem(int fromIndex, int toIndex) {
        // Moving from 0 to 2 over A, B, C removes A to give B, C, then inserts it at 2 to give B,
        // C, A; ids stay with the moved objects.
        if (toIndex < getCount()) {
            move(items, fromIndex, toIndex);
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean canSwipe(int position) {
        return true;
    }

    public List<Object> getItems() {
        // Returns the backing list itself, not a copy.
        return items;

    }

    private void move(List list, int src, int dest) {
        list.add(dest, list.remove(src));
    }

    public Context getContext() {
        return context;
    }
}
