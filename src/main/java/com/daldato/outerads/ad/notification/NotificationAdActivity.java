/*
 * Full-screen host for the notification ad card. Each create or new intent fetches a fresh card
 * view from the shared NotificationAdLoader and shows it in the container, replacing any earlier
 * card. A main-thread handler finishes the activity after the configured interval, and Home,
 * recent apps or a card click also close it. The close-dialog receiver is registered in onCreate
 * and unregistered in onDestroy, where pending finish tasks are also dropped.
 */
package com.daldato.outerads.ad.notification;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import com.daldato.outerads.AdConfig;
import com.daldato.outerads.AdPlacement;
import com.daldato.outerads.AdPreferences;
import com.daldato.outerads.ResId;
import com.daldato.outerads.ResLayout;
import com.daldato.outerads.StatsReporter;
import com.daldato.outerads.ad.view.BaseCardView;
import com.duapps.ad.base.LogHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationAdActivity extends Activity {
    private BroadcastReceiver closeDialogReceiver;
    private LinearLayout adContainer;
    private Handler handler;

    public NotificationAdActivity() {
        // The receiver and handler are created in the constructor, so both exist before onCreate
        // registers the receiver.
        closeDialogReceiver = new CloseDialogReceiver(this);
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogHelper.d("NotifyAdActivity", "onCreate");
        registerReceiver(closeDialogReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        setContentView(ResLayout.ad_notification_activity);
        adContainer = (LinearLayout) findViewById(ResId.fragment);
        showAdCard();
    }

    @Override
    protected void onDestroy() {
        LogHelper.d("NotifyAdActivity", "onDestroy");
        super.onDestroy();
        unregisterReceiver(closeDialogReceiver);
        // Dropping queued callbacks keeps a pending FinishActivityTask from running against a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LogHelper.d("NotifyAdActivity", "onNewIntent");
        super.onNewIntent(intent);
        showAdCard();
    }

    private void showAdCard() {
        LogHelper.d("NotifyAdActivity", "createBigCardView");
        StatsReporter.reportEvent(getApplicationContext(), "nac", "nanc");
        NotificationAdLoader loader = NotificationAdLoader.getInstance(getApplicationContext(), AdPlacement.NOTIFICATION_PLACEMENT_ID);
        BaseCardView cardView = loader.getCardView();
        if (cardView == null) {
            LogHelper.d("NotifyAdActivity", "cardView == null");
            // With no new card, a card already on screen stays; the activity closes only when the
            // container is empty.
            if (adContainer.getChildAt(0) == null) {
                LogHelper.d("NotifyAdActivity", "has no ad card");
                finish();
            }
        } else {
            if (adContainer.getChildAt(0) != null) {
                LogHelper.d("NotifyAdActivity", "has children");
                adContainer.removeAllViews();
            }
            adContainer.addView(cardView);
            cardView.onCardShown();
            int livetime = AdConfig.getNotificationIntervalHours(this, AdPreferences.isOrganic(this));
            // Display time is in hours, so an interval of 24 gives 3600000 × 24 = 86,400,000 ms.
            // Earlier timers are removed first so only the latest card's timer runs.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new FinishActivityTask(this), 3600000L * livetime);
            JSONObject json = new JSONObject();

            try {
                json.put("nabss", cardView.getSourceType());
                StatsReporter.reportJsonEvent(getApplicationContext(), "nbas", json);
            } catch (JSONException e) {
            }

            cardView.setDXClickListener(new CardClickHandler(this, cardView));
        }
    }
}
