/*
 * Parcelable factory behind VideoAdData.CREATOR: it rebuilds one ad from a Parcel or allocates an
 * empty array.
 */
package com.duapps.ad.video.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoAdDataCreator implements Parcelable.Creator<VideoAdData> {
	public VideoAdData createFromParcel(Parcel in) {
		return new VideoAdData(in);
	}

	/**
	 * Array slots start null.
	 */
	public VideoAdData[] newArray(int size) {
		return new VideoAdData[size];
	}
}
