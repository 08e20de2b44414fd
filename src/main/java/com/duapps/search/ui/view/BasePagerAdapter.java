/*
 * Minimal base for page adapters. Each ViewGroup overload casts and forwards to its View overload,
 * so a subclass may override either form. getCount and isViewFromObject are abstract,
 * instantiateItem and destroyItem throw unless overridden, and the other hooks default to no-ops.
 * Observers registered here are told of changes through notifyDataSetChanged.
 */
package com.duapps.search.ui.view;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class BasePagerAdapter {
    private DataSetObservable observable = new DataSetObservable();

    public void startUpdate(ViewGroup container) {
        // The cast routes to the View overload, which a subclass can override instead of this one.
        startUpdate((View) container);
    }

    public Object instantiateItem(ViewGroup container, int position) {
        return instantiateItem((View) container, position);
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        destroyItem((View) container, position, object);
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        setPrimaryItem((View) container, position, object);
    }

    public void finishUpdate(ViewGroup container) {
        finishUpdate((View) container);
    }

    public void startUpdate(View container) {

    }

    public Object instantiateItem(View container, int position) {
        // A subclass must override this or the ViewGroup overload; the default fails immediately.
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    public void destroyItem(View container, int position, Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    public void setPrimaryItem(View container, int position, Object object) {

    }

    public void finishUpdate(View container) {

    }

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public Parcelable saveState() {
        // null tells callers there is no page state to save, and restoreState correspondingly
        // ignores what it is given.
        return null;
    }

    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    public int getItemPosition(Object object) {
        return -1;
    }

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    public float getPageWidth(int position) {
        // By default each page fills the pager's full width.
        return 1.0f;
    }
}
