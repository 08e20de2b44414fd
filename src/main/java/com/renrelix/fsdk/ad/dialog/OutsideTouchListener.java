/*
 * Cancels the activity dialog when a touch lands outside the content's on-screen rectangle, and
 * leaves the event unconsumed.
 */
package com.renrelix.fsdk.ad.dialog;

import android.view.MotionEvent;
import android.view.View;

final class OutsideTouchListener implements View.OnTouchListener {
    final CommonActivityDialog activity;
    final View contentView;

    OutsideTouchListener(CommonActivityDialog act, View content) {
        this.activity = act;
        this.contentView = content;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The content's rect on the screen, as the raw touch coordinates are.
        contentView.getGlobalVisibleRect(activity.touchRect);
        // Raw coordinates are cut to int, and contains treats the right and bottom edges as
        // outside; with rect (0,0,100,100), a touch at x=100 cancels.
        if (!activity.touchRect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {
            activity.onCancel();
        }
        return false;
    }
}
