/*
 * Loading dialog with a spinning circle and a line of text; ShowLoadingRunnable reveals its
 * loading layout half a second after creation. onCreate builds the views and schedules that
 * reveal, onStart starts the rotation and sets the text, and dismiss cancels anything still
 * pending on the handler. A static flag records whether it is showing, and losing focus dismisses
 * it and stops the Swipe trigger.
 */
package com.daldato.lazyswipe.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldato.lazyswipe.IdRes;
import com.daldato.lazyswipe.LayoutRes;
import com.daldato.lazyswipe.ProgressResources;
import com.daldato.lazyswipe.SwipeManager;

public class ProgressDialog extends Dialog {
    private RotateAnimation rotateAnim;
    private Context context;
    private String text;
    /**
     * Bound to the looper of the thread that constructs the dialog, so the delayed reveal runs on
     * that thread.
     */
    private Handler handler = new Handler();
    private TextView loadingText;
    private ImageView loadingCircle;
    private static boolean shown = false;
    RelativeLayout loadingLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.swipe_progress_dialog);

        getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

        loadingLayout = (RelativeLayout) findViewById(IdRes.loading_layout);
        loadingCircle = (ImageView) findViewById(IdRes.loading_circle);
        rotateAnim = (RotateAnimation) AnimationUtils.loadAnimation(getContext(), ProgressResources.progress_rotate_cicle);
        loadingText = (TextView) findViewById(IdRes.loading_text);

        // If dismiss runs within 500 ms, the pending reveal is removed and the loading layout
        // never becomes visible.
        handler.postDelayed(new ShowLoadingRunnable(this), 500);
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadingCircle.startAnimation(rotateAnim);
        loadingText.setText(text);
    }

    /**
     * Return whether a progress dialog is showing.
     *
     * @return
     */
    public static boolean isDialogShowing() {
        return shown;
    }

    @Override
    public void show() {
        super.show();
        shown = true;
    }

    @Override
    public void dismiss() {
        // Pending callbacks are removed before the window goes away, so ShowLoadingRunnable cannot
        // act on a dismissed dialog.
        handler.removeCallbacksAndMessages(null);
        shown = false;
        super.dismiss();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus && shown) {
            dismiss();
            SwipeManager.getInstance().stopTrigger(true);
        }
    }

    protected ProgressDialog(Context context) {
        super(context);
    }
}
