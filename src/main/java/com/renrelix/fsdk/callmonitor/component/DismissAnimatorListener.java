package com.renrelix.fsdk.callmonitor.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** A window swiped out of the screen is hidden. */
final class DismissAnimatorListener extends AnimatorListenerAdapter {
    final FloatPhoneView view;

    DismissAnimatorListener(FloatPhoneView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.owner.hideFloatView();
    }
}
