/*
 * Keeps one process-wide registry of video ad channels and the listeners attached to them, and
 * relays channel events to those listeners. Ad events arrive as AdMessage objects on one
 * background looper: start, end, playable, error and code 256, which logMsg labels HAS_ADS.
 * handleMessage updates the playing channel and the ad cache before notifying listeners. Refresh
 * requests go to a second looper served by RefreshCallback. Channels are created by
 * createVideoChannels, set up from the VideoConfig stored per sid, and paused or resumed either
 * all together or by the channels each sid resolves to.
 */
package com.duapps.ad.video.base;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import com.duapps.ad.AdError;
import com.duapps.ad.video.AdResult;
import com.duapps.ad.video.internal.DuVideoAdSDK;
import com.duapps.ad.video.internal.MobulaVideoListener;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoChannelManager extends Observable implements Handler.Callback {
    /**
     * Event codes carried in Message.what for messages to mHandler; code 256 is handled alongside
     * them.
     */
    public static final int AD_START = 1;
    public static final int AD_END = 2;
    public static final int AD_PLAYABLE = 3;
    public static final int AD_ERROR = 4;
    public static final String TAG = "VideoChannelManager";
    private static VideoChannelManager instance;
    private final Handler mHandler;
    private final VideoAdCache videoAdCache;
    /**
     * Handler on the second background thread; package-visible so RefreshCallback can clear its
     * pending MSG_REFRESH messages.
     */
    final Handler mRefreshHandler;
    // <channel,sid>
    private final Map<String, Integer> mSids = new ConcurrentHashMap<>();
    /**
     * Set on AD_START and cleared on AD_END by the event thread; while it is non-null, the 256
     * notice is not passed to listeners.
     */
    public String currentPlayingChannel;

    private VideoChannelManager() {
        // Two background-priority threads: one delivers ad events to handleMessage, the other runs
        // refreshes apart from event dispatch. Both carry the same thread name.
        HandlerThread hthread = new HandlerThread("vcMgr", Process.THREAD_PRIORITY_BACKGROUND);
        HandlerThread rethread = new HandlerThread("vcMgr", Process.THREAD_PRIORITY_BACKGROUND);
        hthread.start();
        rethread.start();

        mHandler = new Handler(hthread.getLooper(), this);
        // The cache is given the event handler, the same handler whose messages reach
        // handleMessage.
        videoAdCache = new VideoAdCache(mHandler);
        // mRefreshCallback is declared further down, but as a field initializer it is assigned
        // before this constructor body runs, so the refresh handler gets a non-null callback.
        mRefreshHandler = new Handler(rethread.getLooper(), mRefreshCallback);
    }

    /**
     * Builds the manager on first use under the class lock; callers share that one instance and
     * its two threads.
     */
    public static VideoChannelManager getInstance() {
        if (instance == null) {
            synchronized (VideoChannelManager.class) {
                if (instance == null) {
                    instance = new VideoChannelManager();
                }
            }
        }
        return instance;
    }

    Handler getHandler() {
        return mHandler;
    }

    /**
     * Only the first call stores a context. It keeps the application context, so the singleton
     * holds no Activity. Without a context, createVideoChannels creates nothing.
     */
    public void init(Context context) {
        if (mContext == null) {
            mContext = context.getApplicationContext();
        }
    }

    //<channel,channel>
    Map<String, BaseVideoChannel<VideoAd>> mChannelMap = new ConcurrentHashMap<>();
    /**
     * Listener lists per channel; copy-on-write lists let handleMessage iterate while other
     * threads register or remove listeners.
     */
    private Map<String, List<MobulaVideoListener>> mListenerMap = new ConcurrentHashMap<>();
    private Context mContext;
    private Handler.Callback mRefreshCallback = new RefreshCallback(this);

    /**
     * 为channels注册监听器
     *
     * @param sid
     * @param channelNames
     */
    void registerChannels(int sid, List<String> channelNames, MobulaVideoListener listener) {
        // The list is created on first use. A listener registered twice for a channel is stored
        // twice and then notified twice per event.
        for (String channelName : channelNames) {
            List<MobulaVideoListener> listenerList = mListenerMap.get(channelName);
            if (listenerList == null) {
                listenerList = new CopyOnWriteArrayList<>();
                mListenerMap.put(channelName, listenerList);
            }
            listenerList.add(listener);
        }
    }

    public int getCurrentSid(String channelName) {
        Integer v = mSids.get(channelName);
        // -1 means no sid has been recorded for the channel.
        return v == null ? -1 : v;
    }

    public void setCurrentSid(String channelName, int sid) {
        mSids.put(channelName, sid);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs on the event thread. A message whose obj is null, or whose channel has no
        // listeners, is dropped whole, so even an AD_PLAYABLE ad is then not added to the cache.
        int action = msg.what;
        if (DuVideoAdSDK.isDebug()) {
            logMsg(msg);
        }
        AdMessage message = (AdMessage) msg.obj;
        if (message != null) {
            String channelName = message.getChannelName();
            Object data = message.getData();
            List<MobulaVideoListener> listeners = mListenerMap.get(channelName);
            if (listeners != null && listeners.size() >= 1) {
                switch (action) {
                    case AD_START:
                        // Marks this channel as playing, which holds back 256 notices for every
                        // channel until AD_END.
                        currentPlayingChannel = channelName;
                        for (MobulaVideoListener listener : listeners) {
                            if (listener != null) {
                                listener.onAdStart();
                            }
                        }
                        break;
                    case AD_END:
                        // Clears the playing channel before notifying listeners, then asks the
                        // cache to check its contents again.
                        currentPlayingChannel = null;
                        AdResult ar = (AdResult) data;
                        for (MobulaVideoListener listener : listeners) {
                            if (listener != null) {
                                listener.onAdEnd(ar);
                            }
                        }
                        videoAdCache.checkHasAds();
                        break;
                    case AD_PLAYABLE:
                        // Playable ads go into the cache; listeners are not told here.
                        VideoAd ad = (VideoAd) data;
                        if (ad != null) {
                            videoAdCache.add(ad);
                        }
                        break;
                    case AD_ERROR:
                        for (MobulaVideoListener listener : listeners) {
                            if (listener != null) {
                                // Every error reaches listeners as NO_FILL, whatever the message
                                // data holds.
                                listener.onAdError(AdError.NO_FILL);
                            }
                        }
                        break;
                    // 缓存中有可播放的广告
                    case 256:
                        // Held back while any channel is playing, not just this one.
                        if (!isAdPlaying()) {
                            for (MobulaVideoListener listener : listeners) {
                                if (listener != null) {
                                    listener.onAdPlayable();
                                }
                            }
                        }
                        break;

                }
            }
        }
        // Returning false lets the Handler also run its own handleMessage, which does nothing for
        // a plain Handler.
        return false;
    }

    /**
     * Builds a line such as "AD_END -> <channel> - data: <data>". For code 256 it adds the cache's
     * text on a second line; unknown codes get an empty label before the arrow.
     */
    private void logMsg(Message msg) {
        String intentName = "";
        String dataStr = "";
        switch (msg.what) {
            case 256:
                intentName = intentName + "HAS_ADS";
                dataStr = videoAdCache.toString();
                break;
            case AD_START:
                intentName = intentName + "AD_START";
                break;
            case AD_PLAYABLE:
                intentName = intentName + "AD_PLAYABLE";
                break;
            case AD_ERROR:
                intentName = intentName + "AD_ERROR";
                break;
            case AD_END:
                intentName = intentName + "AD_END";
                break;
        }
        intentName += " -> ";
        AdMessage message = (AdMessage) msg.obj;
        if (message != null) {
            String channelName = message.getChannelName();
            Object data = message.getData();
            intentName += channelName;
            intentName += data == null ? "" : " - data: " + data.toString();
        }
        DuVideoAdSDK.log(TAG, "New vcMgr msg : " + intentName + "\n" + dataStr);
    }

    public boolean isAdPlaying() {
        return currentPlayingChannel != null;
    }

    void initChannels(int sid, List<String> channelNames) {
        for (String channelName : channelNames) {
            BaseVideoChannel<VideoAd> channel = mChannelMap.get(channelName);
            if (channel != null) {
                // Reloads the stored config for this sid for each channel found and re-inits the
                // channel even if it was set up before; checkInit skips channels that are already
                // initialised.
                VideoConfig videoCfg = VideoConfig.fromLocalStroage(mContext, sid);
                if (videoCfg != null) {
                    channel.init(mContext, videoCfg);
                }
            }
        }

    }

    /**
     * 创建视频渠道，每个渠道的最大获取广告时间为2000ms
     *
     * @return 所有渠道的总等待时间
     */
    long createVideoChannels(List<String> videoChannelName) {
        // Each channel gets a 2000 ms window, laid end to end. With three channels built, the
        // start times are 0, 2000 and 4000 ms, the priorities are 0, 1 and 2, and the return value
        // is 6000.
        long waitTime = 2000L;
        long maxRequestTime = 0;
        int priority = 0;
        // Returns 0 without a context, or when the list is null or empty.
        if (mContext != null && videoChannelName != null && videoChannelName.size() != 0
                && mChannelMap != null) {
            for (String channelName : videoChannelName) {
                DuVideoAdSDK.log(TAG, "Create video channel:" + channelName + ",wt:" + waitTime);
                BaseVideoChannel<VideoAd> channel = mChannelMap.get(channelName);
                // An existing channel is reused as the same instance, but it still gets a new
                // start time and priority below.
                if (channel == null) {
                    channel = VideoChannelFactory.createVideoChannelByType(channelName, mContext,
                            waitTime);
                    if (channel != null) {
                        mChannelMap.put(channelName, channel);
                    }
                }

                // Names the factory cannot build are skipped and take no time slot or priority.
                if (channel != null) {
                    maxRequestTime += waitTime;
                    channel.startTime = maxRequestTime - waitTime;
                    DuVideoAdSDK.log(TAG, "channel:" + channelName + "startTime:"
                            + channel.startTime);
                    channel.mPriority = priority;
                    priority++;
                }
            }
        }

        return maxRequestTime;
    }

    public VideoAd poll(List<String> moudles) {
        return videoAdCache.poll(moudles);
    }

    public VideoAd peek(List<String> moudles) {
        return videoAdCache.peek(moudles);
    }

    private void onResume(Context context, Set<String> channelNames) {
        for (String channelName : channelNames) {
            BaseVideoChannel<VideoAd> channel = mChannelMap.get(channelName);
            if (channel != null) {
                channel.onResume(context);
            }
        }
    }

    public void onResume(Context context, int... sids) {
        // No sids means every registered channel. Otherwise the channels of all given sids are
        // used, and each one is resumed once.
        if (sids == null || sids.length == 0) {
            // 恢复全部
            for (Map.Entry<String, BaseVideoChannel<VideoAd>> entry : mChannelMap.entrySet()) {
                BaseVideoChannel<VideoAd> channel = entry.getValue();
                if (channel != null) {
                    channel.onResume(context);
                }
            }
        } else {
            onResume(context, getSidArrayChannels(sids));
        }
    }

    private Set<String> getSidArrayChannels(int[] sids) {
        // The set collapses channels shared by several sids into one entry.
        Set<String> channelNames = new HashSet<>();
        for (int sid : sids) {
            channelNames.addAll(getSidChannels(sid));
        }
        return channelNames;
    }

    private List<String> getSidChannels(int sid) {
        // Resolves a sid to its priority list of channel names, filtered by the factory for that
        // sid.
        List<String> pst = DuVideoAdSDK.getPriority(mContext, sid);
        return VideoChannelFactory.getValidVideoChannels(pst, mContext, sid);
    }

    public void onPause(Context context, int... sids) {
        // Mirrors onResume: all channels, or only those of the given sids.
        if (sids == null || sids.length == 0) {
            for (Map.Entry<String, BaseVideoChannel<VideoAd>> entry : mChannelMap.entrySet()) {
                BaseVideoChannel<VideoAd> channel = entry.getValue();
                if (channel != null)
                    channel.onPause(context);
            }
        } else {
            onPause(context, getSidArrayChannels(sids));
        }
    }

    private void onPause(Context context, Set<String> channelNames) {
        for (String channelName : channelNames) {
            BaseVideoChannel<VideoAd> channel = mChannelMap.get(channelName);
            if (channel != null) {
                channel.onPause(context);
            }
        }
    }

    /**
     * 从channels移除监听器
     *
     * @param channelNames
     * @param listener
     */
    public void unregisterChannels(List<String> channelNames, MobulaVideoListener listener) {
        // remove drops one occurrence, so a listener registered twice stays registered once. A
        // channel with no list gets an empty one here.
        for (String channelName : channelNames) {
            List<MobulaVideoListener> listenerList = mListenerMap.get(channelName);
            if (listenerList == null) {
                listenerList = new CopyOnWriteArrayList<>();
                mListenerMap.put(channelName, listenerList);
            }
            listenerList.remove(listener);
        }
    }

    boolean scanCache(List<String> channelNames, int sid) {
        return videoAdCache.checkHasAds(channelNames);
    }

    public void refresh(List<String> channelNames, int sid) {
        // Queues the request on the refresh thread. RefreshCallback reads the channel list as the
        // message data and takes the sid from the message.
        mRefreshHandler.obtainMessage(MSG_REFRESH, new AdMessage(sid, channelNames)).sendToTarget();
    }

    public static final int MSG_REFRESH = 11;

    void checkInit(List<String> channelNameList, int sid) {
        for (String channelName : channelNameList) {
            BaseVideoChannel<VideoAd> baseVideoChannel = mChannelMap.get(channelName);
            // Only channels that are already created and not yet initialised are set up here.
            if (baseVideoChannel != null && !baseVideoChannel.isInitialized()) {
                VideoConfig videoCfg = VideoConfig.fromLocalStroage(mContext, sid);
                if (videoCfg != null) {
                    baseVideoChannel.init(mContext, videoCfg);
                }
            }
        }
    }

    public void reportVideoLoadFail(String channelName) {
        BaseVideoChannel<VideoAd> channel = mChannelMap.get(channelName);
        if (channel != null) {
            // Reports with the last sid recorded for the channel, or -1 if there is none.
            channel.reportPullFail(mContext, getCurrentSid(channelName));
        }
    }

    /**
     * Records one sid for every listed channel, the same map that RefreshCallback writes per
     * channel after a refresh.
     */
    public void setCurrentSidForAll(List<String> moduleList, int sid) {
        for (String channelName : moduleList) {
            mSids.put(channelName, sid);
        }
    }
}
