/*
 * Recreates SearchAdViewPager.SavedState from a parcel, passing the given class loader on so the
 * state can be rebuilt, and allocates typed arrays of it.
 */
package com.duapps.search.ui.view;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator implements ParcelableCompatCreatorCallbacks<SearchAdViewPager.SavedState> {

    @Override
    public SearchAdViewPager.SavedState createFromParcel(Parcel source, ClassLoader loader) {
        return new SearchAdViewPager.SavedState(source, loader);
    }

    @Override
    public SearchAdViewPager.SavedState[] newArray(int size) {
        return new SearchAdViewPager.SavedState[size];
    }
}
