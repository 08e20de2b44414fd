/*
 * Shows a cancelable CallReminderView on its own page, started from any context through start.
 * onCreate builds the card, adds it to the content area pinned to the top, binds it and lets
 * ActivityFinisher close the page. It then registers for call events and for screen-on, unlock and
 * close-system-dialogs broadcasts on the application context. A call event finishes the page on
 * the UI thread; onDestroy dismisses the card and undoes both registrations.
 */
package com.renrelix.fsdk.ad.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.renrelix.fsdk.LayoutIds;
import com.renrelix.fsdk.ViewIds;
import com.renrelix.fsdk.callmonitor.handler.CallEventHandler;
import com.renrelix.fsdk.callmonitor.handler.CallEventListener;

public class SettingActivity extends Activity implements CallEventListener{

    private BaseCallView card;

    private SettingScreenReceiver screenReceiver;

    public static void start(Context appContext){
        // A null context does nothing; NEW_TASK lets a non-activity context start the page.
        if(appContext != null){
            Intent intent = new Intent();
            intent.setClass(appContext, SettingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_base_call_card);
        ViewGroup contentView = (ViewGroup) findViewById( ViewIds.caller_content_view);
        // cancelable is set before createView; the view is added to the layout before bindData
        // fills it.
        card = new CallReminderView();
        card.cancelable = true;
        card.createView();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        contentView.addView(card.getView(), params);
        card.bindData();
        card.setCloseListener(new ActivityFinisher(this));

        CallEventHandler.addListener(this);

        Context appContext = getApplicationContext();
        if (screenReceiver == null) {
            screenReceiver = new SettingScreenReceiver(this);
        }
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            // Registered on the application context, so onDestroy unregisters on that same
            // context; a failure is printed and the page still opens.
            appContext.registerReceiver(screenReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCallEvent() {
        // runOnUiThread makes the finish happen on the UI thread whatever thread delivers the
        // event.
        runOnUiThread(new FinishActivityRunnable(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (card != null) {
            // The card is told it was dismissed with code 1 before the registrations are undone.
            card.onDismissed(1);
        }

        Context appContext = getApplicationContext();
        if (screenReceiver != null) {
            try {
                appContext.unregisterReceiver(screenReceiver);
                screenReceiver = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        CallEventHandler.removeListener(this);
    }
}
