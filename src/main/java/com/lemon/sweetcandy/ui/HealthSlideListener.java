/*
 * Visibility callback that, whatever flag it receives, sets the view's mask to GONE and then calls
 * onMaskHidden.
 */
package com.lemon.sweetcandy.ui;

class HealthSlideListener implements VisibilityCallback {
    final HealthMakeSlideView view;

    HealthSlideListener(HealthMakeSlideView view) {
        this.view = view;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        view.maskView.setVisibility(8);
        view.onMaskHidden();
    }
}
