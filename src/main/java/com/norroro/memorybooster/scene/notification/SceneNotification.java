/*
 * Plain mutable holder for the text, intent, icons and values of one scene notification; the
 * scenes fill it and pass it to SceneNotificationBuilder.
 */
package com.norroro.memorybooster.scene.notification;

import android.content.Intent;
import android.graphics.Bitmap;

import com.norroro.memorybooster.scene.SceneType;
import com.tools.clean.memorybooster.R;

public class SceneNotification {
    public SceneType sceneType;
    public int style;
    public CharSequence ticker;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public CharSequence actionText;
    public Intent contentIntent;

    public int count;
    public int numericValue;
    public CharSequence subText;

    public Bitmap largeIconBitmap;
    /**
     * Both icons default to app resources unless a scene sets its own.
     */
    public int largeIconRes = R.mipmap.ic_launcher;

    public int smallIconRes = R.drawable.ic_launcher_tiker;
    public int smallIconLevel;
}
