/*
 * Turns horizontal drags on a view into margin shifts and swipe callbacks. A host forwards down,
 * move and up events, and each handler first calls prepareSwipe, which captures margins, a
 * width-based threshold and the touch slop. On down, the ad source type is read from a
 * BaseCardView inside an AdLinearLayout child. The ad strategy and that type then decide whether
 * the view may move. Moves shift the left and right margins in opposite directions and report
 * progress. On up, a drag past the threshold fires a right or left swipe, and then the margins are
 * restored.
 */
package com.lemon.sweetcandy.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.lemon.sweetcandy.DimenRes;
import com.lemon.sweetcandy.ad.extra.BaseCardView;
import com.lemon.sweetcandy.strategy.AdStrategyResolver;
import com.lemon.sweetcandy.util.DebugLog;

public class DrawerViewHelper {

    /**
     * Package-visible so ChildChangeListener can reach the view's context.
     */
    View view;
    private DrawerListener drawerListener;
    /**
     * Captured in prepareSwipe, then mutated and reassigned on every margin change; each method
     * that touches margins assumes it is set.
     */
    ViewGroup.MarginLayoutParams layoutParams;
    private static boolean DBG = DebugLog.DEBUG;
    static String TAG = "DrawerViewHelper";
    /**
     * Fraction of the view width a drag must exceed to count as a swipe. Because it is public and
     * static, a change affects every helper that has not yet initialised.
     */
    public static float thresholdRatio = 0.3f;
    private int downRawX = 0;
    private int downRawY = 0;
    /**
     * Latest horizontal delta of the current drag, read by onTouchUp.
     */
    private int totalDeltaX = 0;
    private boolean dragStarted = false;
    private boolean horizontalDrag = false;
    private int viewWidth;
    /**
     * Together with swipeable, this caches the outcome of prepareSwipe once it is final.
     */
    private boolean initialized = false;
    private boolean swipeable = false;
    private int swipeThreshold;
    private int touchSlop;
    private int originalLeftMargin;
    private int originalRightMargin;
    private int bottomMargin;
    private boolean canScrollHorizontally;
    private ViewGroup adContainer;
    /**
     * Ad source type from findAdViewType, also refreshed by ChildChangeListener; null when no ad
     * card is found.
     */
    String adType;

    public DrawerViewHelper(View view) {
        this.view = view;
    }
    /**
     * Returns the cached result once initialised. A null view, or layout params without margins,
     * make the result permanently false. A zero width returns false without setting initialized,
     * so a later call after layout tries again.
     */
    public boolean prepareSwipe() {
        boolean ready;
        if (initialized) {
            ready = swipeable;
        } else if (view == null) {
            initialized = true;
            swipeable = false;
            ready = false;
        } else {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                layoutParams = (ViewGroup.MarginLayoutParams) params;
                viewWidth = view.getWidth();
                if (viewWidth == 0) {
                    swipeable = false;
                    ready = false;
                } else {
                    // For example, a width of 1080 with ratio 0.3 gives a threshold of 324 pixels.
                    swipeThreshold = (int) (viewWidth * thresholdRatio);
                    Context context = view.getContext();
                    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
                    originalLeftMargin = layoutParams.leftMargin;
                    originalRightMargin = layoutParams.rightMargin;
                    // On the first call adType is usually still null, so the default bottom margin
                    // applies unless ChildChangeListener has already set the type.
                    applyBottomMargin(context);
                    initialized = true;
                    swipeable = true;
                    ready = true;
                }
            } else {
                initialized = true;
                swipeable = false;
                ready = false;
            }
        }
        return ready;
    }

    /**
     * Uses the mopubb margin only for that ad type and the standard one otherwise. It needs
     * layoutParams, which exist only after prepareSwipe has succeeded.
     */
    void applyBottomMargin(Context context) {
        if ("mopubb".equals(adType)) {
            bottomMargin = context.getResources().getDimensionPixelSize
                    (DimenRes.lock_screen_ads_mopubb_area_margin_bottom_max);
        } else {
            bottomMargin = context.getResources().getDimensionPixelSize
                    (DimenRes.lock_screen_ads_area_margin_bottom_max);
        }
        layoutParams.bottomMargin = bottomMargin;
        view.setLayoutParams(layoutParams);
    }
    /**
     * Every touch handler rechecks through here; after initialisation this only returns the cached
     * flag.
     */
    private boolean canSwipe() {
        return prepareSwipe();
    }
    public void setDrawerListener(DrawerListener drawerListener) {
        this.drawerListener = drawerListener;
    }
    /**
     * Always returns false, so the down event is never intercepted; it only records the start
     * point and refreshes the ad settings.
     */
    public boolean onTouchDown(MotionEvent ev) {
        if (canSwipe()) {
            downRawX = (int) ev.getRawX();
            downRawY = (int) ev.getRawY();
            adType = findAdViewType();
            int strategy = AdStrategyResolver.getStrategy(view.getContext(),
                    adType);
            applyBottomMargin(view.getContext());
            if (adContainer != null) {
                // A new listener is installed on each down, replacing the previous one, so an ad
                // card added later still updates adType and the margin.
                adContainer.setOnHierarchyChangeListener(new ChildChangeListener(this));
            }
            // Strategies 3, 4 and 5 and admob ads disable movement; for example, strategy 2 with a
            // mopubb ad allows it.
            canScrollHorizontally = (strategy != 3)
                    && (strategy != 4)
                    && (strategy != 5)
                    && !"admob".equals(adType);
            if (DebugLog.DEBUG)
                DebugLog.log(TAG,
                        "handleTouchEventDown adStratety : " + strategy
                        + " - adViewType : " + adType
                        + " - mCanHorizontalScroll : "
                        + canScrollHorizontally);
        }
        return false;
    }
    /**
     * Always returns false, so moves are followed but never intercepted.
     */
    public boolean onTouchMove(MotionEvent ev) {
        if (canSwipe()) {
            // Deltas are start minus current, so moving the pointer left gives a positive deltaX.
            int deltaX = (int) (downRawX - ev.getRawX());
            int deltaY = (int) (downRawY - ev.getRawY());
            if (dragStarted != true) {
                // The drag starts once either axis reaches the slop, and its direction is fixed at
                // that moment. It is horizontal only if the x distance is larger then, so a drag
                // that starts vertical stays vertical until up.
                if (!isWithinSlop(deltaX) || !isWithinSlop(deltaY)) {
                    dragStarted = true;
                    if (Math.abs(deltaX) > Math.abs(deltaY)) {
                        horizontalDrag = true;
                    }
                }
            }
            if (dragStarted && horizontalDrag) {
                // This is recorded even when canScrollHorizontally is false. As a result,
                // onTouchUp can still report a swipe for a view that never moved, as with strategy
                // 3.
                totalDeltaX = deltaX;
                if (canScrollHorizontally) {
                    moveAdView(deltaX);
                    if (drawerListener != null) {
                        float progress;
                        // Progress is clamped to -1 or 1 at the threshold; with a threshold of
                        // 324, a deltaX of 162 gives 0.5 and -400 gives -1.
                        if (Math.abs(deltaX) >= swipeThreshold) {
                            progress = deltaX > 0 ? 1f : -1f;
                        } else {
                            progress = (float) deltaX / swipeThreshold;
                        }
                        drawerListener.onSwipeProgress(progress);
                    }
                }
            }
        }
        return false;
    }


    /**
     * Shifts the view by deltaX while the opposite margin changes keep its width; margins of 20
     * and 20 with deltaX 50 become -30 and 70.
     */
    private void moveAdView(int deltaX) {
        layoutParams.leftMargin = originalLeftMargin - deltaX;
        layoutParams.rightMargin = originalRightMargin + deltaX;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Returns true when a drag had started and the ad is not admob, and the host uses this to
     * intercept the up event. dragStarted is copied first because resetTouchState clears it.
     */
    public boolean onTouchUp(MotionEvent ev) {
        boolean dragged = dragStarted;
        boolean feedback;
        if (canSwipe()) {
            if (horizontalDrag) {
                int strategy = AdStrategyResolver.getStrategy(view.getContext(),
                        adType);
                // Strategy 3 accepts any swipe beyond the touch slop.
                int threshold;
                if (strategy == 3) {
                    threshold = touchSlop;
                } else {
                    threshold = swipeThreshold;
                }
                // The test is strict, so with a threshold of 324 a total of exactly 324 fires no
                // swipe callback.
                if (Math.abs(totalDeltaX) > threshold) {
                    if (totalDeltaX > 0) {
                        if (drawerListener != null) {
                            drawerListener.onSwipeRight();
                        }
                    } else {
                        if (drawerListener != null) {
                            drawerListener.onSwipeLeft();
                        }
                    }
                }
                // This also runs after a swipe callback, so onSwipeCancel follows onSwipeRight or
                // onSwipeLeft.
                restoreAdPosition();
            }
            resetTouchState();
        }
        feedback = dragged && !("admob".equals(adType));
        return feedback;
    }

    private void restoreAdPosition() {
        layoutParams.leftMargin = originalLeftMargin;
        layoutParams.rightMargin = originalRightMargin;
        view.setLayoutParams(layoutParams);
        if (drawerListener != null) {
            drawerListener.onSwipeCancel();
        }
    }

    public boolean isEnabled() {
        return canSwipe();
    }

    private void resetTouchState() {
        downRawX = 0;
        downRawY = 0;
        totalDeltaX = 0;
        dragStarted = false;
        horizontalDrag = false;
    }

    private boolean isWithinSlop(int delta) {
        return Math.abs(delta) < touchSlop;
    }

    /**
     * Searches only direct children and their children, returning the source type of the first
     * BaseCardView inside an AdLinearLayout child, or null. adContainer ends as the AdLinearLayout
     * holding that card, or else the last one scanned. It stays unchanged when there is no
     * AdLinearLayout.
     */
    final String findAdViewType() {
        String type = null;
        if (view instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) view;
            for (int i = 0, size = container.getChildCount(); i < size; i++) {
                View child = container.getChildAt(i);
                if (child != null && child instanceof AdLinearLayout) {
                    adContainer = (AdLinearLayout) child;
                    ViewGroup adLayout = (ViewGroup) child;
                    for (int j = 0, count = adLayout.getChildCount(); j < count; j++) {
                        View grandChild = adLayout.getChildAt(j);
                        if (grandChild != null && grandChild instanceof BaseCardView) {
                            type = ((BaseCardView) grandChild).getSourceType();
                            return type;
                        }
                    }
                }
            }
        }
        return type;
    }

}
