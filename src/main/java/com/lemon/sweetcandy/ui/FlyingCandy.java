/*
 * Candy drawable that moves in a straight line from startPosition to the view's targetPosition
 * over a span of 800 in the view's currentTime. Along the way it fades from opaque to transparent
 * and turns a full 360 degrees.
 */
package com.lemon.sweetcandy.ui;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;

class FlyingCandy {
    Drawable drawable;
    long startTime;
    final MakeCleanView view;
    PointF startPosition;
    PointF currentPosition;

    FlyingCandy(MakeCleanView view) {
        this.view = view;
        this.startPosition = new PointF();
        this.currentPosition = new PointF();
    }

    PointF getPosition() {
        double progress = getProgress();
        float currentX = (float) (startPosition.x + (view.targetPosition.x - startPosition.x) * progress);
        float currentY = (float) (startPosition.y + (view.targetPosition.y - startPosition.y) * progress);
        // The same PointF is reused on every call, so a caller holding it sees it change on the
        // next call.
        currentPosition.set(currentX, currentY);
        return currentPosition;
    }

    float getAlpha() {
        return (float) (1 - getProgress());
    }

    float getRotation() {
        return (float) (360 * getProgress());
    }

    double getProgress() {
        // Elapsed time over 800, clamped to 0..1; e.g. 200 after startTime gives 0.25, so alpha
        // 0.75 and rotation 90.
        float clamp = (view.currentTime - startTime) / 800f;
        if (clamp < 0) clamp = 0;
        if (clamp > 1) clamp = 1;
        return clamp;
    }
}
