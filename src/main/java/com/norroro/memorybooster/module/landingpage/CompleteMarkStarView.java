/*
 * Check-mark view that pops its icon in with a scale animation and can fade it out. Animation
 * progress goes to StarFillListener or StarFadeOutListener, and a ResultCallback set beforehand is
 * kept in animationListener.
 */
package com.norroro.memorybooster.module.landingpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import com.tools.clean.memorybooster.R;

public class CompleteMarkStarView extends RelativeLayout {
	private View contentView;

	ResultCallback animationListener;
	ImageView checkView;

	public CompleteMarkStarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// With a root given, inflate attaches the layout to this view and returns this view
		// itself.
		contentView = inflate(context, R.layout.completemark_star_layout, this);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Runs after XML inflation, and playShowAnimation needs the checkView found here.
		checkView = (ImageView) contentView.findViewById(R.id.complete_checkview);
	}

	public void playShowAnimation() {
		// Scales from 0 to 1, dips to 0.8 and settles at 1 over 700 ms.
		ObjectAnimator animX = ObjectAnimator.ofFloat(checkView, "scaleX",
				new float[] { 0.0f, 1.0f, 0.8f, 1.0f });
		ObjectAnimator animY = ObjectAnimator.ofFloat(checkView, "scaleY",
				new float[] { 0.0f, 1.0f, 0.8f, 1.0f });

		checkView.setVisibility(VISIBLE);
		animX.setDuration(700);
		animY.setDuration(700);

		// X and Y share the same timing, so listening on X alone follows both.
		animX.addUpdateListener(new StarFillListener(this));

		AnimatorSet set = new AnimatorSet();
		set.playTogether(animX, animY);
		set.start();
	}

	final void playHideAnimation() {
		// Runs from 1 down to 0 over 300 ms, and StarFadeOutListener receives each value.
		ValueAnimator anim = ValueAnimator.ofFloat(1.0f, 0.0f);
		anim.setDuration(300);
		anim.addUpdateListener(new StarFadeOutListener(this));
		anim.start();
	}

	public void setAnimationListener(ResultCallback animListener) {
		this.animationListener = animListener;
	}
}
