package com.lemon.sweetcandy.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lemon.sweetcandy.ChargingManager;
import com.lemon.sweetcandy.IdRes;

import java.util.Date;

/**
 * The lock screen's main page: time and date, the charging state and remaining time, the info
 * area, the boost animation and the slide hint. A mask covers it until its window shows; then the
 * boost runs, and the screen stays on a little while before the wake lock goes.
 */
public class HealthMakeSlideView extends FrameLayout {
    /** How long the screen is kept on once shown, in ms. */
    private static final long WAKE_TIME = 10000;
    /** How often the time and charging state are read again, in ms. */
    private static final long REFRESH_INTERVAL = 60000;

    Context context;
    SlideUnSweetHintView slideHintView;
    TextView chargingStateText;
    ChargingTimeView chargingTimeView;
    View chargingInfoView;
    boolean animationFinished;
    MakeCleanView animationView;
    ActionCallback callback;
    View maskView;
    PowerManager.WakeLock wakeLock;
    private TextView timeView;
    private TextView dateView;
    private InfoAreaView infoAreaView;
    private final VisibilityCallback visibilityCallback = new HealthSlideListener(this);
    private final Runnable refreshTask = new DelayedCheckTask(this);
    private final Runnable hintRestart = new AnimationRestartTask(this);
    private final Runnable maskRemover = new Runnable() {
        @Override
        public void run() {
            visibilityCallback.onVisibilityChanged(true);
        }
    };

    public HealthMakeSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        slideHintView = (SlideUnSweetHintView) findViewById(IdRes.lock_screen_bottom_slide);
        chargingStateText = (TextView) findViewById(IdRes.lock_screen_charge_status);
        chargingTimeView = (ChargingTimeView) findViewById(IdRes.lock_screen_charge_time_left);
        chargingInfoView = findViewById(IdRes.Lock_screen_charging_image);
        animationView = (MakeCleanView) findViewById(IdRes.charge_clean_view);
        maskView = findViewById(IdRes.screen_lock_ad_cover);
        timeView = (TextView) findViewById(IdRes.lock_screen_current_time);
        dateView = (TextView) findViewById(IdRes.lock_screen_week_day);
        infoAreaView = (InfoAreaView) findViewById(IdRes.lock_screen_info_area_view);
    }

    public void setActionCallback(ActionCallback callback) {
        this.callback = callback;
    }

    /** The lock screen is up: the screen turns on and stays on a while. */
    public void onShown() {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP, "sweetcandy:lockscreen");
        wakeLock.acquire(WAKE_TIME * 2);
        refresh();
    }

    /** Once the page is on the screen, its mask goes. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (maskView.getVisibility() == VISIBLE) {
            post(maskRemover);
        }
    }

    /** The page shows: the hint starts and the boost runs. */
    void onMaskHidden() {
        post(hintRestart);
        animationView.setVisibility(VISIBLE);
        animationView.start(ChargingManager.getInstance(context).boost(), new Runnable() {
            @Override
            public void run() {
                ObjectAnimator fade = ObjectAnimator.ofFloat(animationView, "alpha", 1f, 0f);
                fade.setDuration(500);
                fade.addListener(new FadeAnimatorListener(HealthMakeSlideView.this));
                fade.start();
            }
        });
        postDelayed(new WakeLockReleaser(this), WAKE_TIME);
    }

    /** Reads the time and the battery again. */
    public void refresh() {
        Date now = new Date();
        timeView.setText(DateFormat.getTimeFormat(context).format(now));
        dateView.setText(DateFormat.format("EEEE, MMMM d", now));
        Intent battery = ChargingManager.getInstance(context).getBatteryState();
        int level = ChargingManager.getLevel(battery);
        new ChargingStateUpdater(this, ChargingManager.isCharging(battery) ? 1 : 0, level).run();
        infoAreaView.refresh(level);
        removeCallbacks(refreshTask);
        postDelayed(refreshTask, REFRESH_INTERVAL);
    }

    /** After the boost: its view goes and the info area shows. */
    void updateViews(Context context, boolean animating) {
        animationView.setVisibility(animating ? VISIBLE : GONE);
        infoAreaView.setVisibility(animating ? INVISIBLE : VISIBLE);
    }

    public void release() {
        removeCallbacks(refreshTask);
        removeCallbacks(hintRestart);
        removeCallbacks(maskRemover);
        slideHintView.release();
        new WakeLockReleaser(this).run();
    }
}
