/*
 * Panel that shows running-app icons in a fading GridView and can play an exit animation over
 * them. setApps turns RunningAppInfo entries into drawables for RunAppIconAdapter.
 * startIconAnimation attaches a staggered layout animation, reports through the DoneCallback
 * wrapped in LayoutAnimationListener, and starts it through a posted runnable. onLayout positions
 * the grid and its instruction text by hand when the grid would not fit.
 */
package com.norroro.memorybooster.module.landingpage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norroro.memorybooster.process.RunningAppInfo;
import com.tools.clean.memorybooster.R;

import java.util.ArrayList;
import java.util.List;

public class LandingPageRunAppBackgroundView extends LinearLayout {

	int fadingHeight;
	int topOffset;
	GridView iconGrid;
	private LayoutAnimationController iconAnimation;
	private Context context;

	public LandingPageRunAppBackgroundView(Context context) {
		super(context);
		init();
	}

	public LandingPageRunAppBackgroundView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		this.context = getContext();
		inflate(getContext(), R.layout.landing_page_apps_run_back_view_layout, this);
		iconGrid = (GridView) findViewById(R.id.backview_icon);
		iconGrid.setVerticalFadingEdgeEnabled(true);
		iconGrid.setFadingEdgeLength((int) getResources().getDimension(R.dimen.lp_icon_list_fading_edge));
		// 40 dp in pixels, the smallest grid height for which onLayout still positions children by
		// hand.
		fadingHeight = dpToPx(context, 40);
		topOffset = dpToPx(context, 0);

		Animation animation = AnimationUtils.loadAnimation(context, R.anim.lp_appicon_out_anim);
		// fillAfter keeps each icon in its end state once its animation ends.
		animation.setFillAfter(true);
		iconAnimation = new LayoutAnimationController(animation);
		iconAnimation.setOrder(LayoutAnimationController.ORDER_NORMAL);
		// Each icon starts 0.4 of the animation's duration after the one before it; a 500 ms
		// animation would space them 200 ms apart.
		iconAnimation.setDelay(0.4f);
	}

	public void setApps(List<RunningAppInfo> apps) {
		ArrayList<Drawable> iconList = new ArrayList<Drawable>();
		// apps must be non-null. Only an exception while reading an entry falls back to the system
		// default icon, and an entry whose icon field is null adds null.
		for (int i = 0; i < apps.size(); i++) {
			Drawable icon = null;
			try {
				RunningAppInfo app = apps.get(i);
				icon = app.icon;
			} catch (Exception e) {
				icon = context.getResources().getDrawable(android.R.drawable.sym_def_app_icon);
			}
			iconList.add(icon);
		}

		iconGrid.setAdapter(new RunAppIconAdapter(this, context, iconList));
	}

	/**
	 * 处理图标底部的描述文字的布局位置, 使其显示于图标下面
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int instructionHeight = getHeight();
		int contentHeight = iconGrid.getHeight();
		int iconBottomMargin = getResources().getDimensionPixelOffset(R.dimen.lp_back_view_icon_margin_bottom);
		int iconTopMargin = getResources().getDimensionPixelOffset(R.dimen.lp_back_view_icon_margin_top);
		int verticalPadding = getResources().getDimensionPixelOffset(
				R.dimen.lp_buttom_instruction_content_padding_top_bottom);
		// Applies only when the grid plus margins and padding is taller than this view but 40 dp
		// plus the same would fit. Example: view 600, padding 100, margins 20 and 20, grid 500.
		// Then 640 exceeds 600, while 40 dp (120 px at density 3) plus 140 gives 260. The grid
		// then runs from its top margin to 480 and the text covers 500 to 600.
		if (contentHeight + iconBottomMargin + iconTopMargin + verticalPadding > instructionHeight
				&& fadingHeight + iconBottomMargin + iconTopMargin + verticalPadding <= instructionHeight) {
			// Only LinearLayout children holding both a GridView and a TextView are adjusted.
			for (int i = 0; i < getChildCount(); i++) {
				View innerContentLayout = getChildAt(i);
				if (innerContentLayout instanceof LinearLayout) {
					LinearLayout contentLayout = (LinearLayout) innerContentLayout;
					View icon = null;
					View instruction = null;
					for (int j = 0; j < contentLayout.getChildCount(); j++) {
						if (contentLayout.getChildAt(j) instanceof android.widget.GridView) {
							icon = contentLayout.getChildAt(j);
						} else if (contentLayout.getChildAt(j) instanceof TextView) {
							instruction = contentLayout.getChildAt(j);
						}
					}

					if (icon != null && instruction != null) {
						LinearLayout.LayoutParams iconLP = (LinearLayout.LayoutParams) icon.getLayoutParams();
						// These are local coordinates, relative to this view's own origin.
						int iconLeft = iconLP.leftMargin;
						int iconRight = right - left - iconLP.rightMargin;
						int iconBottom = bottom - top - iconLP.bottomMargin - verticalPadding;

						icon.layout(iconLeft, iconLP.topMargin, iconRight, iconBottom);

						LinearLayout.LayoutParams instructionLP = (LinearLayout.LayoutParams) instruction
								.getLayoutParams();
						int instructionLeft = instructionLP.leftMargin;
						int instructionRight = right - left - instructionLP.rightMargin;
						int instructionBottom = bottom - top;

						// The instruction fills the strip below the icons.
						instruction.layout(instructionLeft, bottom - top - verticalPadding, instructionRight, instructionBottom);
					}
				}
			}
		}
	}

	public void startIconAnimation(DoneCallback callback) {
		iconGrid.setLayoutAnimation(iconAnimation);
		iconGrid.setLayoutAnimationListener(new LayoutAnimationListener(this, callback));
		// Posting delays the start until the grid's message queue runs it, after the animation and
		// its listener are set.
		iconGrid.post(new StartLayoutAnimationRunnable(this));
	}

	/**
	 * 将dp转成px
	 */
	public static int dpToPx(Context c, float dpValue) {
		final float scale = c.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 40 dp at density 1.33 is 53.2,
		// and adding 0.5 gives 53.
		return (int) (dpValue * scale + 0.5f);
	}

}
