/*
 * Edge trigger shown as its own overlay window: it sizes and places itself in a bottom screen
 * corner from a stored percent, then turns a fast enough swipe into SwipeManager.startTrigger with
 * the side mapped from its TriggerSide. A short quick tap instead posts an update and schedules a
 * TriggerHideRunnable 1.5 s later. Touch state lives in fields across events: the down point and
 * time are set on ACTION_DOWN, the latest point is refreshed on every move and on up, and swiping
 * allows a single trigger per gesture. The velocity tracker is obtained lazily and recycled on
 * ACTION_UP.
 */
package com.daldato.lazyswipe.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

import com.daldato.lazyswipe.DimenResourceIds;
import com.daldato.lazyswipe.SwipeManager;
import com.daldato.lazyswipe.util.DisplayUtils;
import com.daldato.lazyswipe.util.DuSwipeLog;
import com.daldato.lazyswipe.util.SwipeSharedPref;

public class SwipeWindowTriggerView extends LinearLayout {
    private VelocityTracker velocityTracker;

    /**
     * startRaw holds the down point and downRaw the latest point of the gesture, both with the
     * status bar height subtracted from y.
     */
    private float startRawX, startRawY, downRawX, downRawY;

    private DragSide side = DragSide.LEFT;

    private int triggerDistanceX, triggerDistanceY;

    private int minVelocity;

    private TriggerSide triggerSide;

    private WindowManager.LayoutParams layoutParams;

    private int statusBarHeight;

    /**
     * True from ACTION_DOWN until a swipe fires, so one gesture opens the main view at most once
     * and a fired swipe is not also taken as a tap.
     */
    private boolean swiping;

    private long downTime;

    public SwipeWindowTriggerView(Context context, TriggerSide aTriggerSide) {
        super(context);
        DuSwipeLog.info("SwipeWindowTriggerView", "SwipeWindowTriggerView init");
        // Thresholds in pixels: 8 dp horizontal and 6 dp vertical travel, and 250 dp per second,
        // matching computeCurrentVelocity(1000).
        triggerDistanceX = DisplayUtils.dpToPx(context, 8);
        triggerDistanceY = DisplayUtils.dpToPx(context, 6);
        minVelocity = DisplayUtils.dpToPx(context, 250);
        triggerSide = aTriggerSide;
        // Each left variant maps to DragSide.LEFT and each right variant to RIGHT; this side is
        // what a fired swipe passes on.
        switch (aTriggerSide) {
            case EnumTriggerSideLeft:
            case EnumTriggerSideLeftBottom:
            case EnumTriggerSideLeftAdd:
                side = DragSide.LEFT;
                break;
            case EnumTriggerSideRight:
            case EnumTriggerSideRightBottom:
            case EnumTriggerSideRightAdd:
                side = DragSide.RIGHT;
                break;
        }

        // Sizing reads triggerSide, so it must already be set.
        updateTriggerArea(SwipeSharedPref.getInstance().getTriggerAreaPercent());
    }

    /**
     * Each dimension is min plus range times (percent + 0.5) / 100, truncated: min 20 px, max 60
     * px and percent 50 give 20 + 40 * 50.5 / 100 = 40.2, so 40.
     */
    public void updateTriggerArea(int percent) {
        int screenWidth = DisplayUtils.getScreenWidth(getContext());
        int screenHeight = DisplayUtils.getScreenHeight(getContext());

        Resources resources = getResources();

        int minWidth = resources.getDimensionPixelSize(DimenResourceIds.duswipe_trigger_area_min_width);
        int width = (int) (minWidth + (resources.getDimensionPixelSize(DimenResourceIds.duswipe_trigger_area_max_width)
                - minWidth) * (percent + 0.5f) / 100);

        int minHeight = resources.getDimensionPixelSize(DimenResourceIds.duswipe_trigger_area_min_height);
        int height = (int) (minHeight + (resources.getDimensionPixelSize(DimenResourceIds.duswipe_trigger_area_max_height)
                - minHeight) * (percent + 0.5f) / 100);

        int minLandWidth = resources.getDimensionPixelSize(DimenResourceIds.duswipe_trigger_area_min_land);
        int landWidth = (int) (minLandWidth + (resources.getDimensionPixelSize(DimenResourceIds.duswipe_trigger_area_max_land) - minLandWidth)
                * (percent + 0.5f) / 100);

        // Add areas come from the land width and the height above it: landWidth 30 and height 200
        // give 9 by 68.
        int triggerAddAreaWith = (int) (landWidth * 0.3f);
        int triggerAddAreaHeight = (int) ((height - landWidth) * 0.4f);

        // These view params only mirror the window size; the window params below are what place
        // the view.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        switch (triggerSide) {
            case EnumTriggerSideLeft:
            case EnumTriggerSideRight:
                params.width = landWidth;
                params.height = height;
                break;
            case EnumTriggerSideLeftBottom:
            case EnumTriggerSideRightBottom:
                params.width = width;
                params.height = landWidth;
                break;
            case EnumTriggerSideLeftAdd:
            case EnumTriggerSideRightAdd:
                params.width = triggerAddAreaWith;
                params.height = triggerAddAreaHeight;
                break;
        }

        setLayoutParams(params);

        // A new WindowManager.LayoutParams object replaces the old one on each call, so code
        // holding the earlier object does not see the new size or position.
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.format = PixelFormat.RGBA_8888;
        // The window takes no key focus, and touches outside it go to windows behind.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        // Top-left gravity makes x and y plain offsets from the screen's top-left corner.
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.width = params.width;
        layoutParams.height = params.height;
        // Land strips sit flush in a bottom corner, bottom strips sit beside them on the bottom
        // edge, and add areas sit beside them raised by the land width and the status bar height.
        // E.g. a right land strip 30 wide on a 1080 screen gets x 1050.
        switch (triggerSide) {
            case EnumTriggerSideLeft:
                layoutParams.x = 0;
                layoutParams.y = screenHeight - layoutParams.height;
                break;
            case EnumTriggerSideLeftBottom:
                layoutParams.x = landWidth;
                layoutParams.y = screenHeight - params.height;
                break;
            case EnumTriggerSideLeftAdd:
                layoutParams.x = landWidth;
                layoutParams.y = screenHeight - params.height - landWidth - getStatusBarHeight();
                break;
            case EnumTriggerSideRight:
                layoutParams.x = screenWidth - params.width;
                layoutParams.y = screenHeight - params.height;
                break;
            case EnumTriggerSideRightBottom:
                layoutParams.x = screenWidth - landWidth - params.width;
                layoutParams.y = screenHeight - params.height;
                break;
            case EnumTriggerSideRightAdd:
                layoutParams.x = screenWidth - landWidth - params.width;
                layoutParams.y = screenHeight - params.height - landWidth - getStatusBarHeight();
                break;
        }
    }

    public WindowManager.LayoutParams getWmLayoutParams() {
        return layoutParams;
    }

    public void setWmLayoutParams(WindowManager.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    private void openMainView(DragSide side) {
        DuSwipeLog.info("SwipeWindowTriggerView", "SwipeWindowTriggerView openMainView");
        SwipeManager.getInstance().startTrigger(side);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Trigger mode 1 returns false without tracking, so touches pass through; otherwise every
        // event is consumed.
        if (SwipeSharedPref.getInstance().getTriggerMode() == 1) {
            DuSwipeLog.info("SwipeWindowTriggerView", "SwipeWindowTriggerView trigger from corner mode is disable");
            return false;
        } else {
            DuSwipeLog.info("SwipeWindowTriggerView", "SwipeWindowTriggerView onTouchEvent");
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            // Each event is fed to the tracker before the switch, so the computed velocity
            // includes it.
            velocityTracker.addMovement(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    swiping = true;
                    downTime = System.currentTimeMillis();
                    startRawX = event.getRawX();
                    // Both points start at the down position.
                    startRawY = event.getRawY() - getStatusBarHeight();
                    downRawX = event.getRawX();
                    downRawY = event.getRawY() - getStatusBarHeight();
                    break;
                case MotionEvent.ACTION_MOVE:
                    velocityTracker.computeCurrentVelocity(1000);
                    int xVelocity = (int) velocityTracker.getXVelocity();
                    int yVelocity = (int) velocityTracker.getYVelocity();
                    DuSwipeLog.info("SwipeWindowTriggerView", "xVelocity = " + xVelocity + " -- yVelocity = " + yVelocity + " -- mMinVelocity = " + minVelocity);
                    // The latest point is refreshed even after a swipe fired, so the tap check on
                    // up still sees real travel.
                    downRawX = event.getRawX();
                    downRawY = event.getRawY() - getStatusBarHeight();
                    if (!swiping) {
                        break;
                    }
                    // Fires if horizontal speed alone exceeds minVelocity in either direction, or
                    // if vertical speed does and the finger moved inward past the travel
                    // threshold: rightward for left strips, leftward for right strips, upward for
                    // bottom strips. At 3x density minVelocity is 750 and triggerDistanceX 24, so
                    // a vertical 900 px/s with 30 px rightward travel fires a left strip.
                    switch (triggerSide) {
                        case EnumTriggerSideLeft:
                        case EnumTriggerSideLeftAdd:
                            if (Math.abs(xVelocity) > minVelocity || (Math.abs(yVelocity) > minVelocity && downRawX - startRawX > triggerDistanceX)) {
                                swiping = false;
                                openMainView(side);
                            }
                            break;
                        case EnumTriggerSideLeftBottom:
                            if (Math.abs(xVelocity) > minVelocity || (Math.abs(yVelocity) > minVelocity && startRawY - downRawY > triggerDistanceY)) {
                                swiping = false;
                                openMainView(side);
                            }
                            break;
                        case EnumTriggerSideRight:
                        case EnumTriggerSideRightAdd:
                            if (Math.abs(xVelocity) > minVelocity || (Math.abs(yVelocity) > minVelocity && startRawX - downRawX > triggerDistanceX)) {
                                swiping = false;
                                openMainView(side);
                            }
                            break;
                        case EnumTriggerSideRightBottom:
                            if (Math.abs(xVelocity) > minVelocity || (Math.abs(yVelocity) > minVelocity && startRawY - downRawY > triggerDistanceY)) {
                                swiping = false;
                                openMainView(side);
                            }
                            break;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Recycled on up, so the next gesture's down obtains a fresh tracker.
                    recycleVelocityTracker();
                    downRawX = event.getRawX();
                    downRawY = event.getRawY() - getStatusBarHeight();
                    // Counts as a tap only if no swipe fired, straight-line travel stays within
                    // the touch slop and the press lasted no longer than the jump-tap timeout.
                    int distance = DisplayUtils.distance((int) startRawX, (int) startRawY, (int) downRawX, (int) downRawY);
                    if (swiping && distance <= ViewConfiguration.get(getContext()).getScaledTouchSlop()
                            && System.currentTimeMillis() - downTime <= ViewConfiguration.getJumpTapTimeout()) {
                        SwipeManager.getInstance().postUpdate();
                        SwipeManager.getInstance().postTaskDelayed(new TriggerHideRunnable(this), 1500);
                    }
                    break;
            }

            return true;
        }
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Reads the platform's internal status_bar_height dimension by reflection and caches its pixel
     * size. On any failure it prints the stack trace and returns 0, and since 0 also means not
     * cached, each later call tries again.
     */
    private int getStatusBarHeight() {
        if (statusBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(o);
                statusBarHeight = getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }
}
