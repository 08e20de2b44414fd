/*
 * A plain holder of everything NotificationBuilder needs for one scene notification; scenes fill
 * the public fields directly.
 */
package com.duapps.scene.notify;

import android.os.Bundle;

import com.duapps.scene.DrawableRes;
import com.duapps.scene.SceneType;

/**
 * 定义通知栏的参数
 */
public class NotificationSpec {

    public static final int ONE_LINE = 1;

    public static final int TWO_LINE = 2;

    /**
     * Defaults to two lines; ONE_LINE drops the title.
     */
    public int layout = TWO_LINE;

    public int smallIcon = DrawableRes.default_apk_icon;

    public int largeIcon = DrawableRes.default_apk_icon;

    /**
     * Zero means no color override.
     */
    public int titleColor;

    public int contentColor;

    public CharSequence tickerText;

    public CharSequence title;

    public CharSequence iconText;

    public CharSequence content;

    public CharSequence buttonText;

    public SceneType sceneType;

    public Bundle extras;
}
