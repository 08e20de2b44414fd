package com.duapps.resultcard.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.duapps.resultcard.PageType;

/**
 * Carries a tag and PageType across a Parcel; PageType is rebuilt by name and its counters are
 * restored.
 */
public class ResultPage$MetaDataProvider implements Parcelable {
    String tag;
    PageType metaData;

    public ResultPage$MetaDataProvider(String tag, PageType metaData) {
        this.tag = tag;
        this.metaData = metaData;
    }

    public static final Creator<ResultPage$MetaDataProvider> CREATOR = new ResultPageMetaDataProviderCreator();

    /**
     * The read order must match writeToParcel: name, shown, limit, click. valueOf throws if the
     * name is unknown, and the counters are set on the shared constant returned for that name.
     */
    ResultPage$MetaDataProvider(Parcel in) {
        this.tag = in.readString();

        String key = in.readString();
        int shownCount = in.readInt();
        int limitCount = in.readInt();
        int clickCount = in.readInt();
        this.metaData = PageType.valueOf(key);
        this.metaData.setLimitCount(limitCount);
        this.metaData.setShownCount(shownCount);
        this.metaData.setClickCount(clickCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tag);

        dest.writeString(metaData.name());
        dest.writeInt(metaData.getShownCount());
        dest.writeInt(metaData.getLimitCount());
        dest.writeInt(metaData.getClickCount());
    }
}
