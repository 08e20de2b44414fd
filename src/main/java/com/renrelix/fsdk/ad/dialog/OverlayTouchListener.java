/*
 * Cancels the overlay dialog when a touch on the container falls outside the content's visible
 * screen rect, without consuming the event.
 */
package com.renrelix.fsdk.ad.dialog;

import android.view.MotionEvent;
import android.view.View;

final class OverlayTouchListener implements View.OnTouchListener {
    final OverlayDialog dialog;
    final View contentView;

    OverlayTouchListener(OverlayDialog dialog, View contentView) {
        this.dialog = dialog;
        this.contentView = contentView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The global visible rect is in screen coordinates, the same space as getRawX and getRawY.
        contentView.getGlobalVisibleRect(dialog.touchRect);
        if (!dialog.touchRect.contains((int) event.getRawX(), (int) event.getRawY())) {
            dialog.onCancel();
        }
        return false;
    }
}
