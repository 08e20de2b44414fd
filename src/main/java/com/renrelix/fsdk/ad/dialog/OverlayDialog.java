/*
 * Shows the reminder content in a singleton window overlay built on BaseFloatView. show wraps the
 * content in a focusable, tinted container and wires the back key, outside touches, home or
 * recent-apps broadcasts and call events to cancel. Confirm and cancel forward to the caller's
 * callback and then dismiss. resetFloatView drops the container and unregisters the receiver and
 * the call listener that show registered.
 */
package com.renrelix.fsdk.ad.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import com.renrelix.fsdk.ColorIds;
import com.renrelix.fsdk.callmonitor.handler.CallEventHandler;
import com.renrelix.fsdk.callmonitor.handler.CallEventListener;
import com.renrelix.fsdk.callmonitor.support.BaseFloatView;
import com.renrelix.fsdk.callmonitor.support.DensityUtil;

/*** 覆盖在WindowManager上的对话框
 *
 */
public final class OverlayDialog extends BaseFloatView implements DialogCallback, CallEventListener {

    private LinearLayout container;

    protected DialogCallback callback;

    /**
     * Main-looper handler, so cancelling on a call event runs on the UI thread whichever thread
     * reports the event.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Eagerly created single instance, which HomeKeyReceiver also reaches through getInstance.
     */
    static OverlayDialog instance = new OverlayDialog();

    public static OverlayDialog getInstance() {
        return instance;
    }

    @Override
    public final void onCallEvent() {
        handler.post(new DismissRunnable(this));
    }

    public final void show(Context context, DialogCallback cb, String title, String content) {
        // The content reports to this overlay rather than to cb, so a button press both forwards
        // to cb and dismisses.
        View contentView = DialogContent.createView(context,1, this, title, content);
        if (contentView != null) {
            // Set only when content exists; for a null view, the previous callback and container
            // stay as they were.
            this.callback = cb;
            container = new LinearLayout(context);
            container.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dp2px(280.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
            container.addView(contentView, params);
            container.setBackgroundColor(context.getResources().getColor(ColorIds.color_00000030));
            // 让LinearLayout获取焦点
            container.setFocusable(true);
            container.setFocusableInTouchMode(true);
            container.setOnKeyListener(new BackKeyListener(this));
            container.setOnTouchListener(new OverlayTouchListener(this, contentView));
            show(1);
            // Both registrations follow show(1), and resetFloatView undoes both.
            HomeKeyReceiver.register(appContext);
            CallEventHandler.addListener(this);
        }
    }

    @Override
    public final void onConfirm() {
        // The callback is not cleared here; it stays set until the next show replaces it.
        if (callback != null) {
            callback.onConfirm();
        }
        dismiss();
    }

    @Override
    public final void onCancel() {
        if (callback != null) {
            callback.onCancel();
        }
        dismiss();
    }

    @Override
    public final View getFloatView() {
        return container;
    }

    @Override
    public final View getHeaderView() {
        return null;
    }

    @Override
    protected final void resetFloatView() {
        container = null;
        HomeKeyReceiver.unregister(appContext);
        CallEventHandler.removeListener(this);
    }

    @Override
    protected final int[] getInitialPosition() {
        return null;
    }

    /**
     * Scratch rect that OverlayTouchListener fills on each touch.
     */
    Rect touchRect = new Rect();
}
