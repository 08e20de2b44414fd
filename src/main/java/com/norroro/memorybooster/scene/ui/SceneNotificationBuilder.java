/*
 * Turns a SceneNotification into a silent, auto-cancelling legacy Notification with a custom
 * RemoteViews layout. build() fills the Notification fields directly. A tap goes through a
 * PendingIntent to SceneEmptyActivity, carrying the real intent, the scene key and the current
 * screen state, while a dismissal broadcasts SceneManager.notiDeleteAction. info.style picks the
 * layout through NotificationLayouts, then one of two style methods fills the button, content and
 * icon-text views.
 */
package com.norroro.memorybooster.scene.ui;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.RemoteViews;

import com.norroro.memorybooster.MemoryBoosterApp;
import com.norroro.memorybooster.scene.SceneManager;
import com.norroro.memorybooster.scene.SceneSettings;
import com.norroro.memorybooster.scene.notification.SceneNotification;
import com.norroro.memorybooster.util.ApiLevelUtil;
import com.tools.clean.memorybooster.R;

public class SceneNotificationBuilder {

    /**
     * Source of every shown value, read on each build() call.
     */
    private SceneNotification info;

    public SceneNotificationBuilder(SceneNotification info) {
        this.info = info;
    }

    public Notification build() {
        Notification notification = new Notification();
        // FLAG_AUTO_CANCEL removes the notification once it is tapped.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.icon = info.smallIconRes;
        notification.tickerText = createTickerText();
        // With no defaults, a null sound and a null vibrate pattern, the notification posts
        // silently.
        notification.defaults = 0;
        notification.sound = null;
        notification.vibrate = null;
        notification.contentIntent = createContentIntent();
        notification.deleteIntent = createDeleteIntent();
        notification.contentView = createContentView();
        return notification;
    }

    private CharSequence createTickerText() {
        // Falls back to the title when the ticker is null or empty.
        return TextUtils.isEmpty(info.ticker) ? info.contentTitle : info.ticker;
    }

    private PendingIntent createContentIntent() {
        MemoryBoosterApp app = MemoryBoosterApp.getInstance();
        Intent intent = new Intent(app, SceneEmptyActivity.class);
        // A timestamp action makes each intent differ from earlier ones. PendingIntent matching
        // compares actions, so with request code 0 an older notification's intent is not matched
        // and cancelled by FLAG_CANCEL_CURRENT.
        intent.setAction(String.valueOf(System.currentTimeMillis()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("real_intent", info.contentIntent);
        // Records whether the screen is on at build time. SceneEmptyActivity reads it back as
        // scene_screenflag.
        intent.putExtra("scene_screenflag", SceneSettings.isScreenOn(app));
        // Without a scene type the extra is left out, and SceneEmptyActivity then reports nothing.
        if (info.sceneType != null) {
            intent.putExtra("scene_type", info.sceneType.key);
        }
        return PendingIntent.getActivity(app, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private PendingIntent createDeleteIntent() {
        // Every delete intent is equal, so request code 0 with FLAG_CANCEL_CURRENT replaces any
        // earlier one.
        Intent intent = new Intent(SceneManager.notiDeleteAction);
        return PendingIntent.getBroadcast(MemoryBoosterApp.getInstance(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @SuppressLint("NewApi")
    private RemoteViews createContentView() {
        // getLayoutRes throws for styles other than 0 and 1, so the default branch of the switch
        // below is never reached.
        RemoteViews contentView = new RemoteViews(MemoryBoosterApp.getInstance().getPackageName(), NotificationLayouts.getLayoutRes(info.style));
        contentView.setImageViewResource(R.id.notification_icon, info.largeIconRes);
        contentView.setTextViewText(R.id.notification_title, info.contentTitle);

        // Zero keeps the layout's title color; any other value is used as the color.
        if (info.count != 0) {
            contentView.setTextColor(R.id.notification_title, info.count);
        }

        // Set after the resource icon, so a bitmap overrides largeIconRes.
        if (info.largeIconBitmap != null) {
            contentView.setImageViewBitmap(R.id.notification_icon, info.largeIconBitmap);
        }

        switch (info.style) {
            case 0:
                contentView = applyContentStyle(contentView);
                break;

            case 1:
                contentView = applyGreenButtonStyle(contentView);
                break;

            default:
                break;
        }

        return contentView;
    }

    @SuppressLint("NewApi")
    private RemoteViews applyGreenButtonStyle(RemoteViews contentView) {
        // setTextViewTextSize needs Jelly Bean or later, so older devices keep the layout's button
        // size. getDimension returns pixels, which matches COMPLEX_UNIT_PX.
        if(ApiLevelUtil.isAtLeastJellyBean()){
            contentView.setTextViewTextSize(R.id.notification_button, TypedValue.COMPLEX_UNIT_PX, MemoryBoosterApp.getInstance().getResources().getDimension(R.dimen.notification_button_textsize_main));
        }
        contentView.setTextViewText(R.id.notification_button, info.actionText);
        contentView.setTextViewText(R.id.notification_icon_text, info.subText);
        // Applied unconditionally here, including a zero value, while the content style skips
        // zero.
        contentView.setTextColor(R.id.notification_icon_text, info.numericValue);
        return contentView;
    }

    /**
     * Fills the style-0 layout, which adds a content line to the button and icon text. Its colors
     * are set only when nonzero.
     */
    @SuppressLint("NewApi")
    private RemoteViews applyContentStyle(RemoteViews contentView) {
        if(ApiLevelUtil.isAtLeastJellyBean()){
            contentView.setTextViewTextSize(R.id.notification_button, TypedValue.COMPLEX_UNIT_PX, MemoryBoosterApp.getInstance().getResources().getDimension(R.dimen.notification_button_textsize_main));
        }
        contentView.setTextViewText(R.id.notification_button, info.actionText);
        contentView.setTextViewText(R.id.notification_content, info.contentText);
        contentView.setTextViewText(R.id.notification_icon_text, info.subText);

        if (info.numericValue != 0) {
            contentView.setTextColor(R.id.notification_icon_text, info.numericValue);
        }

        // A nonzero smallIconLevel becomes the content text color.
        if (info.smallIconLevel != 0) {
            contentView.setTextColor(R.id.notification_content, info.smallIconLevel);
        }

        return contentView;
    }
}
