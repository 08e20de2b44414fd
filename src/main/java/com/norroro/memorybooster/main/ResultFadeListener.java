/*
 * Runs when the fade-in of the result text ends and schedules the exit. After a one-second pause
 * the release text slides upward while fading out, and the cup image fades out, all holding their
 * end state. The slide carries ResultCardListener, so the result card follows once it finishes.
 */
package com.norroro.memorybooster.main;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

class ResultFadeListener extends BaseAnimationListener {

    final boolean protectedTime;
    final BoostResultFragment resultFragment;

    ResultFadeListener(BoostResultFragment resultFragment, boolean protect) {
        this.resultFragment = resultFragment;
        this.protectedTime = protect;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        AlphaAnimation aAnim2 = new AlphaAnimation(1.0f, 0.0f);
        aAnim2.setFillAfter(true);
        aAnim2.setDuration(400L);

        TranslateAnimation tAnim;
        // RELATIVE_TO_SELF multiplies by the text view's own height. A 100 px tall view moves 500
        // px up in the protected case and 300 px up otherwise.
        if (protectedTime) {
            tAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -5);
        } else {
            tAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -3);
        }
        tAnim.setFillAfter(true);
        tAnim.setDuration(800);
        tAnim.setStartOffset(1000);
        tAnim.setAnimationListener(new ResultCardListener(this));

        // Removes the finished fade-in before the new set is attached to the same view.
        resultFragment.releaseText.clearAnimation();
        // true makes the slide and the fade share one interpolator.
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation fade = new AlphaAnimation(1.0f, 0.0f); 
        fade.setStartOffset(1000);
        fade.setFillAfter(true);
        fade.setDuration(800);

        animationSet.addAnimation(tAnim);
        animationSet.addAnimation(fade);

        // The cup fades over 400 ms after the same 1000 ms offset, so it ends at 1400 ms while the
        // text ends at 1800 ms.
        aAnim2.setStartOffset(1000);
        animationSet.setFillAfter(true);

        resultFragment.releaseText.setAnimation(animationSet);
        resultFragment.cupView.setAnimation(aAnim2);
    }
}
