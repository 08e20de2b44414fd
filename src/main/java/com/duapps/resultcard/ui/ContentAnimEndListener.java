/*
 * When the head content's exit animation ends, swaps the head content for the ad-unlock content
 * and starts entrance animations on its icon, title, description and enable button.
 */
package com.duapps.resultcard.ui;

import android.view.View;
import android.view.animation.Animation;

import com.duapps.resultcard.anim.SimpleAnimationListener;

class ContentAnimEndListener extends SimpleAnimationListener {
    ContentAnimEndListener(SingleCardResultPageLayout mlayout, Animation itemIn, Animation itemText, Animation IconIn, Animation BtnIn) {
        layout = mlayout;
        iconAnim = itemIn;
        textAnim = itemText;
        adAnim = IconIn;
        delayAnim = BtnIn;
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
        layout.adUnlockContent.setVisibility(View.VISIBLE);
        layout.adUnlockIcon.startAnimation(iconAnim);
        layout.adUnlockTitle.startAnimation(textAnim);
        layout.adUnlockDesc.startAnimation(adAnim);
        // The duration is forced to 500 ms whatever the resource says, and the change is made on
        // the shared Animation object.
        delayAnim.setDuration(500);
        layout.adUnlockEnableBtn.startAnimation(delayAnim);
    }
}
