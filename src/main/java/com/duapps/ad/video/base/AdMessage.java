/*
 * Carries a channel name or a sid, with optional data, as a Handler message object; fields the
 * chosen constructor skips keep null or 0.
 */
package com.duapps.ad.video.base;

/**
 * A message for independent thread, {@link android.os.Handler}
 *
 */
public class AdMessage {
    private String channelName;
    private Object data;
    private int sid;

    public AdMessage(String channelName, Object data) {
        this.channelName = channelName;
        this.data = data;
    }

    public AdMessage(int sid, Object data) {
        this.sid = sid;
        this.data = data;
    }

    public AdMessage(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelName() {
        return channelName;
    }

    public Object getData() {
        return data;
    }

    public int getSid() {
        return sid;
    }

}
