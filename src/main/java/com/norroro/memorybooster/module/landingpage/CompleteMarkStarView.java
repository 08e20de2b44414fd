package com.norroro.memorybooster.module.landingpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.animation.compat.AdCard;
import com.animation.compat.AnimatorSet2;
import com.animation.compat.ObjectAnimator2;
import com.tools.clean.memorybooster.R;

/**
 * A check mark that scales in, with a fade-out counterpart that calls animationListener.
 */
public class CompleteMarkStarView extends RelativeLayout {
	private View contentView;

	ResultCallback animationListener;
	ImageView checkView;

	public CompleteMarkStarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflating into this view makes contentView the view itself.
		contentView = inflate(context, R.layout.completemark_star_layout, this);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// checkView is null until inflation finishes, so the animation methods must not run before
		// then.
		checkView = (ImageView) contentView.findViewById(R.id.complete_checkview);
	}

	public void playShowAnimation() {
		// Pops past full size, dips to 0.8 and settles at 1.0.
		ObjectAnimator2 animX = ObjectAnimator2.ofFloat(checkView, "scaleX",
				new float[] { 0.0f, 1.0f, 0.8f, 1.0f });
		ObjectAnimator2 animY = ObjectAnimator2.ofFloat(checkView, "scaleY",
				new float[] { 0.0f, 1.0f, 0.8f, 1.0f });

		checkView.setVisibility(VISIBLE);
		animX.setDuration(700);
		animY.setDuration(700);

		// The listener is only on the X animation; it shares the duration with Y, so it marks the
		// end of both.
		animX.addListener(new StarFillListener(this));

		AnimatorSet2 set = new AnimatorSet2();
		set.playTogether(animX, animY);
		set.start();
	}

	final void playHideAnimation() {
		// Animates from 1 to 0 over 300 ms; the listener applies the values.
		AdCard anim = AdCard.ofFloat((float) 1.0f, 0.0f);
		anim.setDuration(300);
		anim.addListener(new StarFadeOutListener(this));
		anim.start();
	}

	public void setAnimationListener(ResultCallback animListener) {
		this.animationListener = animListener;
	}
}
