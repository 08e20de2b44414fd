/*
 * Hides the mask view once the dismiss fade animation ends, reaching it through the
 * PanelDismissListener, then its FavoriteDialogClickListener, then that listener's owner.
 */
package com.daldato.lazyswipe;

import android.view.animation.Animation;

import com.daldato.lazyswipe.util.AnimationListenerBase;

class AnimationEndHandler extends AnimationListenerBase {
    final PanelDismissListener owner;

    AnimationEndHandler(PanelDismissListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        // Visibility 8 is View.GONE, so the faded-out mask stops taking layout space as well as
        // drawing.
        this.owner.owner.owner.maskView.setVisibility(8);
    }
}
