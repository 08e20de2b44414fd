package com.renrelix.fsdk.callmonitor.support;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.renrelix.fsdk.init.AppContext;

/**
 * A window of its own over other apps: the main view (getFloatView) is the window's root, placed
 * at getInitialPosition ({x, y}, or the top when null); the header view (getHeaderView), when there
 * is one, is a second window over it. dismiss() takes both off the screen and lets the subclass
 * drop its views (resetFloatView).
 */
public abstract class BaseFloatView {
    public static final String TAG = "BaseFloatView";

    public Context context;
    public Context appContext;
    public WindowManager windowManager;
    public boolean isShowing;

    private View rootView;
    private View shownHeader;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    /** The window's root view; null when there is nothing to show. */
    public abstract View getFloatView();

    /** A view shown over the root in a window of its own, or null. */
    public abstract View getHeaderView();

    /** Drops the views; the next show builds them anew. */
    protected abstract void resetFloatView();

    /** The root window's {x, y}, or null for the top of the screen. */
    protected abstract int[] getInitialPosition();

    protected int getLayoutHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /** Called with the root window's parameters before the window is added. */
    public void updateLayoutParams(WindowManager.LayoutParams layoutParams) {
    }

    public View getCardView() {
        return null;
    }

    public View getFloatRootView() {
        return rootView;
    }

    private boolean prepare() {
        if (context == null) {
            context = appContext != null ? appContext : AppContext.getContext();
        }
        if (context == null) {
            return false;
        }
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
        if (windowManager == null) {
            windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        }
        return true;
    }

    private static WindowManager.LayoutParams newParams(int height) {
        int type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height,
                type, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        return params;
    }

    /**
     * Puts the views on the screen; what this window showed before is taken off first (mode 1
     * replaces it).
     */
    public void show(int mode) {
        if (!prepare()) {
            return;
        }
        removeViews();
        View main = getFloatView();
        if (main == null) {
            return;
        }
        if (main.getParent() instanceof ViewGroup) {
            ((ViewGroup) main.getParent()).removeView(main);
        }
        WindowManager.LayoutParams params = newParams(getLayoutHeight());
        int[] position = getInitialPosition();
        if (position != null && position.length >= 2) {
            params.x = position[0];
            params.y = position[1];
        }
        updateLayoutParams(params);
        try {
            windowManager.addView(main, params);
            rootView = main;
            isShowing = true;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return;
        }
        addHeader();
    }

    /** Adds the header window over a shown root, when there is a header. */
    protected void addHeader() {
        View header = getHeaderView();
        if (header == null || windowManager == null || header.getParent() != null) {
            return;
        }
        try {
            windowManager.addView(header, newParams(ViewGroup.LayoutParams.MATCH_PARENT));
            shownHeader = header;
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** Takes the header window off the screen. */
    protected void removeHeader() {
        if (shownHeader != null && windowManager != null && shownHeader.getParent() != null) {
            try {
                windowManager.removeViewImmediate(shownHeader);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        shownHeader = null;
    }

    /** Takes both windows off the screen, keeping the views. */
    protected void removeViews() {
        removeHeader();
        if (rootView != null && windowManager != null && rootView.getParent() != null) {
            try {
                windowManager.removeViewImmediate(rootView);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        rootView = null;
        isShowing = false;
    }

    public void dismiss() {
        removeViews();
        resetFloatView();
    }

    public void hideFloatView() {
        dismiss();
    }

    /** Dismisses, then runs the task (when there is one). */
    public void postTask(Runnable task) {
        dismiss();
        if (task != null) {
            task.run();
        }
    }

    public void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            uiHandler.post(task);
        }
    }
}
