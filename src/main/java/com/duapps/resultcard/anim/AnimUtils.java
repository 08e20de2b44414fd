package com.duapps.resultcard.anim;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;

/**
 * The card list's show animation.
 */
public class AnimUtils {
    static final long CARD_DURATION = 300L;
    static final long CARD_DELAY = 100L;

    /**
     * Shows the header, when given, and slides the list's visible cards up one after another,
     * telling the listener at the start, after each card and at the end.
     */
    public static void playShowAnim(ListView listView, View header, final ShowAnimListener listener) {
        if (header != null) {
            header.setVisibility(View.VISIBLE);
        }
        listener.onStart();
        final int count = listView.getChildCount();
        if (count == 0) {
            listener.onFinish();
            return;
        }
        for (int i = 0; i < count; i++) {
            View child = listView.getChildAt(i);
            AnimationSet set = new AnimationSet(true);
            set.addAnimation(new AlphaAnimation(0f, 1f));
            set.addAnimation(new TranslateAnimation(0, 0, Math.max(child.getHeight(), 1), 0));
            set.setDuration(CARD_DURATION);
            set.setStartOffset(i * CARD_DELAY);
            final boolean last = i == count - 1;
            set.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    listener.onProgress();
                    if (last) {
                        listener.onFinish();
                    }
                }
            });
            child.startAnimation(set);
        }
    }
}
