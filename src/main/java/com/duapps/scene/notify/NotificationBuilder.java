/*
 * Turns a NotificationSpec into a silent, auto-cancelling notification with a custom RemoteViews
 * layout. A tap launches SceneEmptyActivity, which receives the real landing intent as an extra.
 * The landing target is CpuCoolActivity for the CPU cooler scene and LandingPageActivity
 * otherwise. spec.sceneType and spec.buttonText must be non-null. The spec's extras bundle is
 * created if absent and gains the scene type key, so the caller's spec is changed.
 */
package com.duapps.scene.notify;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.duapps.scene.CpuCoolActivity;
import com.duapps.scene.IdRes;
import com.duapps.scene.LandingPageActivity;
import com.duapps.scene.LayoutRes;
import com.duapps.scene.SceneChannel;
import com.duapps.scene.SceneEmptyActivity;
import com.duapps.scene.SceneType;

/**
 * 构建场景触发的Notification
 */
public class NotificationBuilder {

    public static Notification buildNotification(Context context, NotificationSpec spec) {
        Notification notification = new Notification();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.defaults = 0;
        notification.sound = null;
        notification.vibrate = null;
        notification.icon = spec.smallIcon;
        // An empty or null ticker falls back to the title, which may itself be null in one-line
        // specs.
        if (!TextUtils.isEmpty(spec.tickerText)) {
            notification.tickerText = spec.tickerText;
        } else {
            notification.tickerText = spec.title;
        }

        Intent landing;
        if (SceneType.CPU_COOLER == spec.sceneType) {
            landing = new Intent(context, CpuCoolActivity.class);
        } else {
            landing = new Intent(context, LandingPageActivity.class);
        }
        // 用当前时间作为唯一 action
        landing.setAction(String.valueOf(System.currentTimeMillis()));
        landing.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // put scene type into extras
        if (spec.extras == null) {
            spec.extras = new Bundle();
        }
        spec.extras.putString("scene_type", spec.sceneType.key);
        landing.putExtra("extra_data", spec.extras);

        Intent empty = new Intent(context, SceneEmptyActivity.class);
        // 用当前时间作为唯一 action
        empty.setAction(String.valueOf(System.currentTimeMillis()));
        empty.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // put scene type into extras
        empty.putExtra("scene_type", spec.sceneType.key);
        // landing page
        empty.putExtra("extra_real_intent", landing);

        // Every scene shares request code 0. The timestamp actions keep intents made in different
        // milliseconds distinct under Intent.filterEquals, so an earlier notification's pending
        // intent and extras are not replaced.
        notification.contentIntent = PendingIntent.getActivity(context, 0, empty,
                PendingIntent.FLAG_CANCEL_CURRENT);

        // deleteIntent
        if (SceneChannel.A_PLUS != spec.sceneType.channel) {
            // The fixed action means each new delete intent cancels and replaces the previous one;
            // scenes on the A_PLUS channel get none.
            Intent delIntent = new Intent("duscene.action_noti_delete");
            notification.deleteIntent = PendingIntent.getBroadcast(context, 0, delIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        }

        // build custom view
        RemoteViews rv;
        // The one-line layout has no title view, so title and titleColor are ignored there.
        if (NotificationSpec.ONE_LINE == spec.layout) {
            rv = new RemoteViews(context.getPackageName(), LayoutRes.ds_scene_notification_oneline);
        } else {
            rv = new RemoteViews(context.getPackageName(), LayoutRes.ds_scene_notification_twoline);
            rv.setTextViewText(IdRes.notification_title, spec.title);
            // A color of 0 means unset and leaves the layout's own color in place.
            if (spec.titleColor != 0) {
                rv.setTextColor(IdRes.notification_title, spec.titleColor);
            }
        }

        rv.setImageViewResource(IdRes.notification_icon, spec.largeIcon);
        // The icon label is shown only when text is given; otherwise the layout's default
        // visibility stays.
        if (!TextUtils.isEmpty(spec.iconText)) {
            rv.setTextViewText(IdRes.notification_icon_text, spec.iconText);
            rv.setViewVisibility(IdRes.notification_icon_text, View.VISIBLE);
        }
        rv.setTextViewText(IdRes.notification_content, spec.content);
        if (spec.contentColor != 0) {
            rv.setTextColor(IdRes.notification_content, spec.contentColor);
        }
        rv.setTextViewText(IdRes.notification_button, spec.buttonText.toString().toUpperCase());
        notification.contentView = rv;
        return notification;
    }
}
