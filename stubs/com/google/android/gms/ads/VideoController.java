/*
 * Stand-in for AdMob (Google Mobile Ads SDK): the video of a native ad; an inventory ad with a
 * "video" entry has one.
 */
package com.google.android.gms.ads;

public class VideoController {
    private final boolean hasVideo;

    /** Stand-in only: made by the native ad it belongs to. */
    public VideoController(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public boolean hasVideoContent() {
        return hasVideo;
    }
}
