package com.duapps.resultcard.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

/**
 * Drawables and the pair are not parcelled, so after a round trip they are null and only the
 * colors, texts, layout type and extras remain.
 */
public class ResultPage$Style implements Parcelable {

    public static final Creator<ResultPage$Style> CREATOR = new ResultPageStyleCreator();
    int backgroundColor;
    int titleColor;
    int contentColor;
    int buttonColor;
    String titleText;
    String buttonText;
    Drawable primaryDrawable;
    Drawable secondaryDrawable;
    int layoutType;
    Drawable cornerDrawable;
    Pair<Drawable, Drawable> drawablePair;
    Bundle extras;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.backgroundColor);
        dest.writeInt(this.titleColor);
        dest.writeInt(this.contentColor);
        dest.writeInt(this.buttonColor);
        dest.writeString(this.titleText);
        dest.writeString(this.buttonText);
        dest.writeInt(this.layoutType);
        dest.writeBundle(extras);
    }

    public ResultPage$Style() {
    }

    /**
     * The fields are read in exactly the order writeToParcel writes them; adding a field needs the
     * same position on both sides.
     */
    protected ResultPage$Style(Parcel in) {
        this.backgroundColor = in.readInt();
        this.titleColor = in.readInt();
        this.contentColor = in.readInt();
        this.buttonColor = in.readInt();
        this.titleText = in.readString();
        this.buttonText = in.readString();
        this.layoutType = in.readInt();
        this.extras = in.readBundle();
    }
}
