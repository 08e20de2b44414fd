package com.duapps.resultcard.anim;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * The multi-card page's header and slide-arrow animations.
 */
public class CardAnimUtils {

    /** Scales the header's portrait in and fades its title in, then tells the listener. */
    public static void playHeaderAnim(Context context, ImageView portrait, TextView title, long duration,
                                      AnimatorListenerAdapter listener) {
        portrait.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(portrait, "scaleX", 0f, 1f),
                ObjectAnimator.ofFloat(portrait, "scaleY", 0f, 1f),
                ObjectAnimator.ofFloat(title, "alpha", 0f, 1f));
        set.setDuration(duration);
        set.addListener(listener);
        set.start();
    }

    /** Bounces the slide arrow up and down. */
    public static void playArrowAnim(Context context, View arrow) {
        final ObjectAnimator bounce = ObjectAnimator.ofFloat(arrow, "translationY", 0f, -arrow.getHeight() / 2f, 0f);
        bounce.setDuration(800L);
        bounce.setRepeatCount(ObjectAnimator.INFINITE);
        arrow.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!bounce.isRunning()) {
                    bounce.start();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                bounce.cancel();
            }
        });
        bounce.start();
    }
}
