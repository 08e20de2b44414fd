package com.daldato.outerads.ad.trigger;

/**
 * The trigger screen's look, as resource ids: the button colour (the builder's priority), its
 * corner radius (sort order) and its text colour (level). It is both the screen's theme and the
 * card's button style.
 */
public class Trigger {
    private final int colorRes;
    private final int cornerRadiusRes;
    private final int textColorRes;

    Trigger(TriggerBuilder builder) {
        colorRes = builder.priority;
        cornerRadiusRes = builder.sortOrder;
        textColorRes = builder.level;
    }

    public int getColorRes() {
        return colorRes;
    }

    public int getBackgroundColorRes() {
        return colorRes;
    }

    public int getCornerRadiusRes() {
        return cornerRadiusRes;
    }

    public int getTextColorRes() {
        return textColorRes;
    }
}
