package com.duapps.ad.video.base;

import android.content.Context;
import android.os.Handler;

/**
 * A channel to manage video ad request and param
 *
 */
public abstract class BaseVideoChannel<T extends VideoAd> {

    protected final Context mContext;

    public static final int CODE_SUCC = 200;

    public static final int CODE_NO_AD = -103;

    public int mPriority;

    public long startTime;

    private final String channelName;

    protected boolean isAdPlaying = false;

    public VideoConfig config = VideoConfig.createDefault();

    private final long mWT;

    // 是否已经开始初始化
    protected boolean mInit = false;

    public BaseVideoChannel(Context context, long waitTime, String name) {
        // The application context is kept so a channel does not hold on to an Activity.
        mContext = context.getApplicationContext();
        mWT = waitTime;
        channelName = name;
    }

    public String getChannelName() {
        return channelName;
    }

    public Handler getMessageHandler() {
        return VideoChannelManager.getInstance().getHandler();
    }

    /**
     * A null data sends a message with only the channel name; with no handler the event is
     * silently dropped.
     */
    protected void sendAdMessage(int what, Object data) {
        Handler handler = getMessageHandler();
        if (handler != null) {
            AdMessage msg = data == null ? new AdMessage(getChannelName()) : new AdMessage(getChannelName(), data);
            handler.obtainMessage(what, msg).sendToTarget();
        }
    }

    public boolean isInitialized() {
        return mInit;
    }

    /**
     * init channel params
     * @param context
     * @param videoConfig
     */
    public abstract void init(Context context, VideoConfig videoConfig);

    /**
     * refresh channel ads for next time
     */
    public abstract void refresh();

    /**
     * on pause
     * @param context
     */
    public abstract void onPause(Context context);

    /**
     * on resume
     * @param context
     */
    public abstract void onResume(Context context);

    /**
     * report pull video fail
     * @param context
     * @param s
     */
    public abstract void reportPullFail(Context context, int s);

}
