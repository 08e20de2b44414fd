/*
 * Wraps a PopupWindow anchored to a view; subclasses supply the content and show it. The
 * constructor makes the window focusable, installs a touch interceptor that closes it on outside
 * touches, and calls the onInit hook. Before showing, a subclass calls prepare, which requires
 * that setContentView has supplied a view, runs onPrepare, and sets the background, wrap-content
 * size and touch flags. dismiss closes the window directly on newer platforms and through a
 * delayed runnable on older ones.
 */
package com.norroro.memorybooster.view.quickaction;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class BasePopup {
    protected final PopupWindow popupWindow;
    protected final WindowManager windowManager;
    protected View anchorView;
    private View contentView;

    private Drawable background = null;

    public BasePopup(View anchor) {
        this.anchorView = anchor;

        popupWindow = new PopupWindow(anchor.getContext());
        popupWindow.setFocusable(true);
        popupWindow.setTouchInterceptor(new DismissOnTouchListener(this));

        windowManager = (WindowManager) anchor.getContext().getSystemService(
                Context.WINDOW_SERVICE);

        // Runs inside the base constructor, before any subclass field initialisers or constructor
        // body.
        onInit();
    }

    protected void onInit() {
    }

    protected void onPrepare() {
    }

    protected void prepare() {
        if (contentView == null) {
            throw new IllegalStateException("setContentView was not called with a view to display.");
        }

        onPrepare();

        // Falls back to an empty BitmapDrawable, so the window always has a background drawable.
        if (background == null) {
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        } else {
            popupWindow.setBackgroundDrawable(background);
        }

        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(contentView);
    }

    public void setContentView(View root) {
        contentView = root;
        popupWindow.setContentView(root);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.setFocusable(false);
        // On API level 13 and above the window closes at once and any exception is only printed;
        // below that the dismiss is posted 20 ms later on the content view.
        if (Build.VERSION.SDK_INT >= 13) {
            try {
                popupWindow.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            contentView.postDelayed(new DismissRunnable(this), 20);
        }
    }
}
