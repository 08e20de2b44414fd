/*
 * Lets a list move items and ask whether a row may swipe.
 */
package com.daldato.lazyswipe.adapter;

public interface ReorderCallback {
    public abstract void moveItem(int i, int j);

    public abstract boolean canSwipe(int i);
}
