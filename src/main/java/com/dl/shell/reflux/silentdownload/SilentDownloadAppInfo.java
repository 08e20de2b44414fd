package com.dl.shell.reflux.silentdownload;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An app to download silently: its package, the URL of its APK (fileName) and of its icon.
 */
public class SilentDownloadAppInfo implements Parcelable {
    public static final Parcelable.Creator<SilentDownloadAppInfo> CREATOR = new SilentDownloadAppInfoCreator();

    public String packageName;
    public String fileName;
    public String iconUrl;

    public SilentDownloadAppInfo(String packageName, String fileName, String iconUrl) {
        this.packageName = packageName;
        this.fileName = fileName;
        this.iconUrl = iconUrl;
    }

    SilentDownloadAppInfo(Parcel in) {
        packageName = in.readString();
        fileName = in.readString();
        iconUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(fileName);
        dest.writeString(iconUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
