/*
 * Drives the retry button through the loading animation's lifecycle. When the set starts, the
 * button is disabled and styled as loading. When the set ends with the activity alive and no card
 * shown, the button is enabled, restyled with the theme or default colors, labelled as failed and
 * given a RetryClickListener. Cancel and repeat events are ignored.
 */
package com.daldato.outerads.ad.trigger;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;

import android.animation.Animator;
import com.daldato.outerads.ResColor;
import com.daldato.outerads.ResDimen;
import com.daldato.outerads.ResString;
import com.daldato.outerads.StatsReporter;
import com.duapps.ad.base.LogHelper;

class TriggerAnimationListener implements Animator.AnimatorListener {
    final TriggerAdActivity activity;

    TriggerAnimationListener(TriggerAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        LogHelper.d("TriggerAdActivity", "onAnimationStart");
        activity.retryButton.setClickable(false);
        // Runs on every start, so a retry or refresh resets the button from its failure look back
        // to loading.
        activity.retryButton.startLoading();

        GradientDrawable bg;
        bg = new GradientDrawable();
        bg.setColor(activity.getResources().getColor(ResColor.ad_trigger_btn_default_color));

        // The loading look takes only its corner radius from the theme; its fill color is always
        // the default.
        if (activity.theme != null) {
            bg.setCornerRadius(activity.getResources().getDimensionPixelOffset(activity.theme.getCornerRadiusRes()));
        } else {
            bg.setCornerRadius(activity.getResources().getDimensionPixelOffset(ResDimen.trigger_btn_radius_default));
        }

        // setBackground exists only from API 16; older versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < 16) {
            activity.retryButton.setBackgroundDrawable(bg);
        } else {
            activity.retryButton.setBackground(bg);
        }

        activity.retryButton.setText(activity.getResources().getString(ResString.trigger_btn_loading_text));
        activity.retryButton.setTextColor(Color.parseColor("#FFFFFF"));
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        LogHelper.d("TriggerAdActivity", "onAnimationEnd isFinishing : " + activity.isFinishing());
        // cancel also delivers this end callback. Because showAd sets cardView before the cancel,
        // a shown ad skips the failure page, and so does a finishing activity.
        if (!activity.isFinishing() && activity.cardView == null) {
            activity.retryButton.setClickable(true);
            activity.retryButton.stopLoading();

            // Report failure page show after loading animation end
            StatsReporter.reportTriggerEvent(activity, "taac", "tars");

            // Failure page
            GradientDrawable bg;
            bg = new GradientDrawable();
            if (activity.theme != null) {
                // The theme colors the ripple, fill and text and sets the corner radius, so the
                // failure button matches the trigger theme.
                activity.retryButton.setRippleColor(activity.getResources().getColor(activity.theme.getColorRes()));
                bg.setColor(activity.getResources().getColor(activity.theme.getColorRes()));
                bg.setCornerRadius(activity.getResources().getDimensionPixelOffset(activity.theme.getCornerRadiusRes()));
                activity.retryButton.setTextColor(activity.getResources().getColor(activity.theme.getTextColorRes()));
            } else {
                activity.retryButton.setRippleColor(activity.getResources().getColor(ResColor.ad_trigger_btn_color_default));
                bg.setColor(activity.getResources().getColor(ResColor.ad_trigger_btn_color_default));
                bg.setCornerRadius(activity.getResources().getDimensionPixelOffset(ResDimen.trigger_btn_radius_default));
                activity.retryButton.setTextColor(activity.getResources().getColor(ResColor.ad_trigger_btn_text_color_default));
            }
            activity.retryButton.setText(activity.getResources().getString(ResString.trigger_btn_failed_text));
            // A new listener is attached each time; it reaches the activity through this
            // listener's activity field.
            activity.retryButton.setOnClickListener(new RetryClickListener(this));

            if (Build.VERSION.SDK_INT < 16) {
                activity.retryButton.setBackgroundDrawable(bg);
            } else {
                activity.retryButton.setBackground(bg);
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
