package com.duapps.ad.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad as the ad server describes it.
 */
public class AdData implements Parcelable {
    /** An ad is kept this long after it was fetched unless cacheTime says otherwise (ms). */
    private static final long DEFAULT_CACHE_TIME = 60 * 60 * 1000;

    /** The image of an ad, for the image load reports. */
    public static class ImageInfo {
        public String id;
    }

    public long id;
    public String name;
    public String pkgName;
    public String desc;
    public String shortDesc;
    public int pos = -1;
    public String iconUrl;
    public String playUrl;
    public boolean isInstalled;
    public boolean isRecently;
    public float pts;
    public int points;
    public int openType;
    public String urlSource;
    public int downloads;
    public float contentRating;
    public String label;
    public String imageUrl;
    public String gifUrl;
    public String category;
    public String exg;
    public String logId;
    public String sourceId;
    public String license;
    public int sid;
    public String sType;
    public int preClick;
    public int inctRank;
    public String buttonDes;
    /** When it was fetched (ms). */
    public long ts;
    /** How long it may be shown after ts (ms); 0 means the default. */
    public long cacheTime;
    public String channel;
    public List<String> impUrls = new ArrayList<String>();
    public List<String> cUrls = new ArrayList<String>();
    public int preParse;
    public int preParseCacheType;
    public long preParseExpire;
    public String brand;
    public ImageInfo imageInfo;
    public String videoRes;
    public String videoId;
    public String videoUrl;
    public long keyMillis;

    public AdData() {
    }

    protected AdData(Parcel in) {
        id = in.readLong();
        name = in.readString();
        pkgName = in.readString();
        desc = in.readString();
        shortDesc = in.readString();
        pos = in.readInt();
        iconUrl = in.readString();
        playUrl = in.readString();
        isInstalled = in.readInt() != 0;
        isRecently = in.readInt() != 0;
        pts = in.readFloat();
        points = in.readInt();
        openType = in.readInt();
        urlSource = in.readString();
        downloads = in.readInt();
        contentRating = in.readFloat();
        label = in.readString();
        imageUrl = in.readString();
        gifUrl = in.readString();
        category = in.readString();
        exg = in.readString();
        logId = in.readString();
        sourceId = in.readString();
        license = in.readString();
        sid = in.readInt();
        sType = in.readString();
        preClick = in.readInt();
        inctRank = in.readInt();
        buttonDes = in.readString();
        ts = in.readLong();
        cacheTime = in.readLong();
        channel = in.readString();
        in.readStringList(impUrls);
        in.readStringList(cUrls);
        preParse = in.readInt();
        preParseCacheType = in.readInt();
        preParseExpire = in.readLong();
        brand = in.readString();
        String imageId = in.readString();
        if (imageId != null) {
            imageInfo = new ImageInfo();
            imageInfo.id = imageId;
        }
        videoRes = in.readString();
        videoId = in.readString();
        videoUrl = in.readString();
        keyMillis = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(id);
        out.writeString(name);
        out.writeString(pkgName);
        out.writeString(desc);
        out.writeString(shortDesc);
        out.writeInt(pos);
        out.writeString(iconUrl);
        out.writeString(playUrl);
        out.writeInt(isInstalled ? 1 : 0);
        out.writeInt(isRecently ? 1 : 0);
        out.writeFloat(pts);
        out.writeInt(points);
        out.writeInt(openType);
        out.writeString(urlSource);
        out.writeInt(downloads);
        out.writeFloat(contentRating);
        out.writeString(label);
        out.writeString(imageUrl);
        out.writeString(gifUrl);
        out.writeString(category);
        out.writeString(exg);
        out.writeString(logId);
        out.writeString(sourceId);
        out.writeString(license);
        out.writeInt(sid);
        out.writeString(sType);
        out.writeInt(preClick);
        out.writeInt(inctRank);
        out.writeString(buttonDes);
        out.writeLong(ts);
        out.writeLong(cacheTime);
        out.writeString(channel);
        out.writeStringList(impUrls);
        out.writeStringList(cUrls);
        out.writeInt(preParse);
        out.writeInt(preParseCacheType);
        out.writeLong(preParseExpire);
        out.writeString(brand);
        out.writeString(imageInfo == null ? null : imageInfo.id);
        out.writeString(videoRes);
        out.writeString(videoId);
        out.writeString(videoUrl);
        out.writeLong(keyMillis);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AdData> CREATOR = new Parcelable.Creator<AdData>() {
        @Override
        public AdData createFromParcel(Parcel in) {
            return new AdData(in);
        }

        @Override
        public AdData[] newArray(int size) {
            return new AdData[size];
        }
    };

    /** Still within its cache time. */
    public boolean isValid() {
        long life = cacheTime > 0 ? cacheTime : DEFAULT_CACHE_TIME;
        long age = System.currentTimeMillis() - ts;
        return age >= 0 && age < life;
    }

    public boolean isVideoAd() {
        return videoUrl != null && videoUrl.length() > 0;
    }

    /**
     * Reads one ad of the ad server's list.
     */
    public static AdData fromJson(JSONObject json, int sid, String sType, String logId) {
        AdData data = new AdData();
        data.id = json.optLong("id");
        data.name = json.optString("title", null);
        data.pkgName = json.optString("pkg", null);
        data.desc = json.optString("desc", null);
        data.shortDesc = json.optString("sdesc", null);
        data.iconUrl = json.optString("icon", null);
        data.imageUrl = json.optString("image", null);
        data.playUrl = json.optString("url", null);
        data.buttonDes = json.optString("cta", null);
        data.brand = json.optString("brand", null);
        data.pts = (float) json.optDouble("pts", 4.5);
        data.openType = json.optInt("openType");
        data.cacheTime = json.optLong("cacheTime") * 60 * 1000;
        data.sourceId = json.optString("fbid", null);
        data.videoUrl = json.optString("videoUrl", null);
        data.logId = logId;
        data.sid = sid;
        data.sType = sType;
        data.ts = System.currentTimeMillis();
        JSONArray imps = json.optJSONArray("impUrls");
        for (int i = 0; imps != null && i < imps.length(); i++) {
            data.impUrls.add(imps.optString(i));
        }
        JSONArray clicks = json.optJSONArray("cUrls");
        for (int i = 0; clicks != null && i < clicks.length(); i++) {
            data.cUrls.add(clicks.optString(i));
        }
        return data;
    }
}
