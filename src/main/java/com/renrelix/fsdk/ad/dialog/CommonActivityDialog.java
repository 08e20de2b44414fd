/*
 * Shows the reminder as a dialog-styled activity. start() packs the type, title and content into
 * an intent, and onCreate inflates the matching content into a centred frame. Confirm, cancel,
 * back, outside touches and call events all finish the activity. The static callback gets the
 * user's choice and is cleared in onDestroy, so setCallback must come before start for each
 * showing.
 */
package com.renrelix.fsdk.ad.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import com.renrelix.fsdk.LayoutIds;
import com.renrelix.fsdk.ViewIds;
import com.renrelix.fsdk.callmonitor.handler.CallEventHandler;
import com.renrelix.fsdk.callmonitor.handler.CallEventListener;
import com.renrelix.fsdk.callmonitor.support.DensityUtil;

public class CommonActivityDialog extends Activity implements DialogCallback, CallEventListener {

    /**
     * Static so that it lasts from setCallback until the new activity instance exists; there is
     * one slot, so a second showing before destroy replaces the first callback.
     */
    private static DialogCallback callback;

    private DismissReceiver dismissReceiver;

    public static void start(Context context, String title, String content) {
        Intent intent = new Intent(context, CommonActivityDialog.class);
        // Type 1 is the only type that DialogContent.createView turns into content, and onCreate
        // also reads it back with 1 as the default.
        intent.putExtra("dialogType",1);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        // Required because the context passed in may be an application or service context rather
        // than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void setCallback(DialogCallback cb) {
        callback = cb;
    }

    @Override
    public final void onConfirm() {
        if (callback != null) {
            callback.onConfirm();
        }
        finish();
    }

    @Override
    public final void onCancel() {
        if (callback != null) {
            callback.onCancel();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        onCancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 14) {
            getWindow().setDimAmount(0.6f);
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = DensityUtil.getScreenSize().x;
        getWindow().setAttributes(params);
        //加载对话框视图
        setContentView(LayoutIds.common_activity_layout);
        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra("title");
            String content = intent.getStringExtra("content");
            int dialogType = intent.getIntExtra("dialogType", 1);
            View contentView = DialogContent.createView(getApplication(),
                    dialogType, this, title, content);
            // Null only for an unknown dialogType, in which case the activity finishes at once.
            // The listener and receiver below are still registered, and onDestroy removes them.
            if (contentView != null) {
                LinearLayout frame = (LinearLayout) findViewById(ViewIds.activity_dialog_frame);
                LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(280.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
                frame.addView(contentView, frameParams);
                // Touches on the whole decor view are checked against the content's screen rect,
                // and touches outside it cancel.
                getWindow().getDecorView().setOnTouchListener(new OutsideTouchListener(this, contentView));
            } else {
                finish();
            }
        }

        // register call back to close dialog
        CallEventHandler.addListener(this);
        registerEventReceiver();
    }

    private void registerEventReceiver() {
        Context context = getApplicationContext();
        // Reuses an existing receiver instance; a registration error is printed and ignored, so
        // the dialog then gets none of these broadcasts.
        if(dismissReceiver == null){
            dismissReceiver = new DismissReceiver(this);
        }
        try{
            IntentFilter intent = new IntentFilter();
            intent.addAction(Intent.ACTION_SCREEN_ON);
            intent.addAction(Intent.ACTION_USER_PRESENT);
            intent.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            context.registerReceiver(dismissReceiver, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scratch rect that OutsideTouchListener fills on every touch, instead of allocating a new one
     * per event.
     */
    Rect touchRect = new Rect();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static callback so a later showing cannot reach a stale one and the callback
        // is not kept after the activity ends.
        callback = null;
        CallEventHandler.removeListener(this);
        Context context = getApplicationContext();
        if(dismissReceiver != null){
            try{
                context.unregisterReceiver(dismissReceiver);
                dismissReceiver = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onCallEvent() {
        // runOnUiThread runs finish on the UI thread, whatever thread reports the call event; the
        // callback is not notified on this path.
        runOnUiThread(new FinishRunnable(this));
    }

}
