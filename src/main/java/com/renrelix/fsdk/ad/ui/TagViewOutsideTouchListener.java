/*
 * Closes an ExpandableTagAdView when a touch lands outside its content area, comparing the raw
 * screen coordinates with contentView's global visible rectangle.
 */
package com.renrelix.fsdk.ad.ui;

import android.view.MotionEvent;
import android.view.View;

final class TagViewOutsideTouchListener implements View.OnTouchListener {
    final ExpandableTagAdView tagView;

    TagViewOutsideTouchListener(ExpandableTagAdView expandableTagAdView) {
        this.tagView = expandableTagAdView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.tagView.contentView.getGlobalVisibleRect(this.tagView.visibleRect);
        if (!this.tagView.visibleRect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY()) && this.tagView.closeListener != null) {
            this.tagView.closeListener.onClose();
        }
        // Returning false leaves the event unconsumed, so the root view's other touch handling
        // still runs.
        return false;
    }
}
