/*
 * Parcelable creator that rebuilds ResultPage.MetaDataProvider objects: createFromParcel hands the
 * parcel to MetaDataProvider's Parcel constructor, and newArray returns a typed array of the
 * requested size.
 */
package com.duapps.resultcard.ui;

import android.os.Parcel;
import android.os.Parcelable;

final class ResultPageMetaDataProviderCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return this.createMetaDataProvider(source);
    }

    @Override
    public Object[] newArray(int size) {
        return this.createMetaDataProviderArray(size);
    }

    public ResultPage.MetaDataProvider createMetaDataProvider(Parcel source) {
        return new ResultPage.MetaDataProvider(source);
    }

    /**
     * Elements of the new array start as null.
     */
    public ResultPage.MetaDataProvider[] createMetaDataProviderArray(int size) {
        return new ResultPage.MetaDataProvider[size];
    }
    
}
