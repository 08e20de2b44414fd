/*
 * Dialog base that sizes its content to 90% of the screen width with wrapped height, and listens
 * for the close-system-dialogs broadcast while shown. The constructor computes the layout
 * parameters and registers itself as the show and dismiss listener; both setContentView overrides
 * then apply those parameters. onShow registers the receiver, creating it the first time, and
 * onDismiss unregisters it.
 */
package com.daldato.lazyswipe.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daldato.lazyswipe.StyleRes;

/**
 * Dialog with 9/10 screen width. It registers a receiver for closing system dialogs
 * when shown, and unregisters it when dismissed.
 * <p/>
 * 屏幕宽度9/10的{@code Dialog},它会在{@code Dialog}显示时注册关闭系统对话框的广播接收器,
 * 当{@code Dialog}关闭时，注销这个接收器。
 */
public class SwipeWidthDialog extends Dialog implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener {

    /**
     * Must exist before any setContentView call; subclasses call setContentView after this
     * constructor has run.
     */
    private ViewGroup.LayoutParams layoutParams;//布局参数

    private CloseReceiver closeReceiver;//关闭系统对话框广播接收器

    public SwipeWidthDialog(Context context, int theme) {
        super(context, theme);
        initLayout();
    }

    public SwipeWidthDialog(Context context) {
        this(context, StyleRes.Swipe_Intelligence_Dialog);
    }

    /**
     * 初始化宽度为占屏幕宽度的9/10
     */
    private void initLayout() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Example: a screen 720 pixels wide gives 648.
        int width = dm.widthPixels * 9 / 10;

        layoutParams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        setOnShowListener(this);
        setOnDismissListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(layoutResID, null);
        super.setContentView(view, layoutParams);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view, layoutParams);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // There is nothing to unregister if the dialog was never shown, because the receiver is
        // only created in onShow.
        if (closeReceiver != null) {
            getContext().unregisterReceiver(closeReceiver);
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The same receiver object is reused on every later show.
        if (closeReceiver == null) {
            closeReceiver = new CloseReceiver(this);
        }

        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        getContext().registerReceiver(closeReceiver, filter);
    }
}
