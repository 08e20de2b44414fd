/*
 * Runs a full-screen trigger ad. A loading area with a robot and cloud animation plays while a
 * native ad loads, followed by either the ad card or a failure page. A loaded ad appears no sooner
 * than one second after the load starts, shown by either ShowAfterDelayRunnable or
 * TriggerAdListener, and showing it cancels the animation. If the animation set ends with no card,
 * TriggerAnimationListener turns the retry button into a failure prompt. The package-private
 * fields are shared state that these listener classes read and write.
 */
package com.daldato.outerads.ad.trigger;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.daldato.outerads.AdPlacement;
import com.daldato.outerads.OuterAdManager;
import com.daldato.outerads.ResDimen;
import com.daldato.outerads.ResDrawable;
import com.daldato.outerads.ResId;
import com.daldato.outerads.ResLayout;
import com.daldato.outerads.StatsReporter;
import com.daldato.outerads.ad.factory.AdStyle;
import com.daldato.outerads.ad.factory.CardViewFactory;
import com.daldato.outerads.ad.view.BaseCardView;
import com.daldato.outerads.ad.view.CommonRippleTextView;
import com.duapps.ad.DuNativeAd;
import com.duapps.ad.base.LogHelper;
import android.animation.ValueAnimator;
import android.animation.AnimatorSet;

import org.json.JSONException;
import org.json.JSONObject;

public class TriggerAdActivity extends Activity {
    /**
     * Bound to the looper of the thread that creates the activity. Its pending callbacks are
     * cleared on reload, close, back and destroy.
     */
    Handler handler = new Handler(Looper.myLooper());

    private ViewGroup rootView;
    private ViewGroup container;
    private ViewGroup loadingArea;

    CommonRippleTextView retryButton;
    ImageView robotImage;
    ImageView cloud1Image;
    ImageView cloud2Image;
    ImageView refreshImage;
    private ImageView closeImage;

    float robotTranslationX;
    float cloudTranslationX;
    AnimatorSet animatorSet;

    DuNativeAd nativeAd;
    /**
     * Null until showAd runs, and reset by reloadAd. TriggerAnimationListener takes null to mean
     * no card and shows the failure page.
     */
    BaseCardView cardView;

    // Whether one second has passed since loading started
    boolean passedOneSecond;

    // Operation: 1 - retry, 2 - refresh
    int actionType;

    /**
     * A null theme makes the listeners fall back to default colors and corner radius.
     */
    Trigger theme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 marks the first load; retry and refresh set 1 and 2, and showAd reports the value.
        actionType = 0;
        setContentView(ResLayout.ad_trigger_activity);
        passedOneSecond = false;

        bindViews();

        // Must run before reloadAd, which starts the animatorSet built here.
        setupAnimations();

        reloadAd();
    }

    private void bindViews() {
        rootView = (ViewGroup) findViewById(ResId.root);
        container = (ViewGroup) findViewById(ResId.container);
        loadingArea = (ViewGroup) findViewById(ResId.trigger_loading_area);
        retryButton = (CommonRippleTextView) findViewById(ResId.trigger_retry_btn);
        robotImage = (ImageView) findViewById(ResId.trigger_robot);
        cloud1Image = (ImageView) findViewById(ResId.trigger_cloud1);
        cloud2Image = (ImageView) findViewById(ResId.trigger_cloud2);
        refreshImage = (ImageView) findViewById(ResId.ad_refresh);
        refreshImage.setOnClickListener(new RefreshClickListener(this));
        closeImage = (ImageView) findViewById(ResId.trigger_close);
        closeImage.setOnClickListener(new TriggerCloseClickListener(this));
    }

    private void setupAnimations() {
        theme = OuterAdManager.getInstance().getTriggerTheme();

        final int areaWidth = getResources().getDimensionPixelOffset(ResDimen.trigger_loading_area_width);
        // The bitmaps are decoded only to read their widths for the animation ranges.
        final int robotWidth = BitmapFactory.decodeResource(getResources(), ResDrawable.trigger_robot).getWidth();
        final int cloudWidth = BitmapFactory.decodeResource(getResources(), ResDrawable.trigger_cloud).getWidth();
        final long duration = 1200;

        // Robot slides from the middle out to the left
        float middleX = (areaWidth - robotWidth) / 2;
        // The midpoint uses integer division before becoming a float: an areaWidth of 300 and a
        // robotWidth of 101 give 99, not 99.5.
        ValueAnimator animator = ValueAnimator.ofFloat(middleX, -robotWidth);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new RobotSlideLeftListener(this));

        // Robot crosses from right to left, twice
        final float startX = areaWidth + robotWidth;
        ValueAnimator animator2 = ValueAnimator.ofFloat(startX, -robotWidth);
        animator2.setDuration(duration * 2);
        // One repeat runs the 2,400 ms crossing twice, 4,800 ms in all.
        animator2.setRepeatCount(1);
        animator2.setInterpolator(new LinearInterpolator());
        animator2.addUpdateListener(new RobotSlideRightListener(this));

        // Cloud animation
        final float cloudTransitionX = cloudWidth + 10;
        ValueAnimator cloudAnimator = ValueAnimator.ofFloat(0, cloudTransitionX);
        cloudAnimator.setDuration(duration * 5);
        cloudAnimator.setInterpolator(new LinearInterpolator());
        cloudAnimator.addUpdateListener(new CloudSlideListener(this, cloudWidth));

        animatorSet = new AnimatorSet();
        animatorSet.addListener(new TriggerAnimationListener(this));
        // The clouds play first (6,000 ms), then the robot's leftward slide (1,200 ms), then the
        // repeated crossing (4,800 ms). A full run therefore lasts 12,000 ms before the end
        // callback.
        animatorSet.play(animator).before(animator2).after(cloudAnimator);
    }

    final void reloadAd() {
        rootView.setOnClickListener(null);
        // Removing all views also detaches the loading area and any old card, so adding
        // loadingArea back leaves it as the only child.
        container.removeAllViews();
        cardView = null;

        container.addView(loadingArea);

        refreshImage.setVisibility(View.GONE);

        // Clears a delayed show still pending from an earlier load, so it cannot overwrite the
        // flag reset below.
        handler.removeCallbacksAndMessages(null);
        passedOneSecond = false;
        // Each reload builds a new ad object with its own listener, so callbacks for this load
        // reach a fresh TriggerAdListener.
        nativeAd = new DuNativeAd(getApplicationContext(), AdPlacement.triggerPlacementId);
        nativeAd.setMobulaAdListener(new TriggerAdListener(this));
        nativeAd.load();
        // After one second, show the ad if it has already loaded
        handler.postDelayed(new ShowAfterDelayRunnable(this), 1000);
        // Starting the set triggers TriggerAnimationListener.onAnimationStart, which puts the
        // retry button into its loading state.
        animatorSet.start();
    }

    final void showAd() {
        container.removeAllViews();
        // Callers reach here only once the ad data has loaded, since the card is built from it.
        cardView = CardViewFactory.createCard(getApplicationContext(), AdStyle.TRIGGER, nativeAd.getDuAdData());
        container.addView(cardView);
        cardView.show();
        // Report trigger card show
        JSONObject data = new JSONObject();
        try {
            data.put("tass", cardView.getSourceType());
            data.put("tast", actionType);
            StatsReporter.reportTriggerJson(getApplicationContext(), "tas", data);
        } catch (JSONException ignored) {
        }

        cardView.setDXClickListener(new TriggerAdCloseListener(this));

        playScaleInAnimation();
    }

    private void playScaleInAnimation() {
        ScaleAnimation animation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(750);
        animation.setFillEnabled(true);
        // Fill after keeps the card at full scale once the animation ends.
        animation.setFillAfter(true);
        animation.setAnimationListener(new RefreshButtonShowListener(this));
        container.startAnimation(animation);
    }

    @Override
    protected void onDestroy() {
        LogHelper.d("TriggerAdActivity", "onDestroy");
        handler.removeCallbacksAndMessages(null);

        // Report show failure if ad is not displayed
        if (cardView == null || cardView.getVisibility() != View.VISIBLE) {
            StatsReporter.reportTriggerEvent(this, "taac", "tasf1");
        }

        nativeAd.destroy();
        // Cancelling here fires the set's end callback, which does nothing because the activity is
        // finishing.
        if (animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        LogHelper.d("TriggerAdActivity", "onBackPressed");
        // Stops the one-second runnable before the activity goes away.
        handler.removeCallbacksAndMessages(null);
        super.onBackPressed();
    }
}
