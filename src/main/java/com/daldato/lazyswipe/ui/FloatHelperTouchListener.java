/*
 * Turns touches on the floating helper into drags, edge snaps or clicks. A touch down records
 * where the finger sits inside the button, stops dimming and restores full alpha. Movement past
 * the touch slop drags the overlay window directly. On release, a dragged helper saves its snapped
 * edge position and slides there through animateTo, and an undragged one counts as a click through
 * onHelperClick.
 */
package com.daldato.lazyswipe.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.daldato.lazyswipe.util.SwipeSharedPref;

class FloatHelperTouchListener implements View.OnTouchListener {
    /**
     * Set on the first move past the slop and stays true for the rest of the gesture.
     */
    boolean moved;
    final FloatHelperManager owner;

    FloatHelperTouchListener(FloatHelperManager mgr) {
        super();
        owner = mgr;
        moved = false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean ret = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // A down within the double-tap timeout of the last accepted one returns false; the
                // view then receives no further events of that gesture.
                if (Math.abs(System.currentTimeMillis() - owner.lastTapTime) < ViewConfiguration
                        .getDoubleTapTimeout()) {
                    return false;
                }
                owner.lastTapTime = System.currentTimeMillis();
                // The x and y of the event are relative to the helper view, so they give the
                // finger's offset inside it.
                owner.touchDownX = (int) event.getX();
                owner.touchDownY = (int) event.getY();
                // The visible frame's top is captured at each down, so it stays current for this
                // drag.
                owner.helperView.getWindowVisibleDisplayFrame(owner.visibleFrame);
                owner.statusBarTop = owner.visibleFrame.top;
                moved = false;
                owner.cancelScheduledFade();
                owner.helperView.setAlpha(1.0f);
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE: {
                if (moved) {
                    // Raw X minus the touch offset is the window's current left edge, which is
                    // where the slide starts.
                    int mx = (int) event.getRawX() - owner.touchDownX;
                    // Snaps to the side the helper's centre is dropped on, e.g. width 1080 and size
                    // 120: mx 500 (centre 560) goes to 1080 minus helperSize, mx 400 goes to 0.
                    int targetX = mx + owner.helperSize / 2 >= owner.halfWidth
                            ? (owner.screenWidth - owner.helperSize) : 0;
                    // The target is saved before the slide starts, so onHelperClick and the next
                    // show2 read the snapped position; y keeps the last dragged value.
                    SwipeSharedPref.getInstance().setFloatHelperViewX(targetX);
                    SwipeSharedPref.getInstance().setFloatHelperViewY(owner.layoutParams.y);
                    owner.animateTo(mx, targetX);
                } else {
                    owner.onHelperClick();
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // After the first qualifying move, moved alone keeps the drag going even when the
                // finger returns within the slop.
                if (owner.shown && (moved || Math.abs(event.getX() - owner.touchDownX) > ViewConfiguration.get(owner.context).getScaledTouchSlop() || Math.abs(event.getY() - owner.touchDownY) > ViewConfiguration.get(owner.context).getScaledTouchSlop())) {
                    owner.layoutParams.x = (int) (event.getRawX() - owner.touchDownX);
                    // Raw Y is screen-absolute, so the visible frame top is subtracted: raw 600,
                    // touch-down 40 and top 60 give y 500.
                    owner.layoutParams.y = (int) (event.getRawY() - owner.touchDownY - owner.statusBarTop);
                    moved = true;
                    owner.windowManager.updateViewLayout(owner.container, owner.layoutParams);
                }
                break;
            }
            default:
                break;

        }
        return ret;
    }
}
