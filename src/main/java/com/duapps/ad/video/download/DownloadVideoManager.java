/*
 * Keeps a pool of downloadable rewarded video ads for one placement. A request on the dlVideo
 * handler thread fetches one page of ads and keeps up to ten that are not yet installed. A
 * DATA_READY message then resolves each ad to a local cache key or queues it for download.
 * Downloads run one at a time through DownloadHelper, and each finished ad is announced with
 * sendAdMessage as a DownloadVideoAd. Playback events from SimpleEventBus update statuses, send
 * results, report progress, and fetch a new page once every cached ad has started playing.
 */
package com.duapps.ad.video.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.duapps.ad.base.ToolboxRestCallback;
import com.duapps.ad.entity.AdData;
import com.duapps.ad.entity.AdModel;
import com.duapps.ad.video.AdResult;
import com.duapps.ad.video.base.BaseVideoChannel;
import com.duapps.ad.video.base.VideoAd;
import com.duapps.ad.video.base.VideoChannelManager;
import com.duapps.ad.video.base.VideoConfig;
import com.duapps.ad.video.entity.VideoAdData;
import com.duapps.ad.video.internal.DuVideoAdSDK;
import com.duapps.ad.video.internal.VideoReportHelper;
import com.duapps.ad.video.utils.DownloadHelper;
import com.duapps.ad.video.utils.SimpleEventBus;
import com.duapps.ad.video.utils.VideoSDKUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadVideoManager extends BaseVideoChannel<VideoAd> implements Handler.Callback, SimpleEventBus.Subscriber {

    public static final String CHANNEL_NAME = "download";
    public static final int CHANNEL_TYPE = 101;

    private static final int VS_SHOW = 0;
    private static final int VS_VIDEO_PLAY = 1;
    private static final int VS_VIDEO_FINISH = 2;
    private static final int VS_VIDEO_CANCEL = 3;
    /**
     * Quarter-progress report types, chosen from the playback ratio in onEvent.
     */
    private static final int VS_PLAY_1Q = 100;
    private static final int VS_PLAY_2Q = 101;
    private static final int VS_PLAY_3Q = 102;
    // 数据就绪，可以刷新下载队列了
    private static final int DATA_READY = 152;
    // 通知刷新
    private static final int TRIGGER_REQUEST = 10;
    /**
     * Retry delay when there is no network at all, as opposed to the 20 second retry after an
     * empty or failed response.
     */
    private static final long NO_NET_REQUEST_DELAY_MILLIS = 30 * 1000L;
    public static final int REQUEST_DELAY_MILLIS = 20 * 1000;
    private static final int DEFAULT_PAGE_SIZE = 20;

    static final String TAG = DownloadVideoManager.class.getSimpleName();

    // 正在刷新中
    boolean isRefreshing;
    // 准备好的二次广告，等待下载到本地
    final List<VideoAdData> downloadAdQueue = Collections.synchronizedList(new LinkedList<VideoAdData>());
    // 历史广告数据
    final Map<String, VideoAdData> historyDatas = new ConcurrentHashMap<>();
    // 缓存的广告数据
    final List<VideoAdData> cachedDatasList = Collections.synchronizedList(new LinkedList<VideoAdData>());
    // 已经播放的广告数量
    int playedCount = 0;
    // 正在下载广告
    VideoAdData downloadingAd;

    /**
     * Runs TRIGGER_REQUEST and DATA_READY messages on the dlVideo thread started in the
     * constructor, so requests and queue refreshes stay in order on that one thread.
     */
    final Handler handler;
    /**
     * Set when downloads are held back because only Wi-Fi is allowed; cleared by the Wi-Fi event
     * in onEvent.
     */
    private boolean isWaitingForNet;

    public DownloadVideoManager(Context context, long placementId) {
        super(context, placementId, CHANNEL_NAME);
        HandlerThread handlerThread = new HandlerThread("dlVideo");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), this);
    }

    @Override
    public void init(Context context, VideoConfig config) {
        if (null != config) {
            this.config = config;
        }
        // The first request is sent and the event subscriptions are made only once; later calls
        // can still replace the config.
        if (!mInit && !isRefreshing) {
            triggerRequestAd();
            SimpleEventBus.instance.register(65281, this);
            SimpleEventBus.instance.register(65283, this);
            mInit = true;
        }
    }

    @Override
    public void onResume(Context context) {

    }

    @Override
    public void onPause(Context context) {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void reportPullFail(Context context, int errorCode) {

    }

    /**
     * isRefreshing is set at start and cleared on success and on failure, so TRIGGER_REQUEST
     * messages are skipped while a request is in flight.
     */
    private ToolboxRestCallback<AdModel> toolboxRestCallback = new ToolboxRestCallback<AdModel>() {
        @Override
        public void onStart() {
            isRefreshing = true;
        }

        @Override
        public void onSuccess(int statusCode, AdModel body) {
            isRefreshing = false;
            // A non-200 status, a null body or an empty list all go to noAdsLoaded, which retries
            // after REQUEST_DELAY_MILLIS.
            if (statusCode == 200 && null != body && null != body.list && body.list.size() > 0) {
                List<AdData> datas = body.list;
                List<AdData> data = checkVideoDataValid(datas);
                final List<AdData> list;
                // Caps the page at ten ads: 15 valid ads give 10, and 3 give 3. If no ad passes
                // the filter, a retry is scheduled instead.
                int maxPlaySize = 10 > data.size() ? data.size() : 10;
                if (maxPlaySize <= 0) {
                    noAdsLoaded();
                    return;
                } else {
                    // historyDatas is the lock around replacing the cached list, so the clear, the
                    // reset of playedCount and the refill happen together.
                    synchronized (historyDatas) {
                        list = data;
                        // 直接清空，不管上次是否播完广告
                        cachedDatasList.clear();
                        playedCount = 0;
                        // 保存新拉取的数据
                        for (int j = 0; j < maxPlaySize; j++) {
                            AdData bean = list.get(j);
                            VideoAdData ad = new VideoAdData(bean);
                            // Entries are keyed by ad key, so a repeated ad replaces the older
                            // entry. Old entries stay in historyDatas until their RAD event
                            // removes them.
                            historyDatas.put(ad.getAdKey(), ad);
                            cachedDatasList.add(ad);
                        }
                        DuVideoAdSDK.log(TAG, "store data into cache list -- list.size = " + cachedDatasList.size());
                    }
                    // 下载视频素材
                    handler.sendEmptyMessage(DATA_READY);
                }

            } else {
                noAdsLoaded();
            }
        }

        @Override
        public void onFail(int statusCode, String errorMsg) {
            isRefreshing = false;
            noAdsLoaded();
        }
    };

    final void noAdsLoaded() {
        DuVideoAdSDK.log(TAG, "noAdsLoaded will retry");
        triggerRequestAdDelay(REQUEST_DELAY_MILLIS);
    }

    private void doRefresh(Context mContext) {
        // Without a positive sid no request is possible yet, so the check repeats every five
        // seconds until the channel manager has one.
        int sid = VideoChannelManager.getInstance().getCurrentSid(CHANNEL_NAME);
        if (sid > 0) {
            // Asks for one page of DEFAULT_PAGE_SIZE ads, and the reply goes to
            // toolboxRestCallback.
            DuVideoAdSDK.getRewardedVideoAds(mContext, sid, 1, toolboxRestCallback, DEFAULT_PAGE_SIZE);
        } else {
            triggerRequestAdDelay(5 * 1000L);
        }
    }

    /**
     * Returns a new list holding only video ads whose package is not installed on the device; the
     * input list is left unchanged.
     */
    final List<AdData> checkVideoDataValid(List<AdData> list) {
        List<AdData> datas = new ArrayList<>();
        for (AdData adInfo : list) {
            if (!VideoSDKUtils.isAppInstalled(mContext, adInfo.pkgName) && adInfo.isVideoAd()) {
                datas.add(adInfo);
            }
        }
        return datas;
    }

    @Override
    public boolean onEvent(int id, String event, Object data) {
        // Both stay false unless the RAD event finds the ad in historyDatas, so an unknown ad
        // finishes as not shown and not clicked.
        boolean suc = false;
        boolean clk = false;
        switch (id) {
            case 65281:
                VideoAdData currentAd = (VideoAdData) data;
                if ("RAC".equals(event)) {
                    sendAdMessage(VS_VIDEO_PLAY, null);
                }
                if ("RVS".equals(event)) {
                    // 开始播放视频
                    downloadNext();
                    // 标记已经播放完成的广告
                    VideoAdData ad = historyDatas.get(currentAd.getAdKey());
                    if (ad != null) {
                        ad.setVideoAdStatus(VideoAdData.VideoAdResStatus.PLAYED);
                    }
                    // Example: with 10 cached ads, the ninth start leaves 10 - 9 = 1 and does
                    // nothing, while the tenth leaves 0 and triggers a new request.
                    playedCount++;
                    // 预留一个在最末尾：少余一个视频后，开始填入
                    if (cachedDatasList.size() - playedCount < 1) {
                        // 填入真数据
                        triggerRequestAd();
                    }
                }
                if ("RVE".equals(event)) {
                    // SHOWN marks a fully watched video. The RAD handler below treats it as
                    // success.
                    VideoAdData ad = historyDatas.get(currentAd.getAdKey());
                    if (ad != null) {
                        ad.setVideoAdStatus(VideoAdData.VideoAdResStatus.SHOWN);
                    }
                }
                if ("RVC".equals(event)) {
                    VideoAdData ad = historyDatas.get(currentAd.getAdKey());
                    if (ad != null) {
                        ad.setClicked(true);
                    }
                }
                if ("RAD".equals(event)) {
                    String adKey = currentAd.getAdKey();
                    VideoAdData currentData = historyDatas.get(adKey);
                    if (null != currentData) {
                        // Removing the entry means a second RAD for the same ad reports failure.
                        historyDatas.remove(adKey);
                        suc = currentData.getVideoAdStatus() == VideoAdData.VideoAdResStatus.SHOWN;
                        clk = currentData.isClicked();
                    }
                    sendAdMessage(VS_VIDEO_FINISH, new AdResult(suc, clk));
                }
                break;
            case 65283:
                // Events with this id carry an EventData wrapper, not a VideoAdData. They are only
                // reported here and change no ad state.
                if (null != data) {
                    final SimpleEventBus.EventData eventData = (SimpleEventBus.EventData) data;
                    if (null != eventData.data) {
                        VideoAdData videoAdData = (VideoAdData) eventData.data;
                        if ("RAC".equals(event)) {
                            reportShow(VS_SHOW, videoAdData, eventData.isMute, eventData.isPortrait);
                        }
                        if ("RVS".equals(event)) {
                            reportShow(VS_VIDEO_PLAY, videoAdData, eventData.isMute, eventData.isPortrait);
                        }
                        if ("PKP".equals(event)) {
                            // ratio 为 0.25、0.5、0.75 时分别对应 1/4、2/4、3/4 进度
                            DuVideoAdSDK.log(TAG, "kep point data:" + eventData.ratio + "," + eventData.position + "," + eventData.totalLength);
                            // Rounds the ratio to a quarter count: 0.25 gives 1 (VS_PLAY_1Q) and
                            // 0.5 gives 2 (VS_PLAY_2Q). Any other ratio, such as 0.75, is reported
                            // as VS_PLAY_3Q.
                            int quar = Math.round(eventData.ratio / 0.25f);
                            int what = quar == 1 ? VS_PLAY_1Q : (quar == 2 ? VS_PLAY_2Q : VS_PLAY_3Q);
                            reportShow(what, videoAdData, eventData.isMute, eventData.isPortrait);
                        }
                        if ("RVE".equals(event)) {
                            reportShow(VS_VIDEO_FINISH, videoAdData, eventData.isMute, eventData.isPortrait);
                        }
                        if ("RVCC".equals(event)) {
                            reportShow(VS_VIDEO_CANCEL, videoAdData, eventData.isMute, eventData.isPortrait);
                        }
                    }
                }
                break;
            case 65288:
                // The Wi-Fi event restarts downloads only if downloadNext had paused them.
                if ("CURRENT_WIFI_AVAILABLE".equals(event) && isWaitingForNet) {
                    isWaitingForNet = false;
                    downloadNext();
                }
                break;
            default:
        }
        // Returns false whatever the event.
        return false;
    }

    private void reportClick(int type, VideoAdData videoAdData, boolean isMute, boolean isPortrait) {
        int currentSid = VideoChannelManager.getInstance().getCurrentSid(CHANNEL_NAME);
        VideoReportHelper.reportDownlodVideoClick(mContext, currentSid, type, videoAdData.logId, videoAdData.id,
                isMute ? 1 : 0, isPortrait ? 1 : 0);
    }

    /**
     * Sends the report type with the current sid, the ad's log id and id, and mute and portrait as
     * 1 or 0.
     */
    private void reportShow(int type, VideoAdData videoAdData, boolean isMute, boolean isPortrait) {
        int currentSid = VideoChannelManager.getInstance().getCurrentSid(CHANNEL_NAME);
        VideoReportHelper.reportDownlodVideoShow(mContext, currentSid, type, videoAdData.logId, videoAdData.id,
                isMute ? 1 : 0, isPortrait ? 1 : 0);
    }

    private void triggerRequestAd() {
        triggerRequestAdDelay(0);
    }

    private void triggerRequestAdDelay(long offset) {
        // Every request, even an immediate one, goes through the handler so that doRefresh runs on
        // the dlVideo thread.
        handler.sendEmptyMessageDelayed(TRIGGER_REQUEST, offset);
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case TRIGGER_REQUEST:
                // Clears pending request messages so that several queued triggers cause one
                // request.
                handler.removeMessages(TRIGGER_REQUEST);
                // While a request is in flight the trigger is dropped. The callback's success or
                // retry path then drives the next request.
                if (!isRefreshing) {
                    // 确认网络
                    if (!DuVideoAdSDK.checkNetwork(mContext)) {
                        // Retries after thirty seconds when there is no connection.
                        handler.sendEmptyMessageDelayed(TRIGGER_REQUEST, NO_NET_REQUEST_DELAY_MILLIS);
                        break;
                    }
                    doRefresh(mContext);
                }
                break;
            case DATA_READY:
                refreshDownloadAdQueue();
                break;
            default:
        }
        return false;
    }

    /**
     * 刷新下载队列
     */
    public void refreshDownloadAdQueue() {
        if (cachedDatasList != null && cachedDatasList.size() > 0) {
            int needDownloadAdSize = 0;
            int readyAdSize = 0;
            synchronized (downloadAdQueue) {
                for (VideoAdData ad : cachedDatasList) {
                    // Only ads not yet handled are looked at. Ads that are READY, DOWNLOADING or
                    // PLAYED are skipped, so calling this again does not queue anything twice.
                    if (ad.getVideoAdStatus() == VideoAdData.VideoAdResStatus.NOT_DOWNLOAD) {
                        String cacheKey = getCacheKey(ad.videoUrl);
                        // A non-empty cache key means the video is already stored, so the ad
                        // becomes ready at once without being downloaded.
                        if (!TextUtils.isEmpty(cacheKey)) {
                            ++readyAdSize;
                            ad.setVideoResCacheKey(cacheKey);
                            ad.setVideoAdStatus(VideoAdData.VideoAdResStatus.READY);
                            adReady(ad);
                        } else {
                            ++needDownloadAdSize;
                            downloadAdQueue.add(ad);
                        }
                    }
                }
            }
            DuVideoAdSDK.log(TAG, "readyAdSize:" + readyAdSize + ",needDownloadAdSize:" + needDownloadAdSize);
            // Starts the first queued download, if the network rule allows it.
            downloadNext();
        }
    }

    final void adReady(VideoAdData ad) {
        DuVideoAdSDK.log(TAG, "onAdReady: video res -> " + ad.getVideoResCacheKey());
        // Message type 3 hands a playable DownloadVideoAd to the base channel.
        sendAdMessage(3, new DownloadVideoAd(ad, config));
    }

    private String getCacheKey(String url) {
        return DownloadHelper.getInstance().getCacheKey(url);
    }

    private void downloadNext() {
        // 开始下载任务
        if (downloadAdQueue.size() > 0) {
            // If the network rule is not met, nothing is taken from the queue. The manager
            // subscribes to the Wi-Fi event and waits.
            if (!networkSatisfied()) {
                SimpleEventBus.instance.register(65288, this);
                isWaitingForNet = true;
            } else if (null == downloadingAd) {
                downloadAdRes(downloadAdQueue.remove(0));
            }
        }
    }

    private void downloadAdRes(final VideoAdData ad) {
        if (null == downloadingAd && null != ad) {
            downloadingAd = ad;
            downloadingAd.setVideoAdStatus(VideoAdData.VideoAdResStatus.DOWNLOADING);
            // The elapsed-realtime start time is used to report how long the download took when it
            // ends.
            final long startTs = SystemClock.elapsedRealtime();
            // 下载进度回调未实现，不暴露
            DownloadHelper.getInstance().enqueueDownload(ad.videoUrl, new DownloadHelper.DownloadCallback() {
                @Override
                public void onProgress(String resUrl, int progress) {

                }

                @Override
                public void onCompletion(String resUrl, String localPath, int code) {
                    // The slot is cleared before adReady and downloadNext, so the next queued ad
                    // can start from inside this callback.
                    downloadingAd = null;
                    // The local path becomes the cache key, and DownloadVideoAd.playAd later
                    // passes it to getCachedFile.
                    ad.setVideoResCacheKey(localPath);
                    ad.setVideoAdStatus(VideoAdData.VideoAdResStatus.READY);
                    adReady(ad);
                    VideoReportHelper.reportDownloadVideoEnd(SystemClock.elapsedRealtime() - startTs, ad.logId, ad.id, code);
                    downloadNext();
                }

                @Override
                public void onError(Object data) {
                    DuVideoAdSDK.log(TAG, "download error : " + data);
                    // The failed ad goes back to the end of the queue with status ERROR. It is
                    // downloaded again only when a later downloadNext call reaches it.
                    downloadAdQueue.add(ad);
                    downloadingAd = null;
                    ad.setVideoAdStatus(VideoAdData.VideoAdResStatus.ERROR);
                }
            });
        }
    }

    private boolean networkSatisfied() {
        // Downloads are allowed on any network unless the config asks for Wi-Fi only for this
        // channel.
        return !config.isOnlyWifi(CHANNEL_NAME) || VideoSDKUtils.getActiveNetworkType(mContext) == ConnectivityManager.TYPE_WIFI;
    }

}
