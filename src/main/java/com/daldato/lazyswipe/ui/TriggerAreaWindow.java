/*
 * Shows a full-screen overlay for editing the trigger area: a size slider, left and right side
 * toggles, and an OK button. Only one instance can be shown at a time, tracked by a static flag.
 * The constructor registers a close-system-dialogs receiver, builds the views from the current
 * settings, wraps them in a layout that handles the back key and adds it to the WindowManager. The
 * listener classes reach into the package-private fields. dismiss removes the view, unregisters
 * the receiver and clears the flag. Settings are written back only when OK is pressed.
 */
package com.daldato.lazyswipe.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.daldato.lazyswipe.IdRes;
import com.daldato.lazyswipe.LayoutRes;
import com.daldato.lazyswipe.coop.SwipeCoopServiceMgr;

public class TriggerAreaWindow {

    // Display and control the trigger area.
    private RelativeLayout contentView;

    // its parent is WindowManager.
    private FrameLayout rootLayout;

    // The trigger area.
    TriggerAreaView triggerArea;

    // Seekbar to change size of trigger area.
    SeekBar areaSeekBar;

    // CheckBox of Left.
    View leftCheckBox;

    // CheckBox of Right.
    View rightCheckBox;

    // OK button.
    View okButton;

    /**
     * Holds the application context, so registering and unregistering the receiver use the same
     * context.
     */
    private Context context;

    private BroadcastReceiver closeReceiver;
    SwipeCoopServiceMgr settings;

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    /**
     * Shared by all instances: true from a successful construction until dismiss.
     */
    private static boolean initialized = false;

    private View.OnClickListener buttonListener = new TriggerAreaButtonListener(this);
    private SeekBar.OnSeekBarChangeListener seekListener = new TriggerSeekBarListener(this);
    /**
     * Time of the last handled back key, read and written by TriggerKeyLayout to ignore repeated
     * presses.
     */
    long lastBackTime;

    /**
     * Shows the trigger area window unless one is already shown.
     *
     * @param context The context to use.
     */
    public TriggerAreaWindow(Context context) {
        // An instance built while another is shown stays empty, with no views, window or receiver.
        // Calling its dismiss would still clear the shared flag.
        if (initialized) {
            // already shown, nothing to do
            return;
        }

        initialized = true;
        // The application context is used, so the window and receiver do not hold on to a caller's
        // activity.
        this.context = context.getApplicationContext();
        // The receiver is registered before the window is added, and dismiss removes it again.
        registerReceiver();

        // init windowManager and layoutParams
        windowManager = (WindowManager) this.context.getSystemService("window");
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        // TYPE_PHONE shows the overlay above other apps. FLAG_NOT_TOUCH_MODAL passes touches
        // outside the window to the windows behind it.
        layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // Hardware acceleration for the window is requested only on API 11 and later.
        if (Build.VERSION.SDK_INT >= 11) {
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        }
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.format = PixelFormat.TRANSPARENT;
        // The overlay is kept in portrait whatever the device orientation.
        layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        // init contentView
        contentView = (RelativeLayout) LayoutInflater.from(this.context).inflate(
                LayoutRes.swpie_trigger_area_layout, null);
        settings = SwipeCoopServiceMgr.getInstance();

        // The settings manager must be fetched before bindViews, which reads it for the initial
        // view state.
        bindViews();

        // for back key press
        rootLayout = new TriggerKeyLayout(this, this.context);
        rootLayout.addView(contentView);

        // add to window manager
        windowManager.addView(rootLayout, layoutParams);
    }

    private void bindViews() {
        // init and bind Seekbar
        areaSeekBar = (SeekBar) contentView.findViewById(IdRes.area_seekbar);
        // The slider and the trigger area preview both start from getCacheLimit. The slider's
        // listener is set after this, so the initial progress does not reach it.
        areaSeekBar.setProgress(settings.getCacheLimit());
        areaSeekBar.setOnSeekBarChangeListener(seekListener);

        // init and bind Left CheckBox
        leftCheckBox = contentView.findViewById(IdRes.bottom_left_checkbox);
        // The left toggle starts from isSwipeEnabled and the right from isSwipeAllowed. These
        // values also seed the preview.
        final boolean leftSwipe = settings.isSwipeEnabled();
        leftCheckBox.setSelected(leftSwipe);
        leftCheckBox.setOnClickListener(buttonListener);

        // init and bind Right CheckBox
        rightCheckBox = contentView.findViewById(IdRes.bottom_right_checkbox);
        final boolean rightSwipe = settings.isSwipeAllowed();
        rightCheckBox.setSelected(rightSwipe);
        rightCheckBox.setOnClickListener(buttonListener);

        // OK button
        okButton = contentView.findViewById(IdRes.trigger_area_ok);
        okButton.setOnClickListener(buttonListener);

        // trigger area view
        triggerArea = (TriggerAreaView) contentView.findViewById(IdRes.trigger_area_view);
        triggerArea.setTriggerAreaPercent(settings.getCacheLimit());
        triggerArea.setLeftTrigger(leftSwipe);
        triggerArea.setRightTrigger(rightSwipe);
        // Tapping the preview turns swiping off and closes the window.
        triggerArea.setOnClickListener(new TriggerDismissClickListener(this));
    }

    final void updateOkState() {
        // OK stays usable as long as at least one side is selected.
        final boolean enabled = leftCheckBox.isSelected() || rightCheckBox.isSelected();
        okButton.setEnabled(enabled);
    }

    private void registerReceiver() {
        // This system broadcast is sent when system dialogs are asked to close. The receiver is
        // given this window.
        final IntentFilter closeFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        closeReceiver = new CloseSystemDialogsReceiver(this);
        context.registerReceiver(closeReceiver, closeFilter);
    }

    /**
     * Dismisses the window and unregisters the receiver.
     */
    protected void dismiss() {
        // Both references are nulled after use, so a second dismiss skips the removal and the
        // unregister.
        if (windowManager != null && rootLayout != null) {
            windowManager.removeView(rootLayout);
            rootLayout = null;
        }

        if (closeReceiver != null) {
            context.unregisterReceiver(closeReceiver);
            closeReceiver = null;
        }

        // Clearing the flag allows a new window to be shown.
        initialized = false;
    }
}
