/*
 * When the head's exit animation ends, swaps the head for the renrelix content. It then starts
 * entrance animations on the icon, title, description and install button, and on the recommend ad
 * icon when recommendations are enabled.
 */
package com.duapps.resultcard.ui;

import android.view.View;
import android.view.animation.Animation;

import com.duapps.resultcard.anim.SimpleAnimationListener;
import com.duapps.scene.SceneManager;

class JumpAnimEndListener extends SimpleAnimationListener {

    JumpAnimEndListener(SingleCardResultPageLayout mlayout, Animation btnIn, Animation titleIn, Animation descIn, Animation btnDelay) {
        layout = mlayout;
        iconAnim = btnIn;
        textAnim = titleIn;
        adAnim = descIn;
        delayAnim = btnDelay;
    }

    final SingleCardResultPageLayout layout;
    final Animation iconAnim;
    final Animation textAnim;
    final Animation adAnim;
    final Animation delayAnim;

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);

        layout.headContent.setVisibility(View.GONE);
        layout.renrelixContent.setVisibility(View.VISIBLE);
        layout.renrelixIcon.startAnimation(iconAnim);
        layout.renrelixTitle.startAnimation(textAnim);
        if (SceneManager.isRecommandEnabled(layout.context)) {
            // The title's animation object is reused, so the ad icon moves in step with the title.
            layout.recommendAdIcon.startAnimation(textAnim);
        }
        layout.renrelixDesc.startAnimation(adAnim);
        // The duration is forced to 500 ms, and the change is made on the Animation object itself.
        delayAnim.setDuration(500);
        layout.renrelixInstallBtn.startAnimation(delayAnim);
    }
}
