/*
 * Shows three curved app grids that fan around a pivot on the bottom corner of one screen edge,
 * with an instruction strip and two drawn rings. Item providers fill one FanMenuAdapter per grid.
 * A vertical drag that no grid claims is intercepted and turned into an angle about the corner,
 * and all grids rotate together by each change in that angle. On release, an animator either snaps
 * back or turns a quarter step to a neighbour grid. The slideSide field picks the pivot corner and
 * the order of the grid array. A close-dialogs receiver is registered on attach and removed on
 * detach.
 */
package com.daldato.lazyswipe.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.daldato.lazyswipe.R;
import com.daldato.lazyswipe.ResultCallback;
import com.daldato.lazyswipe.SwipeManager;
import com.daldato.lazyswipe.adapter2.FanMenuAdapter;
import com.daldato.lazyswipe.provider.ToggleListProvider;
import com.daldato.lazyswipe.provider.AppProvider;
import com.daldato.lazyswipe.provider.ItemProvider;
import com.daldato.lazyswipe.provider.RecentAppProvider;
import com.daldato.lazyswipe.provider.item.FavoriteAppItem;
import com.daldato.lazyswipe.provider.item.BaseItem;
import com.daldato.lazyswipe.provider.item.Item;
import com.daldato.lazyswipe.util.DeviceUtils;
import com.daldato.lazyswipe.util.DisplayUtils;
import com.daldato.lazyswipe.util.ScreenStateHelper;
import com.daldato.lazyswipe.util.StatsReporter;
import com.daldato.lazyswipe.util.SwipeSharedPref;

import java.util.List;

/**
 * The view contains entire slide menu.
 */
@SuppressLint("NewApi")
public class SlideMenuView extends FrameLayout {

    // Three grids: recent, favorite and tools.
    private static final int COUNT_CURVE_GRID_VIEWS = 3;

    /**
     * Ring order used for rotation and index wrapping; favorite stays at index 1, and setSlideSide
     * swaps the entries at 0 and 2 for the right side.
     */
    DragCurveGridView[] gridViews = new DragCurveGridView[COUNT_CURVE_GRID_VIEWS];
    FanMenuAdapter[] gridAdapters = new FanMenuAdapter[COUNT_CURVE_GRID_VIEWS];
    private ItemProvider[] gridSources = new ItemProvider[COUNT_CURVE_GRID_VIEWS];

    /**
     * Direction code passed to rotateGridViews, shiftIndex and the animation updater: 10 means the
     * previous grid, 11 the next one, and 12 means both neighbours or no change.
     */
    int pendingDirection = 12;
    DragCurveGridView currentView;
    SlideInstructView instructView;
    private View closeButton;
    private DragCurveGridView recentGridView;
    DragCurveGridView favoriteGridView;
    private DragCurveGridView toolsGridView;

    private ItemProvider recentSource;
    private ItemProvider favoriteSource;
    private ItemProvider toolsSource;
    BaseItem addEntry;

    private int interceptStartY;
    private int touchSlop;
    private int menuHeight;
    /**
     * Multiplies both ring radii in dispatchDraw; it is reset to 1 on attach.
     */
    float scale = 1.0f;
    private int swipeThreshold;

    Context context;

    int currentIndex = 0;
    int savedIndex = 0;
    /**
     * Corner of the close-button area in view coordinates; 0 means not yet computed, and
     * onTouchEvent then computes it lazily through updateEdges.
     */
    private int edgeX = 0;
    private int edgeY = 0;

    private SwipeSharedPref configManager;
    private float downX = 0;
    private float downY = 0;
    private float moveX = 0;
    private float moveY = 0;

    /**
     * Angle at the previous move event, used to take per-move deltas; 0 stands for "no angle yet",
     * which is why calcAngle never returns a non-positive value once it has seen a positive one.
     */
    private float dragStartAngle = 0;
    private float initialAngle = 0;

    /**
     * Last positive angle from calcAngle, returned in place of zero or negative results.
     */
    private float lastAngle;
    private int screenWidth;
    private int screenHeight;
    private int viewWidth;

    boolean locked;
    boolean busy;
    boolean touchActive;
    long animDuration;

    DragSide slideSide = DragSide.LEFT;

    /**
     * Starts fully transparent, so the rings draw nothing until the alpha is raised.
     */
    Paint ringPaint;
    private int ringWidth;
    private int strokeWidth;
    private int innerRadius;
    private int outerRadius;
    /**
     * Set to the view height in onSizeChanged, so the rotation pivot and ring centre lie on the
     * bottom edge.
     */
    private int centerY;

    /**
     * Callback triggered when a swipe menu item is clicked
     */
    ResultCallback itemClickListener;

    private IndexCallback specificGridViewListener;

    boolean enabled = true;

    private DrawFilter drawFilter;

    public SlideMenuView(Context context) {
        super(context);
        init(context);
    }

    public SlideMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        configManager = SwipeSharedPref.getInstance();
        inflate(context, R.layout.slide_menu_view_layout, this);

        // Both touchSlop and swipeThreshold are 5dp: one gates interception, the other the corner
        // flick in onRelease.
        touchSlop = DisplayUtils.dp2px(context, 5);
        screenWidth = DisplayUtils.getScreenWidth(context);
        screenHeight = DisplayUtils.getScreenHeight(context);
        swipeThreshold = DisplayUtils.dp2px(this.context, 5);
        menuHeight = getResources().getDimensionPixelSize(R.dimen.duswipe_slide_menu_view_height);
        addEntry = new FavoriteAppItem(this.context);

        // Applied to the canvas in dispatchDraw to add anti-aliasing and bitmap filtering to
        // everything drawn there.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        ringWidth = getResources().getDimensionPixelSize(R.dimen.duswipe_drag_curve_ring_width);
        strokeWidth = DisplayUtils.dp2px(context, 1);
        initPaint();
    }

    private void initPaint() {
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setColor(0xff4398b3);
        ringPaint.setAlpha(0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
        bindListeners();
    }

    /**
     * Runs from onFinishInflate before bindListeners, which needs gridAdapters[1] to exist
     * already.
     */
    private void bindViews() {
        instructView = (SlideInstructView) findViewById(R.id.slide_instruct_view);
        instructView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        closeButton = instructView.findViewById(R.id.instruct_close_layout);

        recentGridView = (DragCurveGridView) findViewById(R.id.recent_curve_grid_view);
        favoriteGridView = (DragCurveGridView) findViewById(R.id.favorite_curve_grid_view);
        toolsGridView = (DragCurveGridView) findViewById(R.id.tools_curve_grid_view);

        recentGridView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        favoriteGridView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        toolsGridView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        toolsSource = new ToggleListProvider();
        favoriteSource = new AppProvider();
        recentSource = new RecentAppProvider();

        gridViews[0] = recentGridView;
        gridViews[1] = favoriteGridView;
        gridViews[2] = toolsGridView;
        gridSources[0] = recentSource;
        gridSources[1] = favoriteSource;
        gridSources[2] = toolsSource;

        // The favorite grid is the initial one.
        setCurrentDragView(favoriteGridView);
        // With the left-side order, the favorite grid gives index 1; currentIndex and savedIndex
        // start equal.
        currentIndex = indexOf(currentView);
        savedIndex = currentIndex;
        instructView.selectItem(currentIndex);
        // Puts the previous grid at -90 degrees and the next at +90, a quarter turn on each side
        // of the current one.
        rotateNeighbors(currentView, 12);

        for (int index = 0; index < gridViews.length; index++) {
            DragCurveGridView curveGridView = gridViews[index];

            com.nineoldandroids.view.ViewHelper.setPivotX(curveGridView, 0.0f);
            // centerY is still 0 before the first size change; updateLayout sets the pivots again
            // from onSizeChanged.
            com.nineoldandroids.view.ViewHelper.setPivotY(curveGridView, centerY);

            List<Item> itemSources = gridSources[index].getItems();

            // The favorite grid gets an "add" entry while it has room left.
            if (index == 1 && itemSources.size() < 9) {
                itemSources.add(addEntry);
            }

            gridAdapters[index] = new FanMenuAdapter(context, itemSources);
            gridViews[index].setAdapter(gridAdapters[index]);
            // Each listener keeps its grid index so a click can be tied to its grid.
            gridViews[index].setOnItemClickListener(new AppGridItemClickListener(this, index));
        }
    }

    public void setSpecificGridViewListener(IndexCallback listener) {
        this.specificGridViewListener = listener;
    }

    private void bindListeners() {
        instructView.setOnToggleListener(new SlideMenuDragCallback(this));
        gridAdapters[1].setListener(new AppListCallback(this));
        favoriteGridView.setOnItemLongClickListener(new AppGridLongClickListener(this));
        favoriteGridView.setSteadyEvent(new ItemRemovableChecker(this));
        favoriteGridView.setOnRemoveRegionListener(new TrashStateListener(this));
    }

    void rotateNeighbors(DragCurveGridView current, int direction) {
        rotateGridViews(current, 0, direction);
    }

    /**
     * Rotates the given grid and its neighbours.
     */
    void rotateGridViews(DragCurveGridView current, float angle, int direction) {
        // Called once before any grid is current, so a null grid is ignored.
        if (current == null) {
            return;
        }

        current.setRotation(angle);
        int index = indexOf(current);

        // Neighbour indexes wrap around: for index 0, direction 10 rotates gridViews[2] to angle -
        // 90; for index 2, direction 11 rotates gridViews[0] to angle + 90.
        switch (direction) {
            case 10:
                int pre = (index - 1) < 0 ? gridViews.length - 1 : index - 1;
                gridViews[pre].setRotation(angle - 90);
                break;

            case 11:
                int next = (index + 1) > gridViews.length - 1 ? 0 : index + 1;
                gridViews[next].setRotation(angle + 90);
                break;

            case 12:
                pre = (index - 1) < 0 ? gridViews.length - 1 : index - 1;
                next = (index + 1) > gridViews.length - 1 ? 0 : index + 1;
                gridViews[pre].setRotation(angle - 90);
                gridViews[next].setRotation(angle + 90);
                break;
        }
    }

    /**
     * Compares identity against the current array order; any grid not found, including null,
     * yields 0.
     */
    int indexOf(DragCurveGridView item) {
        int index = 0;
        if (item == gridViews[0]) {
            index = 0;
        } else if (item == gridViews[1]) {
            index = 1;
        } else if (item == gridViews[2]) {
            index = 2;
        }

        return index;
    }

    /**
     * Ends any drag on every grid and then reloads all three adapters from their providers, adding
     * the favorite add entry again under the same 9-item rule as bindViews.
     */
    public void refresh() {
        for (DragCurveGridView gridView : gridViews) {
            gridView.prepareChildren();
            gridView.endDrag();
        }

        for (int i = 0; i < COUNT_CURVE_GRID_VIEWS; i++) {
            List<Item> items = gridSources[i].getItems();
            if (i == 1 && items.size() < 9) {
                items.add(addEntry);
            }

            gridAdapters[i].replaceItems(items);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                interceptStartY = y;
                downX = ev.getX();
                downY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                // Takes over a vertical move of at least touchSlop unless the current grid is
                // dragging an item, so later events reach onTouchEvent as a menu rotation.
                if (Math.abs(y - interceptStartY) >= touchSlop
                        && (isIdle() || !currentView.isDragInProgress())) {
                    return true;
                }
                break;
        }

        return false;
    }

    private boolean isIdle() {
        return !recentGridView.isDragInProgress() && !favoriteGridView.isDragInProgress() &&
                !toolsGridView.isDragInProgress();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }

        // Edges stay 0 until layout has measured the close button, so they are recomputed on
        // touches until both are set.
        if (edgeX == 0 || edgeY == 0) {
            updateEdges();
        }

        // Touches that started on the close button area are not handled here.
        switch (slideSide) {
            case LEFT:
                if (downX < edgeX && downY > edgeY) {
                    return false;
                }
                break;

            case RIGHT:
                if (downX > edgeX && downY > edgeY) {
                    return false;
                }
                break;
        }

        moveX = event.getX();
        moveY = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // An intercepted gesture reaches this method starting with a MOVE, so the MOVE
                // branch below seeds the start angle when no DOWN was seen.
                dragStartAngle = calcAngle(context, moveX, moveY);
                initialAngle = dragStartAngle;
                instructView.onSlide(currentIndex, 0);
                break;

            case MotionEvent.ACTION_MOVE:
                float angle = calcAngle(context, moveX, moveY);
                if (dragStartAngle == 0) {
                    dragStartAngle = angle;
                    initialAngle = angle;
                }

                // Rotates by the change since the previous move and moves dragStartAngle forward
                // to the current angle.
                translateGrids(dragStartAngle, angle);
                if (!locked && !busy) {
                    // The instruct strip gets the total swing since the gesture began, not the
                    // per-move delta.
                    instructView.onSlide(currentIndex, angle - initialAngle);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release is measured from initialAngle; every touch field is then reset so the
                // next gesture starts from zero.
                onRelease(context, initialAngle, moveX, moveY);
                dragStartAngle = 0;
                initialAngle = 0;
                downX = 0;
                downY = 0;
                moveX = 0;
                moveY = 0;
                break;
        }

        return true;
    }

    private void onRelease(Context context, float startAngle, float moveX, float moveY) {
        // Uses the total swing in degrees. For example, 30 degrees gives direction 10, target 90
        // and (90 - 30) / 90 * 270 = 180 ms; 2 degrees snaps back to 0 in 6 ms; -20 gives
        // direction 11 and target -90.
        float endAngle = calcAngle(context, moveX, moveY);
        float distance = endAngle - startAngle;

        float targetPosition;

        // A short drag snaps back, a longer one turns to the neighbour grid.
        if (Math.abs(distance) <= 4) {
            switch (slideSide) {
                case LEFT:
                    // On the left side, a near-still release whose finger moved left and down by
                    // more than swipeThreshold calls stopTrigger; the right side mirrors it with a
                    // move to the right.
                    if (downX - moveX > swipeThreshold && moveY - downY > swipeThreshold) {
                        SwipeManager.getInstance().stopTrigger(true);
                    }
                    break;

                case RIGHT:
                    if (moveX - downX > swipeThreshold && moveY - downY > swipeThreshold) {
                        SwipeManager.getInstance().stopTrigger(true);
                    }
                    break;
            }

            targetPosition = 0;
            pendingDirection = 12;
            animDuration = (long) (Math.abs(distance) * 1.0f / 90.0f * 270.0f);
        } else if (distance > 4) {
            pendingDirection = 10;
            animDuration = (long) ((90.0f - Math.abs(distance)) * 1.0f / 90.0f * 270.0f);
            targetPosition = 90;
        } else {
            targetPosition = -90;
            pendingDirection = 11;
            animDuration = (long) ((90.0f - Math.abs(distance)) * 1.0f / 90.0f * 270.0f);
        }

        // The duration goes negative when the swing passes 90 degrees, as with 100 degrees giving
        // -30 ms; 135 ms is used instead.
        if (animDuration < 0) {
            animDuration = 135;
        }

        // The animator runs from the current swing to the target, handing each value and the
        // direction to SlideMenuAnimUpdater.
        animateRotation(distance, targetPosition, pendingDirection, animDuration);
    }

    /**
     * @param currentIndex Current grid index.
     * @param direction    10 to move to the previous grid, 11 to move to the next one;
     *                     any other value keeps the index.
     * @return New grid index.
     */
    int shiftIndex(int currentIndex, int direction) {
        // Wraps within the three grids: index 0 with direction 10 becomes 2, and index 2 with
        // direction 11 becomes 0.
        switch (direction) {
            case 10:
                currentIndex = currentIndex - 1 < 0 ? gridViews.length - 1 : currentIndex - 1;
                break;

            case 11:
                currentIndex = currentIndex + 1 > gridViews.length - 1 ? 0 : currentIndex + 1;
                break;

            default:
                break;
        }

        return currentIndex;
    }

    /**
     * Gives the direction code for a grid relative to the current one: 12 if it is current, 10 if
     * the current grid is just before it, and otherwise 11. With current 1, container 2 gives 10
     * and container 0 gives 11.
     */
    final int directionFor(int containerIndex, int currentIndex) {
        int index = containerIndex - 1 < 0 ? gridViews.length - 1 : containerIndex - 1;
        return containerIndex == currentIndex ? 12 :
                (index == currentIndex ? 10 : 11);
    }

    void animateRotation(float distance, final float targetDegree, final int direction, long duration) {
        com.nineoldandroids.animation.ValueAnimator animator = com.nineoldandroids.animation.ValueAnimator.ofFloat(distance, targetDegree);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new SlideMenuAnimUpdater(this, direction));
        animator.addListener(new SlideMenuAnimListener2(this));
        animator.start();
    }

    /**
     * Shifts all the grids by the angle moved since the last call.
     */
    private void translateGrids(float lastAngle, float curAngle) {
        // Every grid gets the same delta, so their quarter-turn spacing is kept during a drag.
        float delta = curAngle - lastAngle;

        for (int index = 0; index < gridViews.length; index++) {
            DragCurveGridView grid = gridViews[index];
            com.nineoldandroids.view.ViewHelper.setRotation(grid, com.nineoldandroids.view.ViewHelper.getRotation(grid) + delta);
        }

        dragStartAngle = curAngle;
    }

    /**
     * Angle in degrees of the touch point about the bottom corner. On the left it is atan(x /
     * (screenHeight - y)), so a point 300px right of and 300px above the corner gives 45 degrees.
     */
    private float calcAngle(Context context, float x, float y) {
        if (screenHeight == 0 || screenWidth == 0) {
            screenWidth = DisplayUtils.getScreenWidth(context);
            screenHeight = DisplayUtils.getScreenHeight(context);
        }

        float angle = 0;

        switch (slideSide) {
            case LEFT:
                angle = (float) Math.toDegrees(Math.atan(x / (screenHeight - y)));
                break;

            case RIGHT:
                angle = (float) Math.toDegrees(Math.atan((screenHeight - y) / (screenWidth - x)));
                break;
        }

        // A zero or negative angle, such as a touch at x = 0 or below the corner, falls back to
        // lastAngle.
        if (angle > 0) {
            lastAngle = angle;
        } else {
            angle = lastAngle;
        }

        return angle;
    }

    public boolean isCurrentExpanded() {
        return currentView.isDragActive();
    }

    /**
     * Ends the drag only on grids that report one active.
     */
    public void collapseAll() {
        if (recentGridView.isDragActive()) {
            recentGridView.endDrag();
        }
        if (favoriteGridView.isDragActive()) {
            favoriteGridView.endDrag();
        }
        if (toolsGridView.isDragActive()) {
            toolsGridView.endDrag();
        }
    }

    /**
     * The right side reverses the ring so recent and tools swap ends while favorite stays at index
     * 1; updateLayout then resets pivots, alignment and neighbour rotations.
     */
    public void setSlideSide(DragSide side) {
        this.slideSide = side;

        switch (side) {
            case LEFT:
                gridViews[0] = recentGridView;
                gridViews[1] = favoriteGridView;
                gridViews[2] = toolsGridView;
                break;

            case RIGHT:
                gridViews[0] = toolsGridView;
                gridViews[1] = favoriteGridView;
                gridViews[2] = recentGridView;
                break;
        }

        updateLayout();
    }

    @Override
    @SuppressLint("NewApi")
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A first, uncancelled back press collapses an active drag or else calls stopTrigger, and
        // it is consumed; back releases and all other keys go to the default dispatch.
        boolean handled = true;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN &&
                    event.getRepeatCount() == 0 && !event.isCanceled()) {
                if (isCurrentExpanded()) {
                    collapseAll();
                } else {
                    SwipeManager.getInstance().stopTrigger(true);
                }
            } else {
                handled = super.dispatchKeyEvent(event);
            }
        } else {
            handled = super.dispatchKeyEvent(event);
        }

        return handled;
    }

    /**
     * Makes the given grid the current one.
     */
    final void setCurrentDragView(DragCurveGridView view) {
        if (currentView != null) {
            currentView.setCurrent(false);
        }
        currentView = view;
        currentView.setCurrent(true);

        reportSelection(false);
    }

    public int getCurrentDragViewIndex() {
        return currentIndex;
    }

    public DragCurveGridView getCurrentCurveView() {
        return currentView;
    }

    /**
     * Sends the index to the listener and, once the adapter for currentIndex exists, logs a stat
     * for the grid kind. Index 0 means recent on the left but tools on the right, so each branch
     * tests slideSide. During bindViews the adapters are still null, so the first selection sends
     * no stats.
     */
    public void reportSelection(Boolean force) {
        int index = indexOf(currentView);

        if (specificGridViewListener != null) {
            specificGridViewListener.onSelect(index);
        }

        if (gridAdapters[currentIndex] != null) {
            ScreenStateHelper.update();

            if ((slideSide == DragSide.LEFT && index == 0) ||
                    (slideSide == DragSide.RIGHT && index == 2)) {
                StatsReporter.reportNumber(context, "ds_rac",
                        "ds_ras", 1);
            } else if (index == 1) {
                StatsReporter.reportNumber(context, "ds_fac",
                        "ds_fas", 1);
            } else if ((slideSide == DragSide.LEFT && index == 2) ||
                    (slideSide == DragSide.RIGHT && index == 0)) {
                StatsReporter.reportNumber(context, "ds_ssc",
                        "ds_sss", 1);
                // toolsSource is always built as a ToggleListProvider in bindViews, so this cast
                // holds.
                ToggleListProvider source = (ToggleListProvider) toolsSource;
                List<String> keys = source.getKeys();

                if (keys.contains("search")) {
                    StatsReporter.reportNumber(
                            context,
                            "ds_tsk",
                            "ds_tssv", 1);
                }

                if (keys.contains("camera")) {
                    StatsReporter.reportNumber(
                            context,
                            "ds_ssc",
                            "ds_sscs", 1);
                }

                if (keys.contains("flashlight")) {
                    StatsReporter.reportNumber(
                            context,
                            "ds_ssc",
                            "ds_ssfs", 1);
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores full ring size each time the view is shown again.
        scale = 1.0f;

        playEntryAnimation();

        // Registered on every attach and unregistered in onDetachedFromWindow, so the two calls
        // stay paired.
        context.registerReceiver(closeDialogReceiver, new IntentFilter(
                Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // addEntry is created in init, so it is dismissed on each detach.
        if (addEntry != null) {
            addEntry.dismiss();
        }
        context.unregisterReceiver(closeDialogReceiver);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        centerY = h;
        // The pivots depend on the new height and width, so updateLayout runs again here.
        updateLayout();

        // Keeps both strokes inside the menu height. For example, height 300, ring width 40 and
        // stroke 2 give an inner radius of 221 and an outer radius of 299.
        innerRadius = menuHeight - ringWidth * 2 + strokeWidth / 2;
        outerRadius = menuHeight - strokeWidth / 2;
    }

    /**
     * Moves each grid's pivot to the bottom corner of the active side, recomputes the close-button
     * edges and aligns the instruct strip to that side. It then passes the side to the children
     * and puts the neighbour grids back at ±90 degrees.
     */
    private void updateLayout() {
        for (int index = 0; index < gridViews.length; index++) {
            DragCurveGridView gridView = gridViews[index];

            com.nineoldandroids.view.ViewHelper.setPivotY(gridView, centerY);

            switch (slideSide) {
                case LEFT:
                    com.nineoldandroids.view.ViewHelper.setPivotX(gridView, 0.0f);
                    edgeX = closeButton.getMeasuredWidth();
                    edgeY = instructView.getTop() + closeButton.getTop();
                    break;

                case RIGHT:
                    com.nineoldandroids.view.ViewHelper.setPivotX(gridView, viewWidth);
                    edgeX = viewWidth - closeButton.getMeasuredWidth();
                    edgeY = instructView.getTop() + closeButton.getTop();
                    break;
            }
        }

        RelativeLayout.LayoutParams layParams =
                (RelativeLayout.LayoutParams) instructView.getLayoutParams();

        switch (slideSide) {
            case LEFT:
                // The opposite alignment rule is cleared so only one side stays set.
                layParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                layParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;

            case RIGHT:
                layParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                layParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
        }

        instructView.setLayoutParams(layParams);
        instructView.setSlideSide(slideSide);

        for (int index = 0; index < gridViews.length; index++) {
            gridViews[index].setSlideSide(slideSide);
        }

        rotateNeighbors(currentView, 12);
    }

    private void playEntryAnimation() {
        // Drives SlideMenuAlphaUpdater from 0 to 1 over 500 ms while the current grid plays its
        // own entry.
        com.nineoldandroids.animation.ValueAnimator animator = com.nineoldandroids.animation.ValueAnimator.ofFloat(0, 1.0f);
        animator.setInterpolator(new AnticipateOvershootInterpolator(0.1f));
        animator.setDuration(500);
        animator.addUpdateListener(new SlideMenuAlphaUpdater(this));
        animator.start();

        currentView.animateIn();
    }

    @SuppressLint("NewApi")
    public void playExitAnimation(Animation.AnimationListener listener) {
        currentView.animateOut();

        ScaleAnimation sa = null;
        if (DragSide.LEFT == slideSide) {
            sa = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f);
        } else if (DragSide.RIGHT == slideSide) {
            sa = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f);
        }

        sa.setDuration(350);
        sa.setStartOffset(150);

        AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
        aa.setDuration(350);

        AnimationSet as = new AnimationSet(true);
        as.setInterpolator(new AnticipateOvershootInterpolator(1.1f));

        aa.setAnimationListener(listener);
        as.addAnimation(sa);
        as.addAnimation(aa);
        instructView.startAnimation(as);

        com.nineoldandroids.animation.ValueAnimator animator = com.nineoldandroids.animation.ValueAnimator.ofFloat(1.0f, 0);
        animator.setInterpolator(new AnticipateOvershootInterpolator(0.1f));
        animator.setDuration(350);
        animator.addUpdateListener(new SlideMenuAnimListener(this));
        animator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The rings are drawn before the children, so the grids appear on top of them.
        canvas.setDrawFilter(drawFilter);
        switch (slideSide) {
            case LEFT:
                canvas.drawCircle(0, centerY, innerRadius * scale, ringPaint);
                canvas.drawCircle(0, centerY, outerRadius * scale, ringPaint);
                break;

            case RIGHT:
                canvas.drawCircle(viewWidth, centerY, innerRadius * scale, ringPaint);
                canvas.drawCircle(viewWidth, centerY, outerRadius * scale, ringPaint);
                break;
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // When focus is lost and the keyguard is not locked, SlideMenuShowTask is posted to run
        // after the current event.
        if (!hasFocus) {
            if (!DeviceUtils.isKeyguardLocked()) {
                post(new SlideMenuShowTask(this));
            }
        }
    }

    public void setOnSwipeMenuItemClickListener(ResultCallback listener) {
        this.itemClickListener = listener;
    }

    /**
     * Listens for ACTION_CLOSE_SYSTEM_DIALOGS between attach and detach.
     */
    private BroadcastReceiver closeDialogReceiver = new CloseDialogReceiver(this);

    /**
     * The favorite view in the layout must be a FavoriteCurveGridView, or this cast throws.
     */
    public void setLongPressGuidePositionListener(Dismissible longPressHintGuideView) {
        ((FavoriteCurveGridView)favoriteGridView).setLongPressGuidePositionListener(longPressHintGuideView);
    }

    public void reloadFavorites() {
        ((FavoriteCurveGridView)favoriteGridView).onDragStart();
    }

    /**
     * Repeats the edge calculation in updateLayout for touches that arrive before any layout pass
     * has set the edges.
     */
    private void updateEdges() {
        switch (slideSide) {
            case LEFT:
                edgeX = closeButton.getMeasuredWidth();
                edgeY = instructView.getTop() + closeButton.getTop();
                break;

            case RIGHT:
                edgeX = viewWidth - closeButton.getMeasuredWidth();
                edgeY = instructView.getTop() + closeButton.getTop();
                break;
        }
    }
}
