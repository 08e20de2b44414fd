/*
 * Wraps one cached download-channel video ad so the rest of the SDK can check it and play it.
 * isValid accepts only ads whose status is READY. playAd finds the local file through the ad's
 * cache key and opens VideoFullScreenActivity with the ad data. Playback is handled by that
 * activity, so isPlayable and getVideoType return fixed values and getVideoView returns null.
 */
package com.duapps.ad.video.download;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.duapps.ad.video.VideoFullScreenActivity;
import com.duapps.ad.video.base.VideoAd;
import com.duapps.ad.video.base.VideoConfig;
import com.duapps.ad.video.entity.VideoAdData;
import com.duapps.ad.video.internal.DuVideoAdSDK;
import com.duapps.ad.video.utils.DownloadHelper;

import java.io.File;

public class DownloadVideoAd implements VideoAd {
    private static final String TAG = DownloadVideoAd.class.getSimpleName();

    private final VideoAdData realAd;
    private final VideoConfig config;

    public DownloadVideoAd(VideoAdData video, VideoConfig config) {
        this.realAd = video;
        this.config = config;
    }

    @Override
    public boolean isValid() {
        // A null wrapped ad, or one still downloading, in error or already played, counts as
        // invalid.
        return null != realAd && realAd.getVideoAdStatus() == VideoAdData.VideoAdResStatus.READY;
    }

    @Override
    public boolean isPlayable() {
        return false;
    }

    @Override
    public int getVideoType() {
        return 0;
    }

    @Override
    public void playAd(Activity activity, int showTime) {
        // The cache key is either a DownloadHelper key or the local path stored when a download
        // completed; both are resolved here.
        File videoFile = DownloadHelper.getInstance().getCachedFile(realAd.getVideoResCacheKey());
        // A missing file only logs and returns, so the caller gets no callback and no activity
        // starts.
        if (null == videoFile || !videoFile.exists()) {
            DuVideoAdSDK.log(TAG, "video file not found");
            return;
        }
        Intent intent = new Intent(activity, VideoFullScreenActivity.class);
        intent.putExtra("adData", realAd);
        // The force-watching flag is read per channel from the config when play starts, not when
        // the ad was built.
        intent.putExtra("FORCE_WATCHING", config.isForceWatching(getChannelName()));
        activity.startActivity(intent);
    }

    @Override
    public int getAdChannelType() {
        return DownloadVideoManager.CHANNEL_TYPE;
    }

    @Override
    public String getChannelName() {
        return DownloadVideoManager.CHANNEL_NAME;
    }

    @Override
    public View getVideoView() {
        return null;
    }
}
