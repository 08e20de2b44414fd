/*
 * Makes the layout's renrelix content visible once the animation it listens to ends, so the
 * content appears only after that animation finishes.
 */
package com.duapps.resultcard.ui;

import android.view.View;
import android.view.animation.Animation;

import com.duapps.resultcard.anim.SimpleAnimationListener;

class ContentShowListener extends SimpleAnimationListener {

    ContentShowListener(SingleCardResultPageLayout mlayout) {
        layout = mlayout;
    }

    final SingleCardResultPageLayout layout;

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        layout.renrelixContent.setVisibility(View.VISIBLE);
    }
}
