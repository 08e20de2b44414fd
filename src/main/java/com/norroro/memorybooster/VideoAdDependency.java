package com.norroro.memorybooster;

import android.content.Context;
import android.content.pm.PackageManager;

import com.duapps.ad.base.LogHelper;
import com.duapps.ad.base.ToolCacheManager;
import com.duapps.ad.base.ToolboxRestCallback;
import com.duapps.ad.entity.AdModel;
import com.duapps.ad.stats.ToolStatsCore;
import com.duapps.ad.video.internal.VideoSDKDependency;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * What the app gives the video ad SDK: the video ads from the ad server's list, the reports to the
 * stats service, the common request parameters and the log.
 */
class VideoAdDependency extends VideoSDKDependency {

    @Override
    public List<NameValuePair> getCommonParams(Context context) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("pkg", context.getPackageName()));
        try {
            params.add(new BasicNameValuePair("vc", String.valueOf(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode)));
        } catch (PackageManager.NameNotFoundException e) {
            // no version code
        }
        params.add(new BasicNameValuePair("locale", Locale.getDefault().toString()));
        return params;
    }

    @Override
    public List<String> getPriority(Context context, int sid, String stype) {
        List<String> priority = new ArrayList<String>(1);
        priority.add(stype);
        return priority;
    }

    /** DownloadVideoManager passes (sid, page, callback, page size). */
    @Override
    public void getRewardedVideoAds(Context context, int sid, int pn, ToolboxRestCallback<AdModel> callback, int ps) {
        ToolCacheManager.getInstance(context).getNativeOfferWall(sid, pn, callback, ps);
    }

    @Override
    public void reportVideoShow(Context context, String stype, String data) {
        ToolStatsCore.getInstance(context).reportEvent(stype, data, 1);
    }

    @Override
    public void reportVideoClick(Context context, String stype, String data) {
        ToolStatsCore.getInstance(context).reportEvent(stype, data, 0);
    }

    @Override
    public void reportNormalEvent(Context context, String data) {
        ToolStatsCore.getInstance(context).reportEvent("behavior", data, 1);
    }

    @Override
    public void addSids(Context context, int sid) {
        // DuVideoAdSDK keeps the sids itself.
    }

    @Override
    public void log(int level, String tag, String msg) {
        LogHelper.d(tag, msg);
    }
}
