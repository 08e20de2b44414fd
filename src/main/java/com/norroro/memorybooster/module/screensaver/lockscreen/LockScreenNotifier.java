/*
 * Posts a silent, auto-cancelling notification inviting the user to turn on the lock screen, and
 * tapping it opens ChargingSettingsActivity. The body is a custom RemoteViews layout and the
 * ticker is the HTML-rendered status text. Each post is reported to StatsReporter along with
 * exposure 5.
 */
package com.norroro.memorybooster.module.screensaver.lockscreen;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.widget.RemoteViews;

import com.norroro.memorybooster.module.setting.ChargingSettingsActivity;
import com.norroro.memorybooster.util.StatsReporter;
import com.tools.clean.memorybooster.R;

public class LockScreenNotifier {
	public static void show(Context context) {
		NotificationManager notManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		// Removed when the user taps it.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.icon = R.drawable.ic_lockscreen_notification;
		notification.tickerText = Html.fromHtml(context.getString(R.string.charge_status_content));
		// No default sound, vibration or lights, with sound and vibrate also null, so it posts
		// silently.
		notification.defaults = 0;
		notification.sound = null;
		notification.vibrate = null;

		notification.contentIntent = buildContentIntent(context);

		notification.contentView = buildContentView(context);

		// Uses the same tag and id that LockScreenDialogFragment cancels, and posting again
		// replaces this notification instead of adding another.
		notManager.notify("LockScreenNotification", 10001, notification);

		StatsReporter.getInstance(context).reportEvent("main_charge", "cs_notify_sh", 1);
		StatsReporter.getInstance(context).recordExposure(5);
	}

	private static PendingIntent buildContentIntent(Context context) {
		Intent intent = new Intent(context, ChargingSettingsActivity.class);
		// NEW_TASK is required to start an activity from a non-activity context, and CLEAR_TOP
		// reuses an existing ChargingSettingsActivity by removing activities above it.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("extra.from", 0);

		// With request code 0 and FLAG_UPDATE_CURRENT, a matching pending intent is reused with
		// its extras updated.
		return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	private static RemoteViews buildContentView(Context context) {
		RemoteViews view = new RemoteViews(context.getPackageName(),
				R.layout.notification_title_with_content_green_btn);
		view.setImageViewResource(R.id.notification_icon, R.drawable.ic_lockscreen_notification);

		view.setTextViewText(R.id.notification_title, context.getString(R.string.lock_screen_switch));
		// ARGB colours: opaque white for the title and opaque grey for the content.
		view.setTextColor(R.id.notification_title, 0xffffffff);
		view.setTextViewText(R.id.notification_content, context.getString(R.string.charge_status_content));
		view.setTextColor(R.id.notification_content, 0xffa7a8a9);
		view.setTextViewText(R.id.notification_button, context.getString(R.string.ram_enable));

		return view;
	}
}
