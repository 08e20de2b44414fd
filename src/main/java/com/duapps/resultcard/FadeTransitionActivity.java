/*
 * Base activity that forces a fade for every pending transition. When the launching intent sets
 * the has-anim extra, it also fades on finish.
 */
package com.duapps.resultcard;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.duapps.scene.AnimRes;

/**
 * Activity whose pending transitions are always replaced by a fade.
 */
public class FadeTransitionActivity extends FragmentActivity {

    private boolean hasAnimation = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // False when the extra is absent.
        hasAnimation = getIntent().getBooleanExtra("extra.has_anim", hasAnimation);
    }

    protected boolean shouldAnimate() {
        return hasAnimation;
    }

    @Override
    public void finish() {
        super.finish();
        if (shouldAnimate()) {
            applyFadeTransition();
        }
    }

    /**
     * Final and ignores its arguments, so neither subclasses nor callers can choose other
     * animations.
     */
    @Deprecated
    @Override
    public final void overridePendingTransition(int enterAnim, int exitAnim) {
        applyFadeTransition();
    }

    protected final void applyFadeTransition() {
        // Calls super, because calling this class's own override would recurse back into this
        // method.
        super.overridePendingTransition(AnimRes.fade_in, AnimRes.fade_out);
    }

}
