package com.dl.shell.video.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Turns the sound back on when the user changes the volume.
 */
class VolumeChangeReceiver extends BroadcastReceiver {
    final VideoViewWithController controller;

    VolumeChangeReceiver(VideoViewWithController controller) {
        this.controller = controller;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())) {
            controller.setMute(false);
        }
    }
}
