/*
 * Turns touches on the floating icon into a tap or a drag. A tap opens the search circle. A drag
 * moves the icon's window and, on release, snaps it to the left or right edge and saves that
 * position. It reads and writes FloatWindowController's shared fields, recording the finger's
 * offset inside the icon on the first touch so later moves keep the window under the finger.
 */
package com.duapps.search.internal.engine;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.duapps.search.internal.utils.SearchPrefs;

class FloatTouchListener implements View.OnTouchListener {
    final FloatWindowController manager;
    /**
     * Set once a move passes the touch slop; on release it decides whether the gesture was a drag
     * or a tap.
     */
    boolean moved;

    FloatTouchListener(FloatWindowController manager){
        this.manager = manager;
        moved = false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // Action 0 is the first finger down.
            case 0: {
                // Ignore a second tap within the double-tap timeout
                if (System.currentTimeMillis() - manager.lastTapTime < ViewConfiguration.getDoubleTapTimeout()) {
                    return false;
                }
                manager.lastTapTime = System.currentTimeMillis();
                // getX and getY are relative to the icon, so these hold the finger's offset inside
                // it rather than screen coordinates.
                manager.touchDownX = (int) motionEvent.getX();
                manager.touchDownY = (int) motionEvent.getY();
                manager.floatIcon.getWindowVisibleDisplayFrame(manager.visibleFrame);
                // Subtracted from raw Y on each move, so the window's Y is measured from the top
                // of the visible display frame.
                manager.windowTop = manager.visibleFrame.top;
                moved = false;
                // A touch stops any queued or running dim and brings the icon back to full alpha.
                manager.cancelDim();
                manager.floatIcon.setAlpha(1.0f);
                break;
            }
            // Actions 1, 3 and 4 end the gesture.
            case 1:
            case 3:
            case 4: {
                if (moved) {
                    // Snap to the nearest horizontal screen edge
                    final int n = (int) motionEvent.getRawX() - manager.touchDownX;
                    int toX;
                    // n is the icon's left edge in screen pixels. Example: with a 1080 px screen,
                    // half width 540 and icon size 150, releasing at raw X 700 with a touch offset
                    // of 50 gives n 650, so the icon snaps to 930.
                    if (n < manager.halfScreenWidth) {
                        toX = 0;
                    } else {
                        toX = manager.screenWidth - manager.iconSize;
                    }
                    // The target X and the current window Y are saved before the slide, so
                    // showFloat and showCircleView reopen at the snapped spot.
                    SearchPrefs.setFwshvX(manager.appContext, toX);
                    SearchPrefs.setFwshvY(manager.appContext, manager.windowParams.y);
                    manager.animateWindowX(n, toX);
                } else {
                    manager.showCircleView();
                }
                break;
            }
            // Action 2 is a move. The window follows only while the icon is shown, starting once
            // the finger leaves the touch slop; after that every move counts.
            case 2: {
                if (manager.floatShown && (moved || Math.abs(motionEvent.getX() - manager.touchDownX) > ViewConfiguration.get(manager.appContext).getScaledTouchSlop() || Math.abs(motionEvent.getY() - manager.touchDownY) > ViewConfiguration.get(manager.appContext).getScaledTouchSlop())) {
                    manager.windowParams.x = (int) (motionEvent.getRawX() - manager.touchDownX);
                    manager.windowParams.y = (int) (motionEvent.getRawY() - manager.touchDownY - manager.windowTop);
                    moved = true;
                    manager.windowManager.updateViewLayout(manager.rootLayout, manager.windowParams);
                }
                break;
            }
        }
        // Every event is reported as consumed except a quick repeat tap.
        return true;
    }
}
