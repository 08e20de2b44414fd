package com.duapps.ad.stats;

/**
 * A show or click of an online ad, to be fed back to its trackers.
 */
public class OnlineFeedbackAction {
    public static final int ACTION_SHOW = 1;
    public static final int ACTION_CLICK = 2;

    public final int action;
    public final long timestamp;

    private OnlineFeedbackAction(int action, long timestamp) {
        this.action = action;
        this.timestamp = timestamp;
    }

    public static OnlineFeedbackAction buildClickAction(long timestamp) {
        return new OnlineFeedbackAction(ACTION_CLICK, timestamp);
    }

    public static OnlineFeedbackAction buildShowAction(long timestamp) {
        return new OnlineFeedbackAction(ACTION_SHOW, timestamp);
    }
}
