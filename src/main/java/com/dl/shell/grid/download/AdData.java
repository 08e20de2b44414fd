package com.dl.shell.grid.download;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * One cross-promotion ad of a grid sid, as the ad server lists it, with the show counts the grid
 * keeps for it.
 */
public class AdData implements Parcelable {
    public String pkgName;
    public int sid;
    public long id;
    public String logId;
    /** Non-empty when the ad was read from the cache rather than from a fresh pull. */
    public String cacheTag;
    public boolean isPinned;
    public boolean isPreset;
    public int alreadyShowCount;
    public int showCount;
    public int index;
    /** 1 gif, 2 video. */
    public int mediaType;
    public int presetImageRes;
    public int adFlagRes;
    public String videoUrl;
    public String gifUrl;
    public String videoPath;
    public String gifPath;
    public String imageUrl;
    public String iconUrl;
    public String title;
    public String callToAction;
    public String description;
    public String tip;
    public String provider;
    public String buttonText;
    /** "usedefault" means the store page of pkgName. */
    public String downloadUrl;
    public long imageSize;
    public long videoDuration;
    public long gifSize;

    public AdData() {
    }

    /** An ad of the server's "list": {"id", "pkg", "title", "body", "icon", "image", "cta", "url", "videoUrl", "gif", ...}. */
    public AdData(JSONObject json, int sid, String logId, String cacheTag) {
        this.sid = sid;
        this.logId = logId;
        this.cacheTag = cacheTag;
        id = json.optLong("id");
        pkgName = json.optString("pkg", null);
        title = json.optString("title", null);
        description = json.optString("body", null);
        iconUrl = json.optString("icon", null);
        imageUrl = json.optString("image", null);
        callToAction = json.optString("cta", null);
        buttonText = callToAction;
        downloadUrl = json.optString("url", "usedefault");
        videoUrl = json.optString("videoUrl", null);
        gifUrl = json.optString("gif", null);
        tip = json.optString("tip", null);
        provider = json.optString("provider", null);
        isPinned = json.optBoolean("pinned", false);
        imageSize = json.optLong("imageSize");
        videoDuration = json.optLong("videoDuration");
        gifSize = json.optLong("gifSize");
    }

    protected AdData(Parcel in) {
        pkgName = in.readString();
        sid = in.readInt();
        id = in.readLong();
        logId = in.readString();
        cacheTag = in.readString();
        isPinned = in.readInt() != 0;
        isPreset = in.readInt() != 0;
        alreadyShowCount = in.readInt();
        showCount = in.readInt();
        index = in.readInt();
        mediaType = in.readInt();
        presetImageRes = in.readInt();
        adFlagRes = in.readInt();
        videoUrl = in.readString();
        gifUrl = in.readString();
        videoPath = in.readString();
        gifPath = in.readString();
        imageUrl = in.readString();
        iconUrl = in.readString();
        title = in.readString();
        callToAction = in.readString();
        description = in.readString();
        tip = in.readString();
        provider = in.readString();
        buttonText = in.readString();
        downloadUrl = in.readString();
        imageSize = in.readLong();
        videoDuration = in.readLong();
        gifSize = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pkgName);
        dest.writeInt(sid);
        dest.writeLong(id);
        dest.writeString(logId);
        dest.writeString(cacheTag);
        dest.writeInt(isPinned ? 1 : 0);
        dest.writeInt(isPreset ? 1 : 0);
        dest.writeInt(alreadyShowCount);
        dest.writeInt(showCount);
        dest.writeInt(index);
        dest.writeInt(mediaType);
        dest.writeInt(presetImageRes);
        dest.writeInt(adFlagRes);
        dest.writeString(videoUrl);
        dest.writeString(gifUrl);
        dest.writeString(videoPath);
        dest.writeString(gifPath);
        dest.writeString(imageUrl);
        dest.writeString(iconUrl);
        dest.writeString(title);
        dest.writeString(callToAction);
        dest.writeString(description);
        dest.writeString(tip);
        dest.writeString(provider);
        dest.writeString(buttonText);
        dest.writeString(downloadUrl);
        dest.writeLong(imageSize);
        dest.writeLong(videoDuration);
        dest.writeLong(gifSize);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AdData> CREATOR = new Creator<AdData>() {
        @Override
        public AdData createFromParcel(Parcel in) {
            return new AdData(in);
        }

        @Override
        public AdData[] newArray(int size) {
            return new AdData[size];
        }
    };
}
