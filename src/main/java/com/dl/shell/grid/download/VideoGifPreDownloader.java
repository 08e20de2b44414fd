/*
 * Pre-downloads ad videos and GIFs for one sid, or cancels their downloads when the current
 * network no longer matches the sid's settings. The static triggers for app launch, polling and
 * network changes each queue a PreDownloadTask through ThreadHelper. That task builds one instance
 * per sid and calls preDownloadVideos, then preDownloadGifs. Both methods read the sid's shown
 * flag, pre-download count and allowed networks from VideoNetworkUtil, and test the connection
 * with isNetworkAllowed and getNetworkType. They then start or cancel downloads through
 * VideoDownloader or GifCache. Each instance keeps its own copy of the ad list and the application
 * context.
 */
package com.dl.shell.grid.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.norroro.memorybooster.async.thread.ThreadHelper;
import com.dl.shell.scenerydispatcher.log.SceneLog;
import com.dl.shell.video.VideoNetworkUtil;
import com.dl.shell.video.download.GifCache;
import com.dl.shell.video.download.VideoDownloader;

import java.util.ArrayList;
import java.util.List;

public class VideoGifPreDownloader {
    /**
     * Read once when the class loads; every verbose log here and in PreDownloadTask is gated on
     * it.
     */
    static final boolean debugEnabled = SceneLog.isDebug();
    /**
     * Always non-null; the constructor copies the caller's ads into it, so later adds or removes
     * on the caller's list do not show here.
     */
    private List<AdData> ads = new ArrayList<>();
    /**
     * Stays null when the constructor gets a null context; the pre-download methods then return at
     * once and getNetworkType reports "unknown".
     */
    private Context context;
    private int sid;

    public VideoGifPreDownloader(Context context, List<AdData> ads, int sid) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
        if (ads != null) {
            // Copies under a lock on the caller's list, which only holds off other code that
            // synchronizes on that same list object.
            synchronized (ads) {
                this.ads.clear();
                this.ads.addAll(ads);
            }
        }
        this.sid = sid;
    }

    public static void onAppLaunch() {
        if (debugEnabled)
            SceneLog.verbose("SDKGrid", "VideoAndGifPreDownload ->app启动触发:视频gif预下载");
        startPreDownload(false);
    }

    public static void onPoll() {
        if (debugEnabled)
            SceneLog.verbose("SDKGrid", "VideoAndGifPreDownload ->轮询触发:视频gif预下载或取消下载");
        startPreDownload(false);
    }

    public static void onNetworkChanged() {
        if (debugEnabled)
            SceneLog.verbose("SDKGrid", "VideoAndGifPreDownload ->网络类型切换触发:视频gif预下载或取消下载");
        // Only this trigger passes true, and only true lets the pre-download methods cancel
        // downloads when the new network is not allowed.
        startPreDownload(true);
    }

    public static void startPreDownload(boolean networkChanged) {
        // Returns at once; the pass itself runs when ThreadHelper executes the task.
        ThreadHelper.execute(new PreDownloadTask(networkChanged));
    }

    public void preDownloadVideos(boolean networkChanged) {
        // Nothing happens without a context or ads; a pre-download count of zero or less below
        // also leaves every download untouched, even ones in progress.
        if (context == null || ads == null || ads.size() == 0) {
            return;
        }

        boolean canPreload = VideoNetworkUtil.isGridVideoShown(context, sid);
        int preDownloadCount = VideoNetworkUtil.getGridVideoPreDownloadCount(context, sid);
        if (preDownloadCount > 0) {
            String downloadVideoNetwork = VideoNetworkUtil.getGridVideoDownloadNet(context, sid);
            if (isNetworkAllowed(downloadVideoNetwork)) {
                // Being hidden only stops new downloads; when the network is not allowed, the
                // cancel branch below still runs whatever this flag says.
                if (!canPreload) {
                    if (debugEnabled)
                        SceneLog.verbose("SDKGrid", "VideoAndGifPreDownload mSid=" + sid + " 视频下载环境适合但不允许展示不下载视频");
                    return; //展示关闭就不预下载了
                }
                if (debugEnabled)
                    SceneLog.verbose("SDKGrid", "VideoAndGifPreDownload mSid=" + sid + " 视频下载环境适合且展示开始预下载视频 " + "需要预下载的个数 preDownloadCount=" + preDownloadCount);
                //预下载视频:数量(联网状态预下载数量 preDownloadCount)
                int size = ads.size();
                // Cached videos cost nothing from the budget, while videos already downloading or
                // newly started each use one. Example: with a count of 2 and ads A (cached), B
                // (downloading), C and D (neither), A is passed over, B leaves 1, C is started and
                // leaves 0, and D is not touched. The loop still visits every ad after the budget
                // runs out but does nothing with them.
                for (int i = 0; i < size; i++) {
                    if (preDownloadCount > 0) {
                        AdData ad = ads.get(i);
                        if (ad != null && !TextUtils.isEmpty(ad.videoUrl) && !VideoDownloader.nextTask().isCached(ad.videoUrl)) {
                            if (VideoDownloader.nextTask().isDownloading(ad.videoUrl)) {
                                //正在下载列表
                                preDownloadCount--;
                                if (debugEnabled)
                                    SceneLog.verbose("SDKGrid", "VideoAndGifPreDownload mSid=" + sid + " 视频正在下载 videoImageUrl=" + ad.videoUrl + " 还需要下载的个数 preDownloadCount=" + preDownloadCount);
                            } else {
                                //开始下载
                                VideoDownloader.nextTask().download(context.getPackageName(), ad.videoUrl, null);
                                preDownloadCount--;
                                if (debugEnabled)
                                    SceneLog.verbose("SDKGrid", "VideoAndGifPreDownload mSid=" + sid + " 视频下载 videoImageUrl=" + ad.videoUrl + " 还需要下载的个数 preDownloadCount=" + preDownloadCount);

                            }
                        } else {
                            if (debugEnabled) {
                                if (ad != null && !TextUtils.isEmpty(ad.videoUrl)) {
                                    SceneLog.verbose("SDKGrid", "VideoAndGifPreDownload mSid=" + sid + " 视频已存在 videoImageUrl=" + ad.videoUrl + " 还需要下载的个数 preDownloadCount=" + preDownloadCount);
                                }
                            }
                        }

                    }
                }
            } else {
                // Cancelling happens only on a network change, and only when the new network is
                // known (wifi or mobile) but not in the allowed list; with no usable connection
                // nothing is cancelled. Every ad's video URL is cancelled, not just the first
                // preDownloadCount of them.
                if (networkChanged) {
                    String networkType = getNetworkType();
                    if (!networkType.equals("unknown")) {
                        if (debugEnabled)
                            SceneLog.verbose("SDKGrid", "VideoAndGifPreDownload mSid=" + sid + " 视频网络变化不适合下载，取消正在下载的视频");

                        int size = ads.size();
                        for (int i = 0; i < size; i++) {
                            AdData ad = ads.get(i);
                            if (ad != null && !TextUtils.isEmpty(ad.videoUrl)) {
                                VideoDownloader.nextTask().cancel(ad.videoUrl);
                                if (debugEnabled)
                                    SceneLog.verbose("SDKGrid", "VideoAndGifPreDownload mSid=" + sid + " 取消正在下载的视频 videoImageUrl=" + ad.videoUrl);

                            }
                        }
                    }
                } else {
                    if (debugEnabled)
                        SceneLog.verbose("SDKGrid", "VideoAndGifPreDownload mSid=" + sid + " 视频下载环境不适合取消下载");

                }
            }

        }
    }

    /**
     * A known network passes when the allowed setting is empty, or when it equals one of the
     * "|"-separated entries exactly. Example: "wifi|mobile" allows both, "wifi" rejects "mobile",
     * and any setting rejects "unknown".
     */
    private boolean isNetworkAllowed(String allowNetWorks) {
        String currentNetworkType = getNetworkType();
        if (debugEnabled)
            SceneLog.verbose("SDKGrid", "下载网络:" + allowNetWorks + " 当前网络:" + currentNetworkType);
        boolean isAllow = true;
        if (currentNetworkType.equals("unknown")) {
            //网络状态是未知不允许下载
            isAllow = false;
        } else {
            if (!TextUtils.isEmpty(allowNetWorks)) {
                String[] networks = allowNetWorks.split("\\|");
                isAllow = false;
                for (String network : networks) {
                    if (currentNetworkType.equals(network)) {
                        isAllow = true;
                        break;
                    }
                }
            }
        }
        return isAllow;
    }

    /**
     * Only a connected active network of Wi-Fi or mobile type gets a name; no connection, other
     * network types and a null context all give "unknown", which isNetworkAllowed and both cancel
     * branches treat as no usable network.
     */
    public String getNetworkType() {
        if (context == null) {
            return "unknown";
        }
        // "connectivity" is the system service name for ConnectivityManager.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService("connectivity");
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            int type = info.getType();
            if (type == ConnectivityManager.TYPE_WIFI) {
                return "wifi"; //wifi
            } else if (type == ConnectivityManager.TYPE_MOBILE) {
                return "mobile";//手机网络
            } else {
                return "unknown"; //未知
            }
        }
        return "unknown";
    }

    /**
     * Mirrors preDownloadVideos with the GIF settings and GifCache, where isDownloaded takes the
     * place of isCached; the same budget, shown-flag and cancel rules apply.
     */
    public void preDownloadGifs(boolean networkChanged) {
        if (this.context == null || ads == null || ads.size() == 0) {
            return;
        }

        boolean canPreload = VideoNetworkUtil.isGridGifShown(this.context, sid);

        int preDownloadCount = VideoNetworkUtil.getGridGifPreDownloadCount(this.context, sid);
        if (preDownloadCount > 0) {
            String downloadGifNetwork = VideoNetworkUtil.getGridGifDownloadNet(this.context, sid);
            if (isNetworkAllowed(downloadGifNetwork)) {
                if (!canPreload) {
                    if (debugEnabled)
                        SceneLog.verbose("SDKGrid", "VideoAndGifPreDownload mSid=" + sid + " gif下载环境适合但不允许展示不下载gif");
                    return; //展示关闭就不预下载了
                }
                // 允许gif展示并且预下载数量大于0 开始预下载
                if (debugEnabled)
                    SceneLog.verbose("SDKGrid", "VideoAndGifPreDownload mSid=" + sid + " gif下载环境适合开始预下载gif " + "需要预下载的个数 preDownloadCount=" + preDownloadCount);

                int size = ads.size();
                for (int i = 0; i < size; i++) {
                    if (preDownloadCount > 0) {
                        AdData ad = ads.get(i);
                        // A GIF that is already downloaded uses no budget, while one already
                        // downloading or newly started takes one from preDownloadCount.
                        if (ad != null && !TextUtils.isEmpty(ad.gifUrl) && !GifCache.getInstance().isDownloaded(ad.gifUrl)) {
                            if (GifCache.getInstance().isDownloading(ad.gifUrl)) {
                                //正在下载列表
                                preDownloadCount--;
                                if (debugEnabled)
                                    SceneLog.verbose("SDKGrid", "VideoAndGifPreDownload mSid=" + sid + " gif正在下载 gifImageUrl=" + ad.gifUrl + " 还需要下载的个数 preDownloadCount=" + preDownloadCount);
                            } else {
                                //开始下载
                                GifCache.getInstance().download(this.context.getPackageName(), ad.gifUrl, null);
                                preDownloadCount--;
                                if (debugEnabled)
                                    SceneLog.verbose("SDKGrid", "VideoAndGifPreDownload mSid=" + sid + " gif下载 gifImageUrl=" + ad.gifUrl + " 还需要下载的个数 preDownloadCount=" + preDownloadCount);
                            }

                        } else {
                            if (debugEnabled) {
                                if (ad != null && !TextUtils.isEmpty(ad.gifUrl)) {
                                    SceneLog.verbose("SDKGrid", "VideoAndGifPreDownload mSid=" + sid + " gif已存在 gifImageUrl=" + ad.gifUrl + " 还需要下载的个数 preDownloadCount=" + preDownloadCount);
                                }
                            }
                        }

                    }
                }
            } else {
                // Same cancel rule as for videos: only after a network change, and only on a known
                // network outside the allowed list.
                if (networkChanged) {
                    String networkType = getNetworkType();
                    if (!networkType.equals("unknown")) {
                        int size = ads.size();
                        for (int i = 0; i < size; i++) {
                            AdData ad = ads.get(i);
                            if (ad != null && !TextUtils.isEmpty(ad.gifUrl)) {
                                GifCache.getInstance().cancel(ad.gifUrl);
                                if (debugEnabled)
                                    SceneLog.verbose("SDKGrid", "VideoAndGifPreDownload mSid=" + sid + " 取消正在下载的gif gifImageUrl=" + ad.gifUrl);
                            }
                        }
                    }
                } else {
                    if (debugEnabled)
                        SceneLog.verbose("SDKGrid", "VideoAndGifPreDownload mSid=" + sid + " gif下载环境不适合取消下载");
                }
            }
        }
    }
}
