/*
 * Vertical drag handle whose top margin follows the finger and which then animates to a resting
 * spot. dragOffset tracks how far it is pulled below its rest line, clamped between 0 and
 * maxDistance. On release it either settles, with a fling-up or drop animation chosen by settle,
 * or, when free, slides out of view. The animators' listeners call finishDrag, which resets state
 * and reports back to the DragCallback.
 */
package com.daldato.lazyswipe.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.daldato.lazyswipe.DimenResourceIds;
import com.daldato.lazyswipe.util.DuSwipeLog;
import com.daldato.lazyswipe.util.StatsReporter;

public class AdCardDragger extends ImageView {
    /**
     * Script to initialize the view
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public AdCardDragger(Context context) {
        super(context);
        loadDimensions(context);
    }

    /**
     * Script to initialize the view from a set of attributes derived from an XML tag
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     */
    public AdCardDragger(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadDimensions(context);
    }

    /**
     * Script to initialize the view from a set of attributes derived from an XML style
     *
     * @param context      The Context the view is running in, through which it can
     *                     access the current theme, resources, etc.
     * @param attrs        The attributes of the XML tag that is inflating the view.
     * @param defStyleAttr The default style
     */
    public AdCardDragger(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadDimensions(context);
    }

    /**
     * lineLength is read from the same dimension the container uses as the dragger's rest height,
     * so margins here are measured against that rest line.
     */
    private void loadDimensions(Context context) {
        refreshDistance = getResources().getDimensionPixelSize(DimenResourceIds.duswipe_ad_card_line_trim_length);
        lineLength = getResources().getDimensionPixelSize(DimenResourceIds.duswipe_ad_card_line_length);
    }

    DragCallback listener;

    public void setDraggerListener(DragCallback listener) {
        this.listener = listener;
    }

    /**
     * distanceYLimit bounds which offsets are reported and is the offset restored after a
     * non-refresh settle; dragOffset is the current pull below the rest line.
     */
    int distanceYLimit;
    int dragOffset;
    private int refreshDistance;
    private int maxDistance;
    private boolean canRefresh;
    private boolean isRefreshing;

    /**
     * Both limits take the card height from the container, so the dragger can be pulled down by
     * one card's height.
     */
    public void setDistanceYLimit(int distanceYLimit) {
        this.distanceYLimit = distanceYLimit;
        this.maxDistance = distanceYLimit;
    }

    /**
     * If true, releasing the touch slides the dragger out instead of settling it,
     * and the drag offset is not tracked.
     */
    private boolean isFree;
    private int lastTouchY;
    private int moveStep;
    private int moveDeltaY;
    private int lineLength;
    private float velocityY;
    private boolean endedUp;
    private ValueAnimator upAnimator;
    private ValueAnimator downAnimator;

    /**
     *
     * @param value true if the dragger should be freed, false otherwise.
     */
    public void setFree(boolean value) {
        isFree = value;
    }

    public boolean isFree() {
        return isFree;
    }

    private VelocityTracker velocityTracker = null;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are swallowed while sliding out, so a slide-out cannot be interrupted.
        if (downAnimator != null && downAnimator.isRunning()) {
            return true;
        }
        int rawY = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                if (isAnimating()) {
                    // end() jumps the settle animation to its final value, so a new drag always
                    // starts from a finished position.
                    upAnimator.end();
                }
                if (listener != null) {
                    listener.onDirectionChanged(isRefreshing);
                }
                lastTouchY = rawY;
                if (!isFree) {
                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain();
                    }
                    velocityTracker.addMovement(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                moveDeltaY = rawY - lastTouchY;
                // moveStep is the raw finger delta unless one of the clamps below shortens it;
                // when free it is never clamped.
                moveStep = moveDeltaY;
                lastTouchY = rawY;
                if (!isFree) {
                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain();
                    }
                    velocityTracker.addMovement(event);
                    velocityTracker.computeCurrentVelocity(1000);
                    velocityY = velocityTracker.getYVelocity();

                    dragOffset += moveDeltaY;
                    // Keeps the offset from going negative. Example: offset 10 and delta -25 give
                    // -15, so moveStep becomes -10 and the handle stops exactly at the rest line.
                    if (dragOffset <= 0) {
                        moveStep = -(dragOffset - moveDeltaY);
                        dragOffset = 0;
                    }
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
                    // Stops downward drags past maxDistance, using the margin before this step.
                    // Example: maxDistance 300, lineLength 100, margin 410 gives moveStep -10,
                    // pulling the handle back to the limit.
                    if (moveDeltaY > 0 && maxDistance <= lp.topMargin - lineLength) {
                        moveStep = maxDistance - (lp.topMargin - lineLength);
                        dragOffset = maxDistance;
                    }
                }
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
                lp.topMargin += moveStep;
                setLayoutParams(lp);

                // Listeners see offsets only while within distanceYLimit.
                if (dragOffset <= distanceYLimit && listener != null) {
                    listener.onOffsetChanged(dragOffset);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // endedUp is set by settle in the tracked branch, and forced true before a
                // slide-out, so notifyRelease reports the chosen direction.
                if (!isFree) {
                    settle();
                } else {
                    endedUp = true;
                    slideOut(true);
                }
                notifyRelease(endedUp);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Chooses between a fling up, which retracts to the top, and a drop, which moves toward the
     * limit; the animator values are offsets added to the starting top margin held by the update
     * listener.
     */
    private void settle() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        int lineOffset = (lp.topMargin - lineLength);
        boolean isUp = false;
        int endValue = 0;
        // A fling up needs the last move to be upward and the tracked speed to exceed the
        // platform's minimum fling velocity.
        if (moveDeltaY < 0 && Math.abs(velocityY) > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity()) {
            isRefreshing = false;
            isUp = true;
            endValue = -dragOffset;
        } else {
            isRefreshing = canRefresh;
            // A refresh drop measures from the current margin, otherwise from dragOffset; for
            // example, maxDistance 300 and dragOffset 120 give 180.
            endValue = isRefreshing ? maxDistance - lineOffset : maxDistance - dragOffset;
        }
        endedUp = !isUp;
        if (DuSwipeLog.debugEnabled) {
            DuSwipeLog.debug("AdCardDragger", "isRefresh:"+isRefreshing+"; isUp:"+isUp+"; endValue:"+endValue+";RefreshDistance+"+refreshDistance);
        }

        if (isUp) {
            // Three keyframes: back to the rest line, then a further step computed from
            // lineLength, the margin and the offset.
            upAnimator = ValueAnimator.ofFloat(0, endValue, endValue + lineLength - (lp.topMargin - dragOffset));
            upAnimator.setDuration(300);
        } else {
            upAnimator = ValueAnimator.ofFloat(0, endValue, endValue - refreshDistance);
            if (endValue < 0) {
                upAnimator.setDuration(200);
            } else {
                // Scales with distance; in the 180-of-300 example this is 180 * 500 / 300 + 300 =
                // 600 ms.
                upAnimator.setDuration(endValue * 500 / maxDistance + 300);
            }
        }

        upAnimator.addUpdateListener(new DraggerSwipeUpdateListener(this, lp.topMargin, isUp));
        upAnimator.addListener(new DraggerStartAnimatorAdapter(this, isUp));
        upAnimator.setInterpolator(new DecelerateInterpolator());
        upAnimator.start();

        // The tracker is released after every settle and obtained again on the next down.
        velocityTracker.recycle();
        velocityTracker = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // cancel animators
        if (upAnimator != null) {
            upAnimator.cancel();
            upAnimator = null;
        }

        if (downAnimator != null) {
            downAnimator.cancel();
            downAnimator = null;
        }
    }

    boolean isAnimating;

    /** A release into refresh drops the cards shown, so the refreshed one replaces them. */
    public boolean shouldRemoveCards() {
        return isRefreshing;
    }

    public boolean isAnimating() {
        return isAnimating;
    }

    /**
     * Run when an animation ends: after a refresh the offset returns to 0, otherwise it stays at
     * the full limit.
     */
    void finishDrag(boolean refresh) {
        notifyState(refresh);
        if (!refresh) {
            dragOffset = distanceYLimit;
        } else {
            dragOffset = 0;
            StatsReporter.reportNumber(getContext(), "ds_acuk", "3", 1);
        }
        isAnimating = false;
        if (listener != null) {
            listener.onCardReset();
        }
    }

    private void slideOut(boolean refresh) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        // Animates the margin change needed to end with the handle one full height above the
        // parent's top.
        downAnimator = ValueAnimator.ofFloat(0, -lp.topMargin - getHeight());
        downAnimator.addUpdateListener(new DraggerTopMarginUpdateListener(this, lp.topMargin));
        downAnimator.setDuration(300);
        downAnimator.addListener(new DraggerEndAnimatorAdapter(this, refresh));
        downAnimator.setInterpolator(new AccelerateInterpolator());
        downAnimator.start();
    }

    private void notifyRelease(boolean down) {
        if (listener != null) {
            listener.onStateChanged(isRefreshing, down);
        }
    }

    /**
     * canRefresh is re-enabled after an ordinary settle and cleared with isRefreshing after a
     * refresh, so the next release can only refresh after a non-refresh cycle.
     */
    private void notifyState(boolean refresh) {
        canRefresh = true;
        if (refresh) {
            canRefresh = false;
            isRefreshing = false;
        }
        if (listener != null) {
            listener.onSettled(!refresh, isRefreshing);
        }
    }

    /**
     * Used by the container when it moves this view's margin directly, keeping dragOffset
     * consistent with the new margin.
     */
    public void addDistance(int v) {
        dragOffset += v;
    }

    public int getRefreshDistance() {
        return refreshDistance;
    }

}
