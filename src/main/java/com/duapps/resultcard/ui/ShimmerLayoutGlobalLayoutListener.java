/*
 * On every global layout, resets the shimmer layout and restarts its animation when autoStart is
 * set or the size had changed; sizeChanged is read before reset() runs.
 */
package com.duapps.resultcard.ui;

import android.view.ViewTreeObserver;

class ShimmerLayoutGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ShimmerLJYFrameLayout layout;

    ShimmerLayoutGlobalLayoutListener(ShimmerLJYFrameLayout frameLayout) {
        this.layout = frameLayout;
    }

    @Override
    public void onGlobalLayout() {
        final boolean hasSizeChanged = this.layout.sizeChanged;
        this.layout.reset();
        if (this.layout.autoStart || hasSizeChanged) {
            this.layout.startAnimation();
        }
    }
}
