package com.daldato.outerads;

/**
 * The outer ads' drawables, by their resource names.
 */
public final class ResDrawable {
    public static final int ad_notify_small = R.drawable.ad_notify_small;
    public static final int defualt_icon_fullscreen = R.drawable.defualt_icon_fullscreen;
    public static final int defualt_notification_icon = R.drawable.defualt_notification_icon;
    public static final int trigger_cloud = R.drawable.trigger_cloud;
    public static final int trigger_robot = R.drawable.trigger_robot;
}
