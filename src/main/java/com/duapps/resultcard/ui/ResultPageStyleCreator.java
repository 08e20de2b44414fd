/*
 * Parcelable creator for ResultPage.Style: createFromParcel delegates to Style's Parcel
 * constructor, and newArray returns a Style array of the requested size with null elements.
 */
package com.duapps.resultcard.ui;

import android.os.Parcel;
import android.os.Parcelable;

final class ResultPageStyleCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return this.createStyle(source);
    }

    @Override
    public Object[] newArray(int size) {
        return this.createStyleArray(size);
    }

    public ResultPage.Style createStyle(Parcel source) {
        return new ResultPage.Style(source);
    }

    public ResultPage.Style[] createStyleArray(int size) {
        return new ResultPage.Style[size];
    }
    
}
