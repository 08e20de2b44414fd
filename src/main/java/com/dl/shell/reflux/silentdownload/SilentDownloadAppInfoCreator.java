package com.dl.shell.reflux.silentdownload;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for SilentDownloadAppInfo. The parcel constructor must read the fields in the
 * order they were written.
 */
final class SilentDownloadAppInfoCreator implements Parcelable.Creator<SilentDownloadAppInfo> {
    @Override
    public SilentDownloadAppInfo createFromParcel(Parcel source) {
        return new SilentDownloadAppInfo(source);
    }

    @Override
    public SilentDownloadAppInfo[] newArray(int size) {
        return new SilentDownloadAppInfo[size];
    }
}
