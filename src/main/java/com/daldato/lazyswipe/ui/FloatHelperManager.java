/*
 * Keeps a single floating helper button in an overlay window and decides when it appears from the
 * saved trigger mode, the show occasion and the foreground packages. show2 builds any missing
 * views through createViews, places the window at the saved coordinates, fades it in, and then
 * schedules dimming after two seconds. The hide methods remove the window; release also drops the
 * views and unregisters the foreground listener. Helper classes in this package read and write the
 * package-private fields directly, so shown and the view references must stay consistent with what
 * is attached to the window.
 */
package com.daldato.lazyswipe.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.daldato.foreground.AppForegroundListener;
import com.daldato.foreground.AppForegroundMonitor;
import com.daldato.lazyswipe.DimenResourceIds;
import com.daldato.lazyswipe.StringRes;
import com.daldato.lazyswipe.SwipeManager;
import com.daldato.lazyswipe.coop.SwipeCoopServiceMgr;
import com.daldato.lazyswipe.util.DeviceUtils;
import com.daldato.lazyswipe.util.DisplayUtils;
import com.daldato.lazyswipe.util.DuSwipeLog;
import com.daldato.lazyswipe.util.StatsReporter;
import com.daldato.lazyswipe.util.SwipeSharedPref;

import java.util.List;

/***
 * This class contains logic to show/hide floating helper
 */
public class FloatHelperManager implements AppForegroundListener {
    /**
     * Lazily created singleton; see getInstance.
     */
    private static FloatHelperManager instance;

    /**
     * True only from addView in show2 until removeView in a hide method; listeners check it before
     * touching the window.
     */
    boolean shown = false;

    FloatHelperView helperView;
    WindowManager windowManager;
    LayoutParams layoutParams;
    /**
     * Measured once at construction; halfWidth is both the snapping midpoint and the scale for
     * slide duration.
     */
    int screenWidth;
    int halfWidth;
    int helperSize;
    /**
     * Top of the visible display frame, captured on touch down and subtracted from raw Y while
     * dragging.
     */
    int statusBarTop;
    /**
     * Offset of the touch inside the helper view, so dragging keeps the finger at the same spot on
     * the button.
     */
    int touchDownX;
    int touchDownY;
    FrameLayout container;
    Rect visibleFrame;
    private ValueAnimator slideAnimator;
    private ObjectAnimator fadeInAnimator;
    private ObjectAnimator idleAnimator;
    /**
     * One shared instance, so removeTask in cancelScheduledFade can find the runnable that
     * scheduleFade posted.
     */
    private Runnable fadeRunnable = new FadeRunnable(this);
    Context context;
    /**
     * Time of the last accepted touch down; downs within the double-tap timeout of it are rejected
     * by the touch listener.
     */
    long lastTapTime;

    private FloatHelperManager(Context context) {
        this.context = context;
        init(context);
    }

    /**
     * Stores the application context, so the long-lived singleton keeps no reference to the
     * caller's context.
     */
    public static FloatHelperManager getInstance(Context context) {
        if (instance == null) {
            synchronized (FloatHelperManager.class) {
                if (instance == null) {
                    instance = new FloatHelperManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private void init(Context context) {
        screenWidth = DisplayUtils.getScreenWidth(context);
        // For example, a width of 1080 gives 540.
        halfWidth = screenWidth >> 1;
        helperSize = context.getResources().getDimensionPixelSize(DimenResourceIds.duswipe_float_helper_img_width);

        SwipeSharedPref s1 = SwipeSharedPref.getInstance();
        int mode = s1.getTriggerMode();
        // Foreground changes are watched only while swipe is switched on and the trigger mode is 1
        // or 2; the listener is removed before it is added so it is not registered twice.
        if (s1.isSwipeSwitchOn() && (mode == 1 || mode == 2)) {
            AppForegroundMonitor.getInstance(context).removeListener(this);
            AppForegroundMonitor.getInstance(context).addListener(this);
        }
    }

    public void refresh() {
        // Passing null makes shouldShow read the foreground packages itself.
        if (shouldShow(null)) {
            showIfAllowed();
        }
    }

    private void showIfAllowed() {

        // Skips showing while swipe is off, while the helper is already up, or while a swipe is
        // active.
        if (SwipeManager.getInstance().isSwipeSwitchOn() && !shown && !SwipeManager.getInstance().isSwipeActive()) {
            show2();
        }
    }

    public void show2() {
        if (SwipeManager.getInstance().isSupported()) {
            // Rebuilds whatever release or an earlier partial setup left null.
            if (helperView == null || windowManager == null || layoutParams == null || visibleFrame == null || container == null) {
                createViews();
            }
            layoutParams.x = SwipeSharedPref.getInstance().getFloatHelperViewX();
            layoutParams.y = SwipeSharedPref.getInstance().getFloatHelperViewY();
            // A container that is still attached is removed first, so addView never receives a
            // view that already has a parent.
            if (container != null && container.getParent() != null) {
                windowManager.removeView(container);
            }
            windowManager.addView(container, layoutParams);
            fadeIn();
            shown = true;
        } else {
            if (DuSwipeLog.debugEnabled) {
                DuSwipeLog.debug("FloatHelperMgr", " swipe is disable, can't show float helper");
            }
        }
    }

    /**
     * After removing the window, views are kept only while swipe is on and the mode is 1 or 2; in
     * any other state everything is released.
     */
    public void hide() {
        if (shown) {
            cancelFade();
            cancelSlide();
            // cancelSlide can fire the slide's end callback, which schedules a fade, so
            // cancelScheduledFade must run after it.
            cancelScheduledFade();
            if (container != null) {
                windowManager.removeView(container);
                shown = false;
            }
        }
        int mode = SwipeSharedPref.getInstance().getTriggerMode();
        if (!SwipeSharedPref.getInstance().isSwipeSwitchOn() || (mode != 1 && mode != 2)) {
            release();
        }
    }

    /**
     * Always releases views and the foreground listener, so package changes no longer bring the
     * helper back; refresh or onSettingsChanged can still show it.
     */
    public void hideUntilReset() {
        if (shown) {
            cancelFade();
            cancelSlide();
            cancelScheduledFade();
            if (container != null) {
                windowManager.removeView(container);
                shown = false;
            }
        }
        release();
    }

    /**
     * Removes the window but keeps the views and the listener, so the next foreground change can
     * show the helper again cheaply.
     */
    public void hideView() {
        if (shown) {
            cancelFade();
            cancelSlide();
            cancelScheduledFade();
            if (container != null) {
                windowManager.removeView(container);
                shown = false;
            }
        }
    }

    public void onSettingsChanged() {
        // When cooperation is required, the helper is fully released whatever the other settings
        // say.
        if (SwipeCoopServiceMgr.isCoopRequired(context)) {
            hideUntilReset();
        } else {
            SwipeSharedPref s1 = SwipeSharedPref.getInstance();
            int mode = s1.getTriggerMode();
            if (s1.isSwipeSwitchOn() && (mode == 1 || mode == 2)) {
                AppForegroundMonitor.getInstance(context).removeListener(this);
                AppForegroundMonitor.getInstance(context).addListener(this);
                // Show occasion 0 hides here, while shouldShow treats occasion 0 through the
                // running-package check.
                if (SwipeSharedPref.getInstance().getShowOccasion() != 0 && !containsBlockedPackage(DeviceUtils.getForegroundPackages(context))) {
                    showIfAllowed();
                } else {
                    hide();
                }
            } else {
                hide();
            }
        }
    }

    private void createViews() {

        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }

        // Each piece is created only when it is null, so calling this again after a partial
        // release fills only the gaps.
        if (helperView == null) {
            helperView = new FloatHelperView(context);
            LayoutParams pms = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            pms.height = helperSize;
            pms.width = helperSize;
            helperView.setLayoutParams(pms);
            bindTouch();
        }

        if (container == null) {
            container = new FrameLayout(context);
            container.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            container.addView(helperView);
        }

        if (layoutParams == null) {
            layoutParams = new LayoutParams();
            layoutParams.type = LayoutParams.TYPE_PHONE;
            layoutParams.format = PixelFormat.RGBA_8888;
            // Not focusable, so key input stays with the app underneath; not touch modal, so
            // touches outside the small window pass through.
            layoutParams.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | LayoutParams.FLAG_NOT_FOCUSABLE
                    | LayoutParams.FLAG_ALT_FOCUSABLE_IM;
            // With left-top gravity, x and y are offsets from the top-left corner, which is what
            // the drag and snap arithmetic assumes.
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            layoutParams.width = helperSize;
            layoutParams.height = helperSize;
        }

        if (visibleFrame == null) {
            visibleFrame = new Rect();
        }
    }

    private void bindTouch() {
        helperView.setOnTouchListener(new FloatHelperTouchListener(this));
    }

    /**
     * Reached on a touch release without a drag; while a swipe is active it only shows a toast.
     */
    final void onHelperClick() {

        StatsReporter.reportNumber(context, "ds_fhck", "0", 1);

        if (SwipeManager.getInstance().isSwipeActive()) {
            Toast.makeText(context, StringRes.duswipe_float_helper_click_in_swipe_toast_text, Toast.LENGTH_SHORT).show();
        } else {

            // The side comes from the saved snapped x: with a width of 1080, x of 0 gives LEFT and
            // x of 960 gives RIGHT.
            DragSide side = SwipeSharedPref.getInstance().getFloatHelperViewX() < halfWidth ? DragSide.LEFT : DragSide.RIGHT;
            // The helper is hidden before the trigger starts, and hide may release the views
            // depending on the mode.
            hide();
            SwipeManager.getInstance().startTrigger(side);
        }
    }

    /**
     * Cancels any running slide first, so only one animator drives layoutParams.x.
     */
    final void animateTo(int start, int end) {
        cancelSlide();
        slideAnimator = ValueAnimator.ofInt(start, end);
        slideAnimator.addUpdateListener(new FloatHelperAnimUpdater(this));
        slideAnimator.addListener(new FloatHelperSlideListener(this));
        // Takes 300 ms per half screen width of travel, using integer arithmetic; from 400 to 0 on
        // a width of 1080 gives 400 * 300 / 540 = 222 ms.
        slideAnimator.setDuration(Math.abs(start - end) * 300 / halfWidth);
        slideAnimator.start();
    }

    private void cancelSlide() {
        // Listeners are removed after cancel, so the slide listener still re-enables the view and
        // runs its end callback.
        if (slideAnimator != null && slideAnimator.isRunning()) {
            slideAnimator.cancel();
            slideAnimator.removeAllUpdateListeners();
            slideAnimator.removeAllListeners();
            slideAnimator = null;
        }
    }

    private void fadeIn() {
        // Fades from 0 to 1 over 150 ms; the end listener then schedules the dimming.
        fadeInAnimator = ObjectAnimator.ofFloat(helperView, "alpha", 0.0f, 1.0f);
        fadeInAnimator.setDuration(150);
        fadeInAnimator.addListener(new FloatHelperFadeListener(this));
        fadeInAnimator.start();
    }

    private void cancelFade() {
        if (fadeInAnimator != null && fadeInAnimator.isRunning()) {
            // Unlike cancelSlide, listeners are removed before cancel, so cancelling a fade-in
            // does not schedule a dim.
            fadeInAnimator.removeAllListeners();
            fadeInAnimator.removeAllUpdateListeners();
            fadeInAnimator.cancel();
            fadeInAnimator = null;
        }
    }

    final void scheduleFade() {
        // Clears any earlier pending dim, so only one is ever queued.
        cancelScheduledFade();
        SwipeManager.getInstance().postTaskDelayed(fadeRunnable, 2000);
    }

    /**
     * Removes the pending dim and stops a dim in progress, leaving alpha wherever it stopped; the
     * touch listener then sets alpha back to 1.
     */
    final void cancelScheduledFade() {
        SwipeManager.getInstance().removeTask(fadeRunnable);
        if (idleAnimator != null && idleAnimator.isRunning()) {
            idleAnimator.removeAllListeners();
            idleAnimator.removeAllUpdateListeners();
            idleAnimator.cancel();
            idleAnimator = null;
        }
    }

    /**
     * Dims to 0.44 alpha over 500 ms with no listener, so the helper stays dim until the next
     * touch or fade-in.
     */
    final void fadeOut() {
        idleAnimator = ObjectAnimator.ofFloat(helperView, "alpha", 1.0f, 0.44f);
        idleAnimator.setDuration(500);
        idleAnimator.start();
    }

    /**
     * Does not remove the container from the window, so callers remove it first while shown is
     * true.
     */
    private void release() {
        if (helperView != null) {
            helperView.setOnTouchListener(null);
            helperView = null;
        }
        windowManager = null;
        layoutParams = null;
        container = null;
        visibleFrame = null;
        AppForegroundMonitor.getInstance(context).removeListener(this);
    }

    @Override
    public void onLeave(String[] packages) {
    }

    @Override
    public void onEnter(String[] packages) {
        onPackagesChanged(packages);
    }

    public void onPackagesChanged(String[] packages) {
        // Hides with hideView, which keeps the views for the next change.
        if (shouldShow(packages)) {
            showIfAllowed();
        } else {
            hideView();
        }
    }

    /**
     * Returns false in any mode other than 1 or 2.
     */
    public boolean shouldShow(String[] packages) {
        boolean showAllowed = false;

        int mode = SwipeSharedPref.getInstance().getTriggerMode();
        if (mode == 1 || mode == 2) {
            if (packages == null) {
                packages = DeviceUtils.getForegroundPackages(context);
            }

            // With no readable foreground package (a null array or an empty first entry), the
            // helper is allowed.
            if (packages != null && !TextUtils.isEmpty(packages[0])) {
                // For occasion 0, the first foreground package must appear in
                // DeviceUtils.getRunningPackageList; for any other occasion, no foreground package
                // may be in the silent list.
                if (SwipeSharedPref.getInstance().getShowOccasion() == 0) {
                    List<String> launchers = DeviceUtils.getRunningPackageList(context);
                    if (launchers != null && launchers.contains(packages[0])) {
                        showAllowed = true;
                    }
                } else {
                    showAllowed = !containsBlockedPackage(packages);
                }
            } else {
                showAllowed = true;
            }
        }
        return showAllowed;
    }

    public boolean containsBlockedPackage(String[] packages) {
        boolean containsBlockedPackage = false;
        // When isSilentSupported is true, this always returns false; a null array also returns
        // false.
        if (!DeviceUtils.isSilentSupported()) {
            List<String> slientApps = SwipeSharedPref.getInstance().getSlientApps();
            if (packages != null) {
                for (String aPackage : packages) {
                    if (slientApps.contains(aPackage)) {
                        containsBlockedPackage = true;
                        break;
                    }
                }
            }
        }
        return containsBlockedPackage;
    }

    /**
     * API level 22 or higher.
     */
    public static boolean isAtLeastLollipopMr1() {
        return Build.VERSION.SDK_INT >= 22;
    }

    public boolean isShown() {
        return shown;
    }
}
