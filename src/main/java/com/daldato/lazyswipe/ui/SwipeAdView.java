/*
 * Hosts the ad card container full-screen inside this relative layout, building it once at
 * initialization from an AdCardManager and wiring its drag events to a SwipeAdDragCallback for
 * this view. Attaching to the window fills the card currently stored in SwipeSharedPref,
 * showAdCard advances that stored position before filling, and detaching destroys the manager. On
 * the first layout the container is pushed down to the visible frame's top when it sits at screen
 * y 0. The view also darkens its background by a drag scale, swallows fresh back presses, and
 * reports ad stats as JSON.
 */
package com.daldato.lazyswipe.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.daldato.lazyswipe.ad.AdCardManager;
import com.daldato.lazyswipe.SwipeManager;
import com.daldato.lazyswipe.util.DuSwipeLog;
import com.daldato.lazyswipe.util.StatsReporter;
import com.daldato.lazyswipe.util.SwipeSharedPref;
import com.nineoldandroids.animation.ValueAnimator;

public class SwipeAdView extends RelativeLayout {
    final static String TAG = "SwipeAdView";

    private Context appContext;

    private boolean offsetApplied;

    RelativeLayout rootLayout;

    private Rect windowFrame;

    AdCardManager adCardFactory;

    private ConcurrentHashMap<String, ValueAnimator> adCards;

    AdCardContainer cardContainer;

    private int cardTopOffset;

    ActionCallback viewEventListener;

    boolean adVisible;

    boolean interceptTouch;

    boolean cardReady;

    SwipeSharedPref settings;

    private DragSide slideSide;

    public SwipeAdView(Context context, DragSide side) {
        super(context);

        initialize(side);
    }

    public SwipeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initialize(null);
    }

    protected void initialize(DragSide slideSide) {
        appContext = SwipeManager.getInstance().getContext();

        // A null side, as the XML constructor passes, falls back to LEFT.
        this.slideSide = slideSide != null ? slideSide : DragSide.LEFT;

        settings = SwipeSharedPref.getInstance();

        adCardFactory = new AdCardManager(getContext());

        windowFrame = new Rect();

        setWillNotDraw(true);

        adCards = new ConcurrentHashMap<String, ValueAnimator>();

        // The view itself is the root; this must be set before ensureAdCardContainer, which adds
        // the container to rootLayout.
        rootLayout = this;

        ensureAdCardContainer();
    }

    /**
     * Creates the container at most once; a later call only logs that it already exists.
     */
    private void ensureAdCardContainer() {
        if (cardContainer != null) {
            if (DuSwipeLog.debugEnabled) {
                DuSwipeLog.debug(TAG, "AdCardContainer has created");
            }
        } else {
            if (DuSwipeLog.debugEnabled) {
                DuSwipeLog.debug(TAG, "AdCardContainer created");
            }
            // -1 is MATCH_PARENT, so the container fills this view in both directions.
            LayoutParams adParams = new LayoutParams(-1, -1);
            adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            cardContainer = adCardFactory.getCardContainer();
            cardContainer.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            cardContainer.setSlideSide(slideSide);
            // The container gets the slide side before its drag listener, and is added last, once
            // fully configured.
            cardContainer.setDraggerListener(new SwipeAdDragCallback(this));
            rootLayout.addView(cardContainer, adParams);
        }
    }

    /**
     * Sends a stats event with the key, the position and a constant field of 2; if building the
     * JSON throws, the event is silently not sent.
     */
    final void reportAdEvent(String key, int position) {
        JSONObject extras = new JSONObject();
        try {
            extras.put("ds_acck", key);
            extras.put("ds_acfk", 2);
            extras.put("ds_acsfck", position);
            StatsReporter.reportJson(appContext.getApplicationContext(),
                    "ds_acsfk", extras);
        } catch (JSONException e) {
        }
    }

    public void setOnAdViewEventListener(ActionCallback eventListener) {
        viewEventListener = eventListener;
    }

    /**
     * Consumes only ACTION_DOWN and only while interceptTouch is set; every other action returns
     * false.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();

        return action == MotionEvent.ACTION_DOWN && this.interceptTouch;
    }

    /**
     * A fresh back press (down, no repeat, not canceled) is swallowed here and never reaches
     * children; back key-up, repeats, canceled presses and all other keys go through normal
     * dispatch.
     */
    @SuppressLint("NewApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0 && !event.isCanceled() ? true
                    : super.dispatchKeyEvent(event);
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Only running animators are stopped; their listeners are removed before cancel so no cancel
     * or end callbacks reach them. The map is cleared in every case.
     */
    public void releaseAdCards() {
        for (ValueAnimator card : adCards.values()) {
            if (card.isRunning()) {
                card.removeAllUpdateListeners();
                card.removeAllListeners();
                card.cancel();
            }
        }
        adCards.clear();
    }

    public boolean isAdVisible() {
        return adVisible;
    }

    /**
     * Scale is clamped to 0..1 and inverted, with darkness capped at 0.9: scale 0.4 gives alpha
     * 0.6, a black of 153; scale 0 gives 0.9, i.e. 229; scale 1 or more gives a fully transparent
     * background.
     */
    void applyBackgroundAlpha(float scale) {
        if (scale > 1.0F) {
            scale = 1.0F;
        } else if (scale < 0.0F) {
            scale = 0.0F;
        }

        float alpha = 1.0F - scale;
        alpha = alpha > 0.9F ? 0.9F : alpha;

        rootLayout.setBackgroundColor(Color.argb((int) (255F * alpha), 0, 0, 0));
    }

    /**
     * The stored order position advances before filling, so the card filled is the next one, not
     * the one logged first.
     */
    void showAdCard(boolean refill) {
        if (DuSwipeLog.debugEnabled) {
            DuSwipeLog.debug(TAG, "show ad card :" + settings.getCurrentAdCard());
        }

        settings.advanceAdCardOrderPos();
        adCardFactory.fillAd(settings.getCurrentAdCard());

        if (DuSwipeLog.debugEnabled) {
            DuSwipeLog.debug(TAG, "fill card :" + settings.getCurrentAdCard());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Fills the current stored card without advancing the order position.
        adCardFactory.fillAd(settings.getCurrentAdCard());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        adCardFactory.destroy();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Runs only on the first layout; offsetApplied stays true afterwards even when no margin
        // was set.
        if (!this.offsetApplied) {
            this.getWindowVisibleDisplayFrame(this.windowFrame);

            int[] cardLoc = new int[2];
            this.cardContainer.getLocationOnScreen(cardLoc);

            // Only a container at the very top of the screen is shifted: its top margin becomes
            // the visible frame's top, e.g. a frame top of 72 px moves it down 72 px, and that
            // value is kept in cardTopOffset.
            if (cardLoc[1] == 0) {
                LayoutParams layoutParams = (LayoutParams) this.cardContainer
                        .getLayoutParams();

                layoutParams.topMargin = this.windowFrame.top;

                this.cardContainer.setLayoutParams(layoutParams);

                cardTopOffset = this.windowFrame.top;
            }

            this.offsetApplied = true;
        }
    }
}
