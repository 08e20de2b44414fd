/*
 * Runs one pre-download pass for every non-zero sid. For each sid it reads the ad data cached in
 * preferences, parses it into an AdResponse and passes its ads to a VideoGifPreDownloader, which
 * handles videos first and then GIFs. The networkChanged flag reaches both calls unchanged.
 */
package com.dl.shell.grid.download;

import android.content.Context;
import android.text.TextUtils;

import com.daldato.dxservice.core.StatsClient;
import com.dl.shell.grid.GridLibrary;
import com.dl.shell.grid.GridPreferences;
import com.dl.shell.scenerydispatcher.log.SceneLog;

import org.json.JSONException;
import org.json.JSONObject;

final class PreDownloadTask implements Runnable {
    final boolean networkChanged;

    PreDownloadTask(boolean networkChanged) {
        this.networkChanged = networkChanged;
    }

    @Override
    public void run() {
        try {
            Context context = GridLibrary.getAppContext();
            if (context == null) {
                return;
            }
            int[] sids = GridLibrary.getAllSids();
            for (int sid : sids) {
                if (sid != 0) {
                    String data = GridPreferences.getCloudAdData(context, sid);
                    String accessKey = StatsClient.getInstance(context).getAccessKey();
                    // Data that is empty or lacks the text "list" is skipped before any JSON
                    // parsing is tried.
                    if (TextUtils.isEmpty(data) || !data.contains("list")) {
                        if (VideoGifPreDownloader.debugEnabled)
                            SceneLog.verbose("SDKGrid", "VideoAndGifPreDownload " + "sid =" + sid + " 本地没有缓存的广告数据");
                        continue;
                    }
                    // The catch sits outside the loop, so a JSONException from one sid's data ends
                    // the whole pass and the remaining sids are not handled.
                    JSONObject jsonData = new JSONObject(data);
                    AdResponse cloudData = new AdResponse(accessKey, jsonData);
                    VideoGifPreDownloader videoGifPreDownloader = new VideoGifPreDownloader(context, cloudData.ads, sid);
                    videoGifPreDownloader.preDownloadVideos(networkChanged);
                    videoGifPreDownloader.preDownloadGifs(networkChanged);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
