/*
 * Dismiss listener for the favorite dialog. When fadeOnDismiss is set on the outer owner, it fades
 * the mask view from opaque to transparent over 500 ms, hides it afterwards through
 * AnimationEndHandler and calls onDialogDismissed. In either case it then clears the dialog's
 * dismiss listener.
 */
package com.daldato.lazyswipe;

import android.content.DialogInterface;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

class PanelDismissListener implements DialogInterface.OnDismissListener {
    final FavoriteDialogClickListener owner;

    PanelDismissListener(FavoriteDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.owner.owner.fadeOnDismiss) {
            Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(500);
            this.owner.owner.maskView.startAnimation(alphaAnimation);
            alphaAnimation.setAnimationListener(new AnimationEndHandler(this));
            this.owner.owner.onDialogDismissed();
        }
        if (this.owner.owner.favoriteDialog != null) {
            this.owner.owner.favoriteDialog.setOnDismissListener((DialogInterface.OnDismissListener) null);
        }
    }
}
