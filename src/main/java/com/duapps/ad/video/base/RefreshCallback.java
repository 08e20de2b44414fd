/*
 * Handles refresh requests posted to VideoChannelManager's refresh handler. Each MSG_REFRESH
 * message carries a sid and a list of channel names, and every named channel found in the
 * manager's map is refreshed and gets that sid recorded as its current sid.
 */
package com.duapps.ad.video.base;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class RefreshCallback implements Handler.Callback {
    final VideoChannelManager manager;

    RefreshCallback(VideoChannelManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case VideoChannelManager.MSG_REFRESH:
                // Pending refresh messages, even ones for other channel lists, are discarded; only
                // this message's list is refreshed.
                manager.mRefreshHandler.removeMessages(VideoChannelManager.MSG_REFRESH);
                AdMessage refreshMsg = (AdMessage) msg.obj;
                // Names absent from the channel map are skipped and get no sid.
                for (String channelName : (List<String>) refreshMsg.getData()) {
                    BaseVideoChannel<VideoAd> ch = manager.mChannelMap.get(channelName);
                    if (ch != null) {
                        ch.refresh();
                        manager.setCurrentSid(channelName, refreshMsg.getSid());
                    }
                }
                break;
        }
        return false;
    }
}
