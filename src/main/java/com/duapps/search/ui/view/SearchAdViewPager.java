package com.duapps.search.ui.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.AbsSavedState;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The search ad pager on support-v4's ViewPager. It keeps the adapter and the page it shows for its
 * accessibility delegate, its data observer and its scroll runnables.
 */
public class SearchAdViewPager extends ViewPager {
    static final int[] LAYOUT_ATTRS = new int[]{android.R.attr.layout_gravity};

    PagerAdapter adapter;
    int currentItem;
    int scrollState;
    private final DataSetObserver dataObserver = new PagerDataObserver(this);

    public SearchAdViewPager(Context context) {
        this(context, null);
    }

    public SearchAdViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewCompat.setAccessibilityDelegate(this, new PagerAccessibilityDelegate(this));
    }

    @Override
    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        super.setAdapter(newAdapter);
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        currentItem = getCurrentItem();
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
        currentItem = getCurrentItem();
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
        currentItem = getCurrentItem();
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        super.onPageScrolled(position, offset, offsetPixels);
        currentItem = getCurrentItem();
    }

    void setScrollState(int state) {
        scrollState = state;
    }

    void populate() {
        requestLayout();
    }

    void dataSetChanged() {
        currentItem = getCurrentItem();
    }

    float getPageSpace() {
        return getPageMargin();
    }

    public static class SavedState extends AbsSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR =
                ParcelableCompat.newCreator(new SavedStateCreator());

        SavedState(Parcel source, ClassLoader loader) {
            super(source, loader);
        }
    }
}
