package com.renrelix.fsdk.callmonitor.support;

import android.graphics.Point;

/**
 * The screen's size in pixels.
 */
public final class ScreenUtils {
    public static Point getScreenHeightXY() {
        return DensityUtil.getScreenSize();
    }
}
