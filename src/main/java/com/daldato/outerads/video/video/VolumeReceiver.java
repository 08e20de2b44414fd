package com.daldato.outerads.video.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered while the player is muted: when the user changes the volume, the sound comes back.
 */
class VolumeReceiver extends BroadcastReceiver {
    final VideoViewWithController vvwc;

    VolumeReceiver(VideoViewWithController vvwc) {
        this.vvwc = vvwc;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())) {
            vvwc.setMute(false);
        }
    }
}
