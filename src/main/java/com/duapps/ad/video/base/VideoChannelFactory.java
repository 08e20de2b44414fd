package com.duapps.ad.video.base;

import android.content.Context;

import com.duapps.ad.video.download.DownloadVideoManager;
import com.duapps.ad.video.internal.DuVideoAdSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The factory to create channels and check if channels are valid
 */
public class VideoChannelFactory {


    public static final String CHANNEL_VUNGLE_NAME = "vungle";

    public static final String CHANNEL_UNITY_NAME = "unity";
    public static final String CHANNEL_DLVIDEO_NAME = "download";
    public static final String CHANNEL_DEFAULT = CHANNEL_DLVIDEO_NAME;

    private static final String TAG = "VideoChannelFactory";

    // Supported channel names
    public static final String[] DEFAULT_VIDEO_CHANNELS = new String[] {
            CHANNEL_VUNGLE_NAME,
            CHANNEL_UNITY_NAME,
            CHANNEL_DLVIDEO_NAME,
    };

    /**
     * Get a new no configuration channel according to the channel name
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static BaseVideoChannel<VideoAd> createVideoChannelByType(String channelName, Context context, long workTime) {
        BaseVideoChannel video = null;
        if (CHANNEL_DLVIDEO_NAME.equals(channelName)) {
            // Only the download channel can be built; any other name is logged and yields null, so
            // callers must handle null.
            video = new DownloadVideoManager(context, workTime);
        } else {
            DuVideoAdSDK.log(TAG, "Unsupport error video channel:" + channelName);
        }

        return video;
    }

    /**
     * Check all lot to see if they belonged to DEFAULT_VIDEO_CHANNELS, On use of AdVideo final list
     * 
     * @param lots
     * @return
     */
    public static List<String> getValidVideoChannels(List<String> lots, Context context, int sid) {
        List<String> finalLots = new ArrayList<String>(DEFAULT_VIDEO_CHANNELS.length);
        List<String> source = Arrays.asList(DEFAULT_VIDEO_CHANNELS);
        String lot;
        for (int i = 0; i < lots.size(); i++) {
            lot = lots.get(i);
            if (source.contains(lot)) {
                finalLots.add(lot);
            }
        }
        return finalLots;
    }

}
