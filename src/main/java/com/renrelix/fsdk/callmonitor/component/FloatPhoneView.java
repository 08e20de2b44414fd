/*
 * Floating caller card shown in an overlay window. It inflates the card layout and fills in caller
 * details as they arrive through showNumberInfo. The user can drag the card vertically to move the
 * window, or swipe it horizontally to dismiss it. FloatViewController creates the card, and
 * FloatViewUpdateTask fills it and starts NumberInfoTask. Vertical drags move the window through
 * windowManager and layoutParams, so both must be set before touch events arrive; horizontal drags
 * move the view inside the window. Detaching from the window cancels the pending load and clears
 * the controller's handler.
 */
package com.renrelix.fsdk.callmonitor.component;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrelix.fsdk.DrawableIds;
import com.renrelix.fsdk.LayoutIds;
import com.renrelix.fsdk.StringIds;
import com.renrelix.fsdk.ViewIds;
import com.renrelix.fsdk.callmonitor.model.PhoneNumberInfo;
import com.renrelix.fsdk.callmonitor.support.CallTypeHelper;
import com.renrelix.fsdk.callmonitor.support.SystemUtils;
import com.renrelix.fsdk.callmonitor.widget.AVLoadingIndicatorView;

public class FloatPhoneView extends FrameLayout {
    final FloatViewController owner;
    float density = 0f;
    TextView titleText;
    ImageView headIcon;
    TextView numberText;
    TextView serverText;
    private ImageView closeIcon;
    View floatBackground;
    View infoContainer;
    TextView appNameText; //应用文案
    TextView locationText;
    LinearLayout numberInfoLayout;
    TextView loadingTipText;
    AVLoadingIndicatorView loadingView;
    /**
     * The thresholds are derived from density. For density 3: minFlingVelocity is 1200 px/s and
     * minDragDistance is 75 px; maxFlingVelocity comes from the system.
     */
    private int minFlingVelocity = 0;
    private int maxFlingVelocity = 0;
    private int minDragDistance = 0;
    private float downRawX, downRawY;
    private float downViewX;
    private float touchSlop;
    /**
     * Set by FloatViewUpdateTask for incoming calls; while true, showNumberInfo does not overwrite
     * the title or icon.
     */
    boolean isSpam = false;
    long showTime = 0;
    /**
     * locationText starts at height 0, hidden until showNumberInfo runs LocationExpandAnimation on
     * it. locationLineHeight is one line's height plus 6 px.
     */
    int locationTextHeight = 0;
    int locationLineHeight;
    private boolean isVerticalDrag = false;
    private boolean isHorizontalDrag = false;
    /**
     * In milliseconds; the blink uses twice this, 800 ms.
     */
    int animDuration = 400;
    private VelocityTracker velocityTracker;
    private int viewWidth;
    WindowManager windowManager;
    WindowManager.LayoutParams layoutParams;
    /**
     * Window y at ACTION_DOWN; a vertical drag sets the window y to this plus the raw finger
     * delta.
     */
    private int downWindowY;

    /**
     * Kept so onDetachedFromWindow can cancel the lookup.
     */
    AsyncTask loadTask;

    public FloatPhoneView(FloatViewController owner, Context context) {
        super(context);
        this.owner = owner;
        // Inflated without attaching, then added with explicit params so the card fills the width,
        // wraps its height and is centred.
        View root = LayoutInflater.from(context).inflate(LayoutIds.renrelix_floatphoneview, this, false);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        addView(root, params);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        // Uses the paging slop rather than the normal touch slop, so small sideways jitter does
        // not start a swipe.
        touchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
        density = context.getResources().getDisplayMetrics().density;
        minFlingVelocity = (int) (400 * density);
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        minDragDistance = (int) (25 * density);


        // The controller's context is set here so later getString calls in showNumberInfo can use
        // it.
        owner.context = context;

        setBackgroundColor(Color.TRANSPARENT);

        titleText = (TextView) findViewById(ViewIds.title_tv);
        headIcon = (ImageView) findViewById(ViewIds.head_iv);
        numberText = (TextView) findViewById(ViewIds.number_tv);
        serverText = (TextView) findViewById(ViewIds.server_tv);
        closeIcon = (ImageView)findViewById(ViewIds.close_iv);
        floatBackground = findViewById(ViewIds.float_bg);
        infoContainer = findViewById(ViewIds.linear);
        appNameText = (TextView) findViewById(ViewIds.app_name_tv);
        locationText = (TextView) findViewById(ViewIds.location_tv);
        numberInfoLayout = (LinearLayout) findViewById(ViewIds.number_info_linear);
        loadingTipText = (TextView) findViewById(ViewIds.loading_tip_tv);
        loadingView = (AVLoadingIndicatorView) findViewById(ViewIds.loading_view);


        findViewById(ViewIds.close_iv).setOnClickListener(new CloseClickListener(this,  owner));



        locationTextHeight = 0;
        locationLineHeight = locationText.getLineHeight()+6;
        locationText.setHeight(locationTextHeight);

        new StringBuilder(" locationTv >>> tempHight >> ").append(locationLineHeight);

    }

    void showNumberInfo(PhoneNumberInfo info) {
        // Only the first info after a no-Wi-Fi load swaps the indicator for the info layout; later
        // calls skip this.
        if (loadingView.getVisibility() == View.VISIBLE) {
            AVLoadingIndicatorView indicatorView = loadingView;
            indicatorView.startAnimation(AnimationUtils.loadAnimation(indicatorView.getContext(), android.R.anim.fade_out));
            indicatorView.setVisibility(View.GONE);
            numberInfoLayout.setVisibility(View.VISIBLE);
            loadingTipText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(info.location)) {
            locationText.setText(info.location);
            Animation animation = new LocationExpandAnimation(this);
            animation.setDuration(animDuration);
            locationText.startAnimation(animation);
        }
        if (!TextUtils.isEmpty(info.serverInfo)) {
            infoContainer.setVisibility(View.VISIBLE);
            serverText.setVisibility(View.VISIBLE);
            serverText.setText(info.serverInfo);
        }
        // types 13 and 14 are shown as spam
        if (!isSpam && (info.type == 13 || info.type == 14)) {
            titleText.setText(StringIds.du_caller_call_spam);
            startBlinkAnimation();
        }
        // Non-spam case. A positive type other than 13 or 14 gets a type-specific title; any
        // positive type gets a type-specific icon. Type 0 with a name gets the identified icon,
        // and negative types change nothing. Example: type 5 with a name takes its icon from
        // CallTypeHelper, and the name then replaces the type title below.
        if (!isSpam && info.type >= 0) {
            if (info.type > 0 && info.type != 13 && info.type != 14 && info.type != 0) {
                titleText.setText(owner.context.getString(CallTypeHelper.getTitleResId(info.type)));
            }
            if (!TextUtils.isEmpty(info.name) && info.type == 0) {
                headIcon.setImageResource(DrawableIds.dc_icon_idenfied);
            } else if (info.type > 0) {
                int iconResId = CallTypeHelper.getIconResId(info.type);
                headIcon.setImageResource(iconResId);
            }
        }
        // A name takes priority over any type title unless the card is marked spam.
        if (!isSpam && info.type != 13 && info.type != 14 && !TextUtils.isEmpty(info.name)) {
            titleText.setText(info.name);
        }
    }

    void startBlinkAnimation() {
        final ArgbEvaluator colorEvaluator = new ArgbEvaluator();
        final int[] fromRGB = {0xFF0084FD, 0xFFFE6646};
        final int[] toRGB = {0xFF006BFD, 0xFFFA4822};
        // BackgroundColorAnimation receives the two colour pairs and the evaluator; it runs on
        // floatBackground, with BlinkAnimationListener attached.
        final Animation animation = new BackgroundColorAnimation(this, colorEvaluator, fromRGB, toRGB);
        animation.setAnimationListener(new BlinkAnimationListener(this));
        animation.setDuration(animDuration * 2);
        floatBackground.startAnimation(animation);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (loadTask != null) {
            // cancel(true) also interrupts the task's thread if it is already running.
            loadTask.cancel(true);
        }
        // Passing null removes every pending callback on the controller's shared handler,
        // including showTask, dismissTask and queued update tasks.
        owner.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float ex = event.getRawX();
        float ey = event.getRawY();

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        // The tracker is created on the first touch and then keeps collecting movements across
        // gestures.
        velocityTracker.addMovement(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                downRawX = ex;
                downRawY = ey;
                downWindowY = layoutParams.y;
                downViewX = getX();

                isVerticalDrag = false;
                isHorizontalDrag = false;
                // Cached here for the alpha calculation during horizontal moves.
                viewWidth = getWidth();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isHorizontalDrag) {
                    final VelocityTracker v = velocityTracker;
                    // The unit of 1000 gives pixels per second, capped at maxFlingVelocity.
                    v.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocityX = (int) v.getXVelocity(event.getPointerId(0));

                    boolean dismiss = false;
                    // Dismisses on a long, fast swipe, or once dragged past half the width.
                    if (Math.abs((int) (ex - downRawX)) > minDragDistance && Math.abs(velocityX) > minFlingVelocity) {
                        dismiss = true;
                    } else if (Math.abs(this.getX()) > this.getWidth() / 2) {
                        dismiss = true;
                    }

                    // Example at density 3 with a 1000 px card: a 100 px swipe at 1500 px/s
                    // dismisses. An 80 px swipe at 900 px/s snaps back. A drag to x = -600
                    // dismisses to the left.
                    float x = this.getX();
                    float width = this.getWidth();

                    if (dismiss) {
                        // Slides out to plus or minus width in the direction already dragged while
                        // fading to 0 over 250 ms; DismissAnimatorListener takes over when it
                        // ends.
                        AnimatorSet set = new AnimatorSet();
                        set.playTogether(
                                ObjectAnimator.ofFloat(this, "X", (x > 0) ? width : -width),
                                ObjectAnimator.ofFloat(this, "alpha", 0));
                        set.setDuration(250);
                        set.addListener(new DismissAnimatorListener(this));
                        set.start();
                    } else {
                        // Snaps back to x 0 at full opacity.
                        AnimatorSet set = new AnimatorSet();
                        set.playTogether(
                                ObjectAnimator.ofFloat(this, "X", 0),
                                ObjectAnimator.ofFloat(this, "alpha", 1));
                        set.setDuration(250);
                        set.start();
                    }

                } else if (isVerticalDrag) {
                    // Runs SavePositionTask on SystemUtils.executor once the vertical drag ends.
                    new SavePositionTask(this)
                        .executeOnExecutor(SystemUtils.executor);
                }


                isVerticalDrag = false;
                isHorizontalDrag = false;
                break;

            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ex - downRawX);
                float dy = Math.abs(ey - downRawY);
                // The first direction wins. A vertical move needs no slop and blocks the
                // horizontal branch for the rest of the gesture. Once a horizontal drag starts,
                // vertical movement no longer moves the window.
                if ((dy > dx) && !isHorizontalDrag) {
                    isVerticalDrag = true;
                    int n = (int) (ey - downRawY) + downWindowY;
                    layoutParams.y = n;
                    // WindowManager rejects updates for a view that is not attached, so the update
                    // is skipped while the card has no parent.
                    if (getParent() != null) {
                        windowManager.updateViewLayout(this, layoutParams);
                    }
                } else if (dx > touchSlop && Build.VERSION.SDK_INT >= 21) {
                    if (!isVerticalDrag) {
                        isHorizontalDrag = true;
                        float x = (ex - downRawX) + downViewX;
                        setX(x);
                        // Alpha fades with the distance dragged: at x = 300 on a 1000 px card it
                        // is 0.7.
                        setAlpha(1 - Math.abs(x) / viewWidth);
                    }
                }
                break;

            default:
                break;
        }
        // Consumes every event so the whole gesture stays with this card.
        return true;
    }

    public void setLayoutParams(WindowManager.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    public void setWindowManager(WindowManager windowManager) {
        this.windowManager = windowManager;
    }

}
