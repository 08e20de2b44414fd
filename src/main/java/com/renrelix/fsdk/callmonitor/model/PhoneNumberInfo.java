package com.renrelix.fsdk.callmonitor.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What is known of a phone number: from the contacts, the local store or the lookup server.
 */
public class PhoneNumberInfo implements Parcelable {
    public String number;
    /** Contact name or the server's title. */
    public String name;
    /** The tag text. */
    public String label;
    /** 1 service, 2 food, 3 hotel, 4 express, 5 transport, 6 health, 7 travel, 10 education,
     * 12 shopping, 13 scam, 14 spam, 15 spam-like; 0 none. */
    public int type;
    public String location;
    /** The carrier. */
    public String serverInfo;
    /** The number in international (E.164) form. */
    public String internationalNumber;
    public String detail;
    public boolean forceShow;

    public PhoneNumberInfo() {
    }

    protected PhoneNumberInfo(Parcel in) {
        number = in.readString();
        name = in.readString();
        label = in.readString();
        type = in.readInt();
        location = in.readString();
        serverInfo = in.readString();
        internationalNumber = in.readString();
        detail = in.readString();
        forceShow = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(number);
        dest.writeString(name);
        dest.writeString(label);
        dest.writeInt(type);
        dest.writeString(location);
        dest.writeString(serverInfo);
        dest.writeString(internationalNumber);
        dest.writeString(detail);
        dest.writeInt(forceShow ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PhoneNumberInfo> CREATOR = new Creator<PhoneNumberInfo>() {
        @Override
        public PhoneNumberInfo createFromParcel(Parcel in) {
            return new PhoneNumberInfo(in);
        }

        @Override
        public PhoneNumberInfo[] newArray(int size) {
            return new PhoneNumberInfo[size];
        }
    };
}
