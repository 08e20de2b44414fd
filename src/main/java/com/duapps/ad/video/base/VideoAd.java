package com.duapps.ad.video.base;

import android.app.Activity;
import android.view.View;

/**
 * A general Video Ad model
 */
public interface VideoAd {

    int VIDEO_TYPE_FULLSCREEN = 1;

    int CHANNEL_TYPE_VUNGLE = 101;

    int CHANNEL_TYPE_UNITY = 102;

    /**
     * get video type, such as {@link #VIDEO_TYPE_FULLSCREEN}
     * 
     * @return
     */
    int getVideoType();

    /**
     * get ad view
     * @return
     */
    View getVideoView();

    /**
     * judge if the video is valid or empty
     * @return
     */
    boolean isValid();

    /**
     * play the video
     * @param activity
     * @param sid
     */
    void playAd(Activity activity, int sid);

    /**
     * judge if the video can be played
     * @return
     */
    boolean isPlayable();

    /**
     * get the ad channel type
     * @return
     */
    int getAdChannelType();

    String getChannelName();
}
