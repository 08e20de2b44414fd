/*
 * Hosts a swipe-in ad card above a draggable handle, draws a connecting line from a fixed anchor
 * to the handle, and picks the handle's icon. The constructors inflate the layout and wire the
 * dragger, whose callback drives this container. addCard shows a card at once, keeps it back while
 * the dragger animates, or refuses it while the dragger is free. layoutCard measures the card and
 * moves either the card or the dragger. setSlideSide must run before startShake and resetDragger,
 * because it fills shakeValues and lineX. The slot-icon list in shared preferences is pruned of
 * expired entries each time the icon is chosen.
 */
package com.daldato.lazyswipe.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.daldato.lazyswipe.DimenResourceIds;
import com.daldato.lazyswipe.DrawableResources;
import com.daldato.lazyswipe.IdRes;
import com.daldato.lazyswipe.LayoutRes;
import com.daldato.lazyswipe.SwipeManager;
import com.daldato.lazyswipe.util.DeviceUtils;
import com.daldato.lazyswipe.util.DisplayUtils;
import com.daldato.lazyswipe.util.DuSwipeLog;
import com.daldato.lazyswipe.util.StatsReporter;
import com.daldato.lazyswipe.util.SwipeSharedPref;

public class AdCardContainer extends FrameLayout {
    /**
     * Parallel arrays: the drawable at an index and the name reported for it share that index, so
     * both must keep the same length and order.
     */
    private static final int[] defaultIconIds;
    private static final String[] defaultIconNames;
    static {
        defaultIconIds = new int[]{
                DrawableResources.du_swipe_dragger_star,
                DrawableResources.du_swipe_dragger_bird
        };
        defaultIconNames = new String[]{
                "star",
                "bird"
        };
    }
    /**
     * Script to initialize the view
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public AdCardContainer(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Script to initialize the view from a set of attributes derived from an XML tag
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     */
    public AdCardContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Script to initialize the view from a set of attributes derived from an XML style
     *
     * @param context  The Context the view is running in, through which it can
     *                 access the current theme, resources, etc.
     * @param attrs    The attributes of the XML tag that is inflating the view.
     * @param defStyle The default style to apply to this view. If 0, no style
     *                 will be applied (beyond what is included in the theme). This may
     *                 either be an attribute resource, whose value will be retrieved
     *                 from the current theme, or an explicit style resource.
     */
    public AdCardContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    View loadingView;
    View loadingIcon;
    View loadingText;
    FrameLayout cardContainer;
    AdCardDragger dragger;
    View cardLayout;
    View listHeader;

    /**
     * Keyframes for the shake animation, mirrored in sign for each side; null until setSlideSide
     * runs, so startShake depends on that call.
     */
    private float[] shakeValues;
    /**
     * Key of the icon last picked, either a default name or a key derived from the icon URL; sent
     * with card events in reportCardEvent.
     */
    String currentIconType;

    private void initViews(Context context) {
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setAntiAlias(true);
        linePaint.setColor(0xCCFFFFFF); // #FFFFFF 80%
        linePaint.setStrokeWidth(DisplayUtils.dpToPx(getContext(), 1));
        lineLength = getResources().getDimensionPixelSize(DimenResourceIds.duswipe_ad_card_line_length);
        settings = SwipeSharedPref.getInstance();

        // FrameLayout skips onDraw by default, and the connecting line is drawn there, so drawing
        // must be turned back on.
        setWillNotDraw(false);
        // Inflating with this view as root attaches the layout's children directly, which is why
        // the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(LayoutRes.du_swipe_ad_container_layout, this);
        cardLayout = findViewById(IdRes.ad_card_layout);
        loadingView = findViewById(IdRes.ad_card_loading);
        cardContainer = (FrameLayout) findViewById(IdRes.ad_card_container);

        listHeader = findViewById(IdRes.ad_card_list_header);

        loadingIcon = findViewById(IdRes.ad_card_loading_icon);
        // The loading icon and text start hidden; nothing in this class shows them again.
        loadingIcon.setVisibility(INVISIBLE);
        loadingText = findViewById(IdRes.ad_card_loading_text);
        loadingText.setVisibility(INVISIBLE);

        binder = findViewById(IdRes.du_swipe_ad_card_binder);

        dragger = (AdCardDragger) findViewById(IdRes.du_swipe_ad_card_dragger);
        dragger.setLayerType(View.LAYER_TYPE_HARDWARE, null); // for rotation
        // The drag callback is given this container, so dragger events flow back here.
        dragger.setDraggerListener(new AdCardDragCallback(this));

        // onDetachedFromWindow nulls this handler and onAttachedToWindow makes a new one, so a
        // re-attached view still has a handler.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Start point of the line is (lineX, lineTop); lineTop stays 0 until a card is laid out with
     * animation, after which it is the card height. lineLength is also the dragger's resting Y in
     * resetDragger.
     */
    int lineTop;
    int lineX;
    int lineLength;

    /**
     * End point of the line; onDraw moves it to the dragger's top centre unless lineLocked is set.
     */
    int lineEndX;
    int lineEndY;
    private Paint linePaint;

    private DragSide slideSide;

    public void setSlideSide(DragSide side) {
        slideSide = side;
        if (slideSide == DragSide.LEFT) {
            shakeValues = new float[]{
                    0, 8, -8, 0, 4, -2, 0
            };
            // On the left side the anchor sits at the margin distance from the left edge; the
            // right side measures the same margin in from the screen width.
            lineX = getResources().getDimensionPixelSize(DimenResourceIds.duswipe_ad_card_line_margin_right);
            // dragger
            LayoutParams lp = (LayoutParams) dragger.getLayoutParams();
            lp.gravity = Gravity.LEFT;
            // Copying the right margin into the left mirrors the layout's spacing, so the dragger
            // sits as far from the left edge as it would from the right.
            lp.leftMargin = lp.rightMargin;
            dragger.setLayoutParams(lp);
            // binder
            LinearLayout.LayoutParams binderLayoutParams = (LinearLayout.LayoutParams) binder.getLayoutParams();
            binderLayoutParams.gravity = Gravity.LEFT;
            binderLayoutParams.leftMargin = binderLayoutParams.rightMargin;
            binder.setLayoutParams(binderLayoutParams);
        } else {
            shakeValues = new float[]{
                    0, -8, 8, 0, -4, 2, 0
            };
            lineX = DisplayUtils.getScreenWidth(getContext()) - getResources().getDimensionPixelSize(DimenResourceIds.duswipe_ad_card_line_margin_right);
        }
    }

    /** Removes the shown card and any card kept back for after the animation. */
    public void clearCards() {
        cardContainer.removeAllViews();
        pendingView = null;
        pendingType = null;
        pendingAnimate = false;
        pendingBig = false;
    }

    // Card kept back while the dragger is animating
    String pendingType;
    /**
     * Only one card is held back; each addCard during an animation overwrites the previous pending
     * card and its flags.
     */
    View pendingView;
    boolean pendingAnimate;
    boolean pendingBig;

    /**
     * Returns false only when the dragger is free; a card held back during an animation counts as
     * success although it is not yet shown.
     */
    public boolean addCard(View card, String type, boolean animate, boolean big) {
        boolean succeed = true;
        if (dragger.isFree()) {
            if (DuSwipeLog.debugEnabled) {
                DuSwipeLog.debug("AdCardContainer", "add card failed : Dragger is Free, type is " + type);
            }
            succeed = false;
        } else if (dragger.isAnimating()) {
            pendingView = card;
            pendingType = type;
            pendingAnimate = animate;
            pendingBig = big;
            succeed = true;

            if (DuSwipeLog.debugEnabled) {
                DuSwipeLog.debug("AdCardContainer", "add card success : animating and wait, type is " + type);
            }
        } else {
            // A big card hides the list header and a wall card shows it; any other type leaves the
            // header as it was.
            if (big || type.equals("big")) {
                listHeader.setVisibility(View.GONE);
            } else if (type.equals("wall")) {
                listHeader.setVisibility(View.VISIBLE);
            }
            cardLayout.setVisibility(VISIBLE);

            // Clearing first keeps at most one card in the container.
            cardContainer.removeAllViews();
            cardContainer.addView(card);
            if (DuSwipeLog.debugEnabled) {
                DuSwipeLog.debug("AdCardContainer", "add card success, type is " + type);
            }
            layoutCard(animate);
        }
        return succeed;
    }

    /**
     * Measuring with UNSPECIFIED specs gives the card's natural height, which becomes both the
     * dragger's drag limit and the value of getAdCardLayoutInitY.
     */
    private void layoutCard(boolean animate) {
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        cardLayout.measure(widthMeasureSpec, heightMeasureSpec);
        cardHeight = cardLayout.getMeasuredHeight();
        if (DuSwipeLog.debugEnabled) {
            DuSwipeLog.debug("AdCardContainer", "ad card layout Measured Height:" + cardHeight);
        }
        dragger.setDistanceYLimit(cardHeight);

        int topEdge;
        LayoutParams lp;

        // If not animate, hide the card layout above; otherwise move the dragger below the card
        if (!animate) {
            lp = (LayoutParams) cardLayout.getLayoutParams();
            lp.topMargin = -cardHeight;
            cardLayout.setLayoutParams(lp);
        } else {
            lp = (LayoutParams) dragger.getLayoutParams();
            // Example: cardHeight 300, lineLength 100, refreshDistance 40 gives topEdge 360; if
            // the dragger's top margin was 100, addDistance(260) raises its drag offset by the
            // same amount the margin moves.
            topEdge = cardHeight + lineLength - dragger.getRefreshDistance();

            dragger.addDistance(topEdge - lp.topMargin);
            lp.topMargin = topEdge;
            dragger.setLayoutParams(lp);

            // The line now starts at the card's bottom edge instead of the top of the view.
            lineTop = cardHeight;
        }
    }

    DragCallback draggerListener;

    public void setDraggerListener(DragCallback callback) {
        draggerListener = callback;
    }

    /**
     * @param value true if the dragger should be freed, false otherwise.
     */
    public void setDraggerFree(boolean value) {
        dragger.setFree(value);
    }

    /**
     * cardShown is set in startCardShow; touchable is only read here and gates whether a press is
     * recorded.
     */
    boolean cardShown;
    boolean touchable;

    public boolean isCardShown() {
        return cardShown;
    }

    public void startCardShow() {
        cardShown = true;
        post(new AdCardShowRunnable(this));
    }

    public void hideCard() {
        post(new AdCardHideRunnable(this));
    }

    /**
     * While set, onDraw keeps the previous line end point instead of following the dragger.
     */
    boolean lineLocked;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!lineLocked) {
            lineEndX = dragger.getLeft() + dragger.getWidth() / 2;
            lineEndY = dragger.getTop();
        }
        // The line is redrawn on every frame, so it follows the dragger as its layout changes.
        canvas.drawLine(lineX, lineTop, lineEndX, lineEndY, linePaint);
    }

    int draggerHalfWidth;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Cached for resetDragger, which centres the dragger on lineX.
        draggerHalfWidth = dragger.getWidth() / 2;
    }

    int cardHeight;

    private int touchDownX;
    private int touchDownY;
    private long touchDownTime;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean consumed = true;

        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (touchable) {
                    touchDownX = rawX;
                    touchDownY = rawY;
                    int[] pos = new int[2];
                    cardContainer.getLocationOnScreen(pos);
                    // A press outside the card's on-screen bounds is consumed here without
                    // reaching super, and only this path records the press time.
                    if (touchDownX < pos[0] || touchDownX > pos[0] + cardContainer.getWidth() ||
                            touchDownY < pos[1] || touchDownY > pos[1] + cardContainer.getHeight()) {
                        touchDownTime = SystemClock.elapsedRealtime();
                        return consumed;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                int touchMoveThreshold = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Counts as a tap when the finger moved less than the touch slop on both axes and
                // lifted within the jump-tap timeout of the last press outside the card; a tap
                // reports a stat and asks SwipeManager to refresh.
                if (Math.abs(rawX - touchDownX) < touchMoveThreshold &&
                        Math.abs(rawY - touchDownY) < touchMoveThreshold &&
                        SystemClock.elapsedRealtime() - touchDownTime <= ViewConfiguration.getJumpTapTimeout()) {
                    StatsReporter.reportNumber(getContext(), "ds_acuk", "1", 1);
                    SwipeManager.getInstance().refreshTrigger();
                }
                break;
            default:
                break;
        }
        // Every event other than a consumed outside press ends here, so the result is whatever
        // FrameLayout returns.
        consumed = super.onTouchEvent(event);
        return consumed;
    }

    Handler handler;
    SwipeSharedPref settings;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // The icon task runs 800 ms after each attach and is removed again on detach.
        handler.postDelayed(showIconTask, 800);
        // The inflated layout makes the child count non-zero, so the icon is set without animation
        // on attach.
        if (getChildCount() != 0) {
            setDraggerIcon(false);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            handler.removeCallbacks(showIconTask);
            handler = null;
        }
        if (shakeAnimator != null) {
            shakeAnimator.cancel();
            shakeAnimator = null;
        }
        if (iconAnimator != null) {
            iconAnimator.cancel();
            iconAnimator = null;
        }
    }

    ValueAnimator shakeAnimator;
    Runnable showIconTask = new AdCardRefresher(this);

    final void startShake() {
        // Takes 2500 ms to run linearly through the side's keyframes; the listeners receive this
        // container to apply each value.
        shakeAnimator = ValueAnimator.ofFloat(shakeValues);
        shakeAnimator.addUpdateListener(new AdCardOrbitListener(this));
        shakeAnimator.addListener(new CardContainerAnimatorAdapter(this));
        shakeAnimator.setDuration(2500);
        shakeAnimator.setInterpolator(new LinearInterpolator());
        shakeAnimator.start();
    }

    /**
     * Puts the dragger back at its rest pose: horizontally centred on the line anchor, at
     * lineLength from the top, with no rotation.
     */
    final void resetDragger() {
        dragger.setX(lineX - draggerHalfWidth);
        dragger.setY(lineLength);
        dragger.setRotation(0);
        dragger.setRotationY(0);
    }

    private void setDefaultDraggerIcon(boolean anim) {
        // The stored position rotates through the defaults; for example a stored 5 gives 5 % 2 =
        // 1, the second icon, and 2 is saved back.
        int iconPos = settings.getDraggerIconDefaultPos() % defaultIconIds.length;
        int idIcon = defaultIconIds[iconPos];

        if (anim) {
            // With animation the flip listener receives the position and a default flag instead;
            // the stored position is advanced only by the direct branch below.
            animateIconChange(getResources().getDrawable(idIcon), iconPos, true);
        } else {
            dragger.setImageResource(idIcon);
            settings.setDraggerIconDefaultPos(iconPos + 1);
            StatsReporter.reportNumber(getContext(), "ds_dssk", defaultIconNames[iconPos], 1);
        }
        currentIconType = defaultIconNames[iconPos];
    }

    /**
     * Reads slot icons stored as comma-separated entries of the form url|expiry-millis, starting
     * at the saved position and falling back to a default icon when no entry is usable or the
     * image cannot be loaded.
     */
    final void setDraggerIcon(boolean anim) {
        String iconStr = settings.getSlotIcons();
        if (!TextUtils.isEmpty(iconStr)) {
            List<String> urlInfos = new ArrayList<String>();
            String[] strings = iconStr.split(",");
            for (String string : strings) {
                urlInfos.add(string);
            }
            boolean needsOverride = false;

            String[] iconsInfo = null;
            int currentPos = settings.getDraggerIconPos();
            long currentTime = System.currentTimeMillis();
            while (true) {
                // An invalid entry is removed without moving currentPos, so the next entry shifts
                // into that index and the modulo wraps it. Example: entries A (expired) and B
                // (valid) at position 0: A is dropped, the list is [B], and 0 % 1 selects B.
                currentPos = currentPos % urlInfos.size();
                String value = urlInfos.get(currentPos);
                iconsInfo = TextUtils.isEmpty(value) ? null : value.split("\\|");
                // A non-numeric expiry is read as 0, so the entry counts as expired.
                if (iconsInfo == null || iconsInfo.length != 2 || TextUtils.isEmpty(iconsInfo[0]) ||
                        TextUtils.isEmpty(iconsInfo[1]) || parseExpiry(iconsInfo[1]) <= currentTime) {
                    // remove invalid icon urls
                    urlInfos.remove(currentPos);
                    needsOverride = true;
                    if (DuSwipeLog.debugEnabled) {
                        DuSwipeLog.debug("AdCardContainer", "remove icon pos:" + currentPos);
                    }
                } else {
                    if (DuSwipeLog.debugEnabled) {
                        DuSwipeLog.debug("AdCardContainer", "valid icon url :" + iconsInfo[0]);
                    }
                    break;
                }
                // Each pass either breaks on a valid entry or removes one, so the loop ends at the
                // latest when the list is empty.
                if (urlInfos.isEmpty()) {
                    needsOverride = true;
                    iconsInfo = null;
                    break;
                }
            }
            // override previous urlStr
            if (needsOverride) {
                // The preference is written inside the loop, so each growing prefix is stored in
                // turn, ending with all kept entries joined by commas.
                int size = urlInfos.size();
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < size; i++) {
                    builder.append(urlInfos.get(i));
                    if (i != size - 1) {
                        builder.append(",");
                    }
                    settings.setSlotIcons(builder.toString());
                }
            }
            if (iconsInfo == null) {
                if (DuSwipeLog.debugEnabled) {
                    DuSwipeLog.debug("AdCardContainer", "can`t find valid icon urls");
                }
                setDefaultDraggerIcon(anim);
                return;
            }

            // A null bitmap falls back to the default icon, the same as finding no valid entry.
            Bitmap bitmap = SwipeManager.getInstance().getWindowHelper().loadImage(iconsInfo[0]);
            if (bitmap != null) {
                if (anim) {
                    animateIconChange(new BitmapDrawable(getResources(), bitmap), currentPos, false);
                } else {
                    dragger.setImageBitmap(bitmap);
                    // Only the direct branch advances the saved position; the next call starts
                    // from the following entry.
                    settings.setDraggerIconPos(currentPos + 1);
                    StatsReporter.reportNumber(getContext(), "ds_dssk", DeviceUtils.getIconKey(iconsInfo[0]), 1);
                }
                currentIconType = DeviceUtils.getIconKey(iconsInfo[0]);
            } else {
                setDefaultDraggerIcon(anim);
            }
        } else {
            if (DuSwipeLog.debugEnabled) {
                DuSwipeLog.debug("AdCardContainer", "icon str is null");
            }
            setDefaultDraggerIcon(anim);
        }
    }

    private static long parseExpiry(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    ValueAnimator iconAnimator;

    private void animateIconChange(Drawable drawable, int currentPos, boolean isDef) {
        // Runs 0 to 180 over 500 ms; the flip listener receives the new drawable, whether it is a
        // default, and its position.
        iconAnimator = ValueAnimator.ofFloat(0, 180f);
        iconAnimator.addUpdateListener(new CardFlipUpdateListener(this, drawable, isDef, currentPos));
        iconAnimator.setDuration(500);
        iconAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        iconAnimator.start();
    }

    /**
     * Returns 0 until layoutCard has measured a card.
     */
    public int getAdCardLayoutInitY() {
        return cardHeight;
    }

    final void reportCardEvent(boolean use) {
        JSONObject json = new JSONObject();
        try {
            // 1 marks a used card and 2 any other outcome; a JSONException drops the whole report
            // silently.
            json.put("ds_acfk", use ? 1 : 2);
            json.put("ds_dctk", SwipeSharedPref.getInstance().getSlotInvalidShowTimes());
            json.put("ds_diuk", currentIconType);
            StatsReporter.reportJson(getContext(), "ds_dck", json);
        } catch (JSONException e) {
        }
    }

    /**
     * Cast to LinearLayout parameters in setSlideSide, so its parent in the layout must be a
     * LinearLayout.
     */
    private View binder;

}
