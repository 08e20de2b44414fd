/*
 * Holds one ad entry plus its video state: the cache key of the downloaded video resource, a
 * status that starts at NOT_DOWNLOAD, and a clicked flag. An instance can be built empty, copied
 * field by field from a plain AdData, or rebuilt from a Parcel through CREATOR. The parcel round
 * trip writes the superclass fields first, then the cache key and the status, and reads them back
 * in that same order.
 */
package com.duapps.ad.video.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.duapps.ad.entity.AdData;

public class VideoAdData extends AdData {
	private String videoResCacheKey;
	private VideoAdResStatus videoStatus = VideoAdResStatus.NOT_DOWNLOAD;
	private boolean clicked = false;
	
	public VideoAdData() {
		super();
	}

	/**
	 * Reads must mirror writeToParcel: superclass fields first, then the string, then the
	 * serializable status; reordering either side shifts every later value. clicked is not part of
	 * the parcel, so an instance rebuilt here starts with clicked false.
	 */
	protected VideoAdData(Parcel in) {
		super(in);
		videoResCacheKey = in.readString();
		videoStatus = (VideoAdResStatus) in.readSerializable();
	}
	
	/**
	 * Object fields are assigned, not cloned, so any mutable ones are shared with adData. The
	 * video status, cache key and clicked flag keep their field defaults.
	 */
	public VideoAdData(AdData adData) {
		id = adData.id;
		name = adData.name;
		pkgName = adData.pkgName;
		desc = adData.desc;
		shortDesc = adData.shortDesc;
		pos = adData.pos;
		iconUrl = adData.iconUrl;
		playUrl = adData.playUrl;
		isInstalled = adData.isInstalled;
		isRecently = adData.isRecently;
		pts = adData.pts;
		points = adData.points;
		openType = adData.openType;
		urlSource = adData.urlSource;
		downloads = adData.downloads;
		contentRating = adData.contentRating;
		label = adData.label;
		imageUrl = adData.imageUrl;
		gifUrl = adData.gifUrl;
		category = adData.category;
		exg = adData.exg;
		logId = adData.logId;
		sourceId = adData.sourceId;
		license = adData.license;
		sid = adData.sid;
		sType = adData.sType;
		preClick = adData.preClick;
		inctRank = adData.inctRank;
		buttonDes = adData.buttonDes;
		ts = adData.ts;
		cacheTime = adData.cacheTime;
		channel = adData.channel;
		impUrls = adData.impUrls;
		cUrls = adData.cUrls;
		preParse = adData.preParse;
		preParseCacheType = adData.preParseCacheType;
		preParseExpire = adData.preParseExpire;
		brand = adData.brand;
		imageInfo = adData.imageInfo;
		videoRes = adData.videoRes;
		videoId = adData.videoId;
		videoUrl = adData.videoUrl;
		keyMillis = adData.keyMillis;
	}

	public String getAdKey() {
		return logId + id;
	}
	
	public void setClicked(boolean clicked) {
		this.clicked = clicked;
	}

	public boolean isClicked() {
		return clicked;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		super.writeToParcel(parcel, flags);
		parcel.writeString(videoResCacheKey);
		// writeSerializable stores the enum constant, so the Parcel constructor gets the same
		// constant back.
		parcel.writeSerializable(videoStatus);
	}

	public VideoAdResStatus getVideoAdStatus() {
		return videoStatus;
	}

	public void setVideoAdStatus(VideoAdResStatus adStatus) {
		videoStatus = adStatus;
	}

	public String getVideoResCacheKey() {
		return videoResCacheKey;
	}

	public void setVideoResCacheKey(String videoResCacheKey) {
		this.videoResCacheKey = videoResCacheKey;
	}

	/**
	 * Android rebuilds instances through this; its createFromParcel calls the protected Parcel
	 * constructor.
	 */
	public static final Parcelable.Creator<VideoAdData> CREATOR = new VideoAdDataCreator();

	/**
	 * Values held in videoStatus; nothing in this class moves between them, callers set them
	 * through setVideoAdStatus.
	 */
	public enum VideoAdResStatus {
		NOT_DOWNLOAD, DOWNLOADING, READY, PLAYED, SHOWN, ERROR
	}
}
