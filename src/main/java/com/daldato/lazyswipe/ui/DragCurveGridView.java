/*
 * Lays out up to nine adapter items on two concentric quarter-circle arcs centered on a bottom
 * corner of the view, draws a title along a third arc, and lets the user drag items into other
 * slots. computeAngles and onSizeChanged set the angles and radii, and layoutChildren turns them
 * into slot centers stored in positionPoints, which checkReorder and animateReorder then read. A
 * drag needs beginDrag first; after that, a move in onTouchEvent calls startDrag, which copies the
 * pressed child into an enlarged bitmap that dispatchDraw paints over the grid. Later moves shift
 * that bitmap, and checkReorder swaps it with the nearest slot through the adapter's
 * ReorderCallback. Lifting the finger animates the bitmap back to its cell and, if animateReorder
 * ran during the gesture, saves the new order to shared preferences.
 */
package com.daldato.lazyswipe.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.daldato.lazyswipe.DimenResourceIds;
import com.daldato.lazyswipe.IdRes;
import com.daldato.lazyswipe.StyleableIds;
import com.daldato.lazyswipe.SwipeManager;
import com.daldato.lazyswipe.adapter2.FanMenuAdapter;
import com.daldato.lazyswipe.adapter2.ItemActionListener;
import com.daldato.lazyswipe.adapter.ReorderCallback;
import com.daldato.lazyswipe.provider.item.Item;
import com.daldato.lazyswipe.provider.item.SwipeItem;
import com.daldato.lazyswipe.util.DisplayUtils;
import com.daldato.lazyswipe.util.DuSwipeLog;
import com.daldato.lazyswipe.util.ElasticInterpolator;
import com.daldato.lazyswipe.util.StatsReporter;
import com.daldato.lazyswipe.util.SwipeSharedPref;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Grid view that lays out up to nine items on two arcs and allows to reorder
 * them by dragging, animating the items that move.
 */
@SuppressLint("NewApi")
public abstract class DragCurveGridView extends GridView {

    /**
     * Width in pixels from the last onSizeChanged; RIGHT-side arcs are centered at this x, and it
     * bounds maxDragX.
     */
    protected int viewWidth;

    /**
     * Height in pixels from the last onSizeChanged; every arc is centered on the bottom edge, and
     * flipY subtracts from this value.
     */
    protected int viewHeight;

    /**
     * One dp in pixels, set lazily in dispatchDraw; zero means the title metrics have not been
     * computed yet.
     */
    private int titleHeight;

    private int titleRadius; // radius of the title arc

    /**
     * Created on the first draw that has a title; it starts transparent when the view is flagged
     * current, so an external animation can fade it in.
     */
    Paint titlePaint;

    /**
     * Reused on every draw and reset before its quarter arc is added, so it never holds more than
     * one arc.
     */
    private Path titlePath;

    /**
     * Bounding box of the title circle centered on the bottom-left corner, kept between draws to
     * avoid allocating one each frame.
     */
    private RectF arcRectLeft;

    /**
     * Same as arcRectLeft, but for the circle centered on the bottom-right corner.
     */
    private RectF arcRectRight;

    private int textOffset; // offset along the arc that centers the title

    private int titleOffset; // vertical offset of the title from its arc

    private Context context;

    private List<com.nineoldandroids.animation.ObjectAnimator> pendingAnimations;

    /**
     * used to ensure that interaction with the UI only occur on the main-thread
     */
    private Handler handler;

    /** Center point of every item position. */
    protected Map<Integer, Point> positionPoints;

    /** whether the view is disabled currently */
    boolean disabledFlag;

    /** whether the view is locked currently */
    boolean lockedFlag;

    /** The inner circle radius. */
    private int innerCurveRadius;

    /** The ring width. */
    private int ringWidth;

    /** The inner item circle radius. */
    private int innerRadius;

    /** The outter item circle radius. */
    private int outerRadius;

    /** The slide menu height. */
    private int slideMenuHeight;

    /** The current item count. */
    private int itemCount;

    /** Half of the ring width. */
    private int halfRing;

    /** The inner start angle. */
    private int innerStartAngle;

    /** The outer start angle. */
    private int outerStartAngle;

    /**
     * Degrees between neighboring slots on the inner arc; for example, four items give 22, so
     * their angles are 12, 34, 56 and 78.
     */
    private int innerAngleStep;

    /**
     * Degrees between neighboring slots on the outer arc; zero when the outer arc has one item or
     * none.
     */
    private int outerAngleStep;

    /** The halfItemWidth of every drawer item. */
    private int halfItemWidth;

    // Half of the item height.
    private int halfItemHeight;

    // The title string of slide menu.
    private String titleText;

    // The maximum x position.
    private int maxDragX;

    // The maximum y position.
    private int maxDragY;

    /**
     * Horizontal distance from the pressed child's left edge to the finger at drag start, kept so
     * the bitmap stays under the same spot of the finger.
     */
    private int touchOffsetX;

    /**
     * Vertical counterpart of touchOffsetX, measured from the pressed child's top edge.
     */
    private int touchOffsetY;

    /**
     * Enlarged bitmap copy of the dragged child; dispatchDraw paints it only while it is non-null,
     * and resetDrag clears it.
     */
    private BitmapDrawable dragDrawable;

    /**
     * Bounds the drag bitmap had when it was created, at the child's own top-left corner.
     */
    private Rect originalBounds;

    /**
     * Current bounds of the drag bitmap; ACTION_MOVE shifts it, and endTouchEvents moves it back
     * onto the item's cell.
     */
    private Rect dragBounds;

    /** time stamp of the last reorder */
    long lastMoveTime;

    /** a reference to the view that is currently being dragged */
    View dragView;

    /** a list which stores the pre-reorder adapter ids in visible order */
    private List<Long> reorderIds;

    // a sentinel value indicating illegal pointer operation
    private static final int INVALID_POINTER_ID = -1;

    /**
     * Listener supplied by the caller through setOnItemClickListener; GridView itself never holds
     * it directly.
     */
    AdapterView.OnItemClickListener itemClickListener;

    /**
     * Object that GridView actually holds as its click listener; it is built around this view.
     */
    private AdapterView.OnItemClickListener innerItemClickListener = new GridItemClickForwarder(
            this);

    /**
     * X of the last ACTION_DOWN, or -1 before any touch; checkReorder also rewrites it after a
     * swap.
     */
    private int downX = -1;

    /**
     * Y of the last ACTION_DOWN, or -1 before any touch.
     */
    private int downY = -1;

    /**
     * Filled from the pointer's y coordinate during ACTION_MOVE, while moveY takes its x;
     * checkReorder assigns them crosswise, so downY receives this value.
     */
    private int moveX = -1;

    /**
     * Filled from the pointer's x coordinate during ACTION_MOVE; checkReorder copies it into
     * downX.
     */
    private int moveY = -1;

    /** id of the item that is being dragged */
    long dragItemId = -1;

    /** whether the drag is currently in progress */
    private boolean dragging = false;

    /** pointer id saved to allow multi-touch */
    private int activePointerId = INVALID_POINTER_ID;

    /**
     * Told on each move, up, cancel or primary pointer-up during a drag whether the finger lies
     * inside the inner disc, with true as the second argument when the gesture is ending.
     */
    private DraggerStateListener removeRegionListener;

    /**
     * Receives onProgress when a drag starts and onRangeChanged before each swap is applied to the
     * adapter.
     */
    private SlideProgressListener dragListener;

    /**
     * Returning true from intercept for a position blocks a drag from starting there and blocks
     * any swap into that slot.
     */
    private KeyInterceptor steadyListener;

    /** Flag whether drag has currently been initialized */
    boolean dragActive = false;

    /**
     * Child under the finger at ACTION_DOWN, dimmed to 0.7 alpha until the drag starts or the
     * touch ends.
     */
    private View pressedView;

    /**
     * Result of pointToPosition for the down point; it can be INVALID_POSITION when no child is
     * hit.
     */
    private int pressedPosition;

    /**
     * True from an enabled ACTION_DOWN until the first move that starts a drag, so startDrag runs
     * at most once per gesture.
     */
    private boolean pressed = false;

    /**
     * Gates the onDragStart and onDragReset hooks in beginDrag and endDrag, and picks onDragEnd
     * over onDragReset in resetDrag.
     */
    private boolean wobbleInEditMode = true;

    /**
     * Set by animateReorder and cleared in endTouchEvents after the order is saved, so the order
     * is written only when a swap happened.
     */
    private boolean reorderPending = false;

    /** The adapter used to initialize the grid view */
    protected ListAdapter adapter;

    /**
     * When false, beginDrag does nothing, so no drag can start.
     */
    private boolean editModeEnabled = true;

    /**
     * Slot the dragged item held before its first swap in the current gesture; later swaps in the
     * same gesture leave it unchanged.
     */
    private int originalPosition;

    /**
     * Slot chosen by the most recent swap; endTouchEvents compares it with originalPosition to
     * decide whether to report a reorder.
     */
    private int newPosition;

    /**
     * Bottom corner that all arcs are centered on; LEFT mirrors the RIGHT x coordinates about the
     * view's width.
     */
    private DragSide slideSide = DragSide.LEFT;

    /**
     * Multiplier on the title radius and its offsets in dispatchDraw; onAttachedToWindow resets it
     * to 1.
     */
    float scale = 1.0f;

    private static final int FLAG_CURRENT = 1; // The flag to set it as current
                                               // viewpager page

    private static final int FLAG_NEED_ANIM = 1 << 1; // The flag to run the
                                                      // entrance animation

    private int stateFlags;

    /**
     * Instantiates a new drag curve grid view.
     *
     * @param context the context
     */
    public DragCurveGridView(Context context) {
        super(context);
        init(context);
    }

    /**
     * The constructor from attributeSet.
     *
     * @param context the context
     * @param attrs the AttributeSet
     */
    public DragCurveGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the optional title from XML; when the attribute is absent, titleText stays null
        // and dispatchDraw draws no title.
        TypedArray typeArray = context.obtainStyledAttributes(attrs,
                StyleableIds.DragCurveGridView);
        // custom resources read here.
        titleText = typeArray
                .getString(StyleableIds.DragCurveGridView_dragview_title);
        // The TypedArray is pooled by the framework, so it is returned right after the one value
        // is read.
        typeArray.recycle();
        init(context);
    }

    /**
     * Inits the dragcurvegridview.
     *
     * @param context the context
     */
    private void init(Context context) {
        // Kept for the dp conversions in dispatchDraw.
        this.context = context;
        Resources res = getResources();
        // Ring width and menu height are the two inputs from which onSizeChanged derives every
        // radius.
        ringWidth = res.getDimensionPixelSize(
                DimenResourceIds.duswipe_drag_curve_ring_width);
        slideMenuHeight = res.getDimensionPixelSize(
                DimenResourceIds.duswipe_slide_menu_view_height);
        // Bound to the main looper, so runnables posted from requestLayout run on the UI thread
        // whatever thread made the call.
        handler = new Handler(Looper.getMainLooper());
        pendingAnimations = new LinkedList<com.nineoldandroids.animation.ObjectAnimator>();
        reorderIds = new ArrayList<Long>();
        positionPoints = new HashMap<Integer, Point>();
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        // Counts up to nine are accepted and ten or more throw; the angles are computed before
        // super.setAdapter, which can trigger a layout that reads them.
        this.adapter = adapter;
        itemCount = adapter.getCount();
        if (itemCount > 9) {
            throw new IllegalArgumentException("DragCurveGridView's " +
                    "adapter items must less than 9");
        }
        computeAngles(itemCount);
        super.setAdapter(adapter);
    }

    /**
     * 计算第一排和第二排nav item角度
     *
     * @param count item个数
     */
    private void computeAngles(int count) {
        // Items 0-3 go on the inner arc and 4-8 on the outer. Angles are in degrees from the
        // vertical through the corner (0 points straight up, 90 lies along the bottom edge), and
        // each arc is kept symmetric by leaving the same margin at both ends.
        if (count <= 4) {
            // <= 4, only inner circle
            if (count == 1) {
                innerStartAngle = 45;
                innerAngleStep = 0;
            } else {
                // Each fewer item widens the margin by a shrinking integer step: 12, then +6, then
                // +4. Three items give 12 and 18, so the start is 18 and the step is (90-36)/2 =
                // 27, producing angles 18, 45 and 72.
                for (int i = 0; i <= 4 - count; i++) {
                    if (i == 0) {
                        innerStartAngle = 12;
                    } else {
                        innerStartAngle = innerStartAngle + (12 / (i + 1));
                    }
                }
                // With two items the loop gives a start of 22, so the step is (90-44)/1 = 46 and
                // the angles are 22 and 68.
                innerAngleStep = (90 - (innerStartAngle * 2)) / (count - 1);
            }
            outerStartAngle = 0;
            outerAngleStep = 0;
        } else {
            if (count == 5) {
                outerStartAngle = 45;
                outerAngleStep = 0;
            } else {
                // Same scheme for the outer arc with a base of 8: six items run the loop four
                // times (8, 12, 14, 16), so the start is 16.
                for (int i = 0; i <= 9 - count; i++) {
                    if (i == 0) {
                        outerStartAngle = 8;
                    } else {
                        outerStartAngle = outerStartAngle + (8 / (i + 1));
                    }
                }
                // Outer item count is count - 4; for nine items the start is 8 and the step is
                // (90-16)/4 = 18, giving 8, 26, 44, 62 and 80.
                outerAngleStep = (90 - (outerStartAngle * 2)) / (count - 4 - 1);
            }
            // Once an outer arc exists the inner arc is full, so it uses the fixed four-item
            // layout of 12, 34, 56 and 78 degrees.
            innerStartAngle = 12;
            innerAngleStep = 22;
        }
        DuSwipeLog.info("DragCurveGridView",
                "Inner Left Distance = " + innerStartAngle
                        + " -- Outer Left Distance = " + outerStartAngle);
    }

    /** {@inheritDoc} */
    @Override
    protected void layoutChildren() {
        // GridView positions the children first; this loop then overrides each child's bounds to
        // center it on its arc point.
        super.layoutChildren();
        itemCount = adapter == null ? 0 : adapter.getCount();
        if (itemCount > 0) {
            if (itemCount > 9) {
                itemCount = 9;
            }
            for (int i = 0; i < itemCount; i++) {
                if (i >= 9) {
                    return;
                }
                View child = getChildAt(i);
                if (null != child) {
                    // Item size is taken once from the first measured child, so all items are
                    // assumed to share that size; maxDragX and maxDragY keep a child-sized box
                    // inside the view.
                    if (halfItemWidth == 0) {
                        // first time to layout children
                        // ensure this is already measured.
                        final int childWidth = child.getMeasuredWidth();
                        final int childHeight = child.getMeasuredHeight();
                        maxDragX = viewWidth - childWidth;
                        maxDragY = viewHeight - childHeight;
                        halfItemWidth = childWidth / 2;
                        halfItemHeight = childHeight / 2;
                    }
                    // getItemPosition measures y upward from the bottom edge, and flipY converts
                    // it to view coordinates that grow downward.
                    Point p = getItemPosition(i);
                    p = flipY(p);
                    DuSwipeLog.info("DragCurveGridView",
                            "layout children position = " + i + " - x = " + p.x
                                    + " - y = " + p.y);
                    // Keyed by child index, these centers are what checkReorder measures against
                    // and what animateReorder translates between.
                    positionPoints.put(i, p);
                    // Bounds are the slot center plus or minus half the item size, so a 100x100
                    // item centered at (150, 300) gets (100, 250, 200, 350).
                    child.layout(p.x - halfItemWidth, p.y - halfItemHeight,
                            p.x + halfItemWidth, p.y + halfItemHeight);
                    // A hardware layer lets the translation, scale and alpha animations on the
                    // child run without redrawing its contents each frame.
                    child.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    DuSwipeLog.info("DragCurveGridView", "layout children");
                }
            }

            // The flag is cleared before the animation plays, so the entrance runs on only the
            // first layout after attaching.
            if ((stateFlags & FLAG_NEED_ANIM) > 0) {
                stateFlags &= ~FLAG_NEED_ANIM;
                playEntranceAnimation();
            }
        }
    }

    /**
     * In slide menu, the origin point is on the left bottom, which is different
     * from Android. So we need to flip the Y coordinate.
     */
    private Point flipY(Point p) {
        // For example, a height of 500 turns an arc point 173 above the bottom edge into view y =
        // 327.
        return new Point(p.x, viewHeight - p.y);
    }

    /**
     * 确定坐标系中每个位置点.
     *
     * @param index 当前child 索引值
     * @return point值
     */
    private Point getItemPosition(int index) {
        // Result is relative to the bottom corner: x = sin(angle) * radius away from the side
        // edge, and y = cos(angle) * radius above the bottom edge.
        if (index >= 9) {
            throw new IllegalArgumentException(
                    " getItemPositionByIndex -  index must less than 9");
        }
        Point p = new Point();
        int centerX = 0;
        int centerY = 0;
        int circleIndex = index;
        // Indices 0-3 use innerRadius and indices 4-8 use outerRadius, with the outer angle
        // counted from index 4.
        if (index < 4) {
            double arcAngle = Math.toRadians(
                    innerStartAngle + (innerAngleStep * circleIndex));
            switch (slideSide) {
                case LEFT: {
                    // on the left side
                    DuSwipeLog.info("DragCurveGridView", "slide side = LEFT");
                    // With innerRadius 200 and an angle of 30, x = 100 and y = 173, so index 0
                    // (the smallest angle) sits highest and closest to the side edge.
                    centerX = (int) (Math.sin(arcAngle) * innerRadius);
                    break;
                }
                case RIGHT: {
                    // on the right side. index of item starting from right
                    DuSwipeLog.info("DragCurveGridView", "slide side = RIGHT");
                    // Mirrored about the view's width, so on the right side index 0 is also the
                    // slot nearest the side edge.
                    centerX = viewWidth
                            - (int) (Math.sin(arcAngle) * innerRadius);
                    break;
                }
            }
            // Cosine gives the height above the bottom edge and does not depend on the side.
            centerY = (int) (Math.cos(arcAngle) * innerRadius);
        } else if (index < 9) {
            // The outer arc restarts its angle count, so index 4 takes outerStartAngle.
            circleIndex = index - 4;
            double arcAngle = Math
                    .toRadians(outerStartAngle + (outerAngleStep * circleIndex));
            switch (slideSide) {
                case LEFT: {
                    // on the left side
                    centerX = (int) (Math.sin(arcAngle) * outerRadius);
                    break;
                }
                case RIGHT: {
                    // on the right side. index of item starting from right
                    centerX = viewWidth
                            - (int) (Math.sin(arcAngle) * outerRadius);
                    break;
                }
            }
            centerY = (int) (Math.cos(arcAngle) * outerRadius);
        }
        p.x = centerX;
        p.y = centerY;
        return p;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        DuSwipeLog.info("DragCurveGridView", "onMeasure");
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The adapter's count can change between layouts, so the angles are recomputed on each
        // measure pass rather than only in setAdapter.
        itemCount = adapter == null ? 0 : adapter.getCount();
        computeAngles(itemCount);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every radius is derived from the menu height and ring width, not from w or h. With
        // ringWidth 100 and slideMenuHeight 400: halfRing = 50, innerRadius = (int)(400 - 135.0) =
        // 265, outerRadius = 350 and innerCurveRadius = 200.
        this.viewWidth = w;
        this.viewHeight = h;
        halfRing = ringWidth / 2;

        innerRadius = (int) (slideMenuHeight - (3 * halfRing * 0.9f));

        outerRadius = slideMenuHeight - halfRing;
        innerCurveRadius = slideMenuHeight - (2 * ringWidth);
    }

    /** {@inheritDoc} */
    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Sets the listener that is notified when a drag starts and when items are
     * reordered.
     *
     * @param dragListener the listener
     */
    public void setOnDragListener(SlideProgressListener dragListener) {
        this.dragListener = dragListener;
    }

    public void setSteadyEvent(KeyInterceptor startAnimator) {
        this.steadyListener = startAnimator;
    }

    public void beginDrag(int position) {
        // Ignored while edit mode is off or a drag is already active, and for negative positions,
        // so repeated calls do not stack.
        if (!editModeEnabled || dragActive) {
            return;
        }

        if (position >= 0) {
            // Stops parent views from taking over the touch stream while items are being dragged.
            requestDisallowInterceptTouchEvent(true);
            if (wobbleInEditMode) {
                onDragStart();
            }
            // The flag is set before refreshChildViews, so the adapter can render the children in
            // their drag state.
            dragActive = true;
            refreshChildViews();
        }
    }

    public void endDrag() {
        // Does nothing unless beginDrag succeeded earlier, then undoes it step by step and rebinds
        // the children.
        if (dragActive) {
            dragActive = false;
            requestDisallowInterceptTouchEvent(false);
            if (wobbleInEditMode) {
                onDragReset(true);
            }
            refreshChildViews();
        }
    }

    public void setEditModeEnabled(boolean enabled) {
        editModeEnabled = enabled;
    }

    public boolean isDragActive() {
        return dragActive;
    }

    /**
     * Enables or disables wobbling in edit mode.
     *
     * @param enabled Indicates whether wobbling is enabled in edit mode
     */
    public void setWobbleInEditMode(boolean enabled) {
        this.wobbleInEditMode = enabled;
    }

    /** {@inheritDoc} */
    @Override
    public void setOnItemClickListener(
            final AdapterView.OnItemClickListener listener) {
        // The caller's listener is stored, while GridView is always given innerItemClickListener
        // instead.
        this.itemClickListener = listener;
        super.setOnItemClickListener(innerItemClickListener);
    }

    /**
     * Sets the delete region listener.
     *
     * @param listener the new delete region listener
     */
    public void setOnRemoveRegionListener(DraggerStateListener listener) {
        this.removeRegionListener = listener;
    }

    protected void onDragStart() {
    }

    private void onDragReset(boolean animated) {
    }

    final void onDragEnd() {
    }

    /**
     * Notify an item reorder event.
     *
     * @param oldPosition the old position
     * @param newPosition the new position
     */
    private void notifyReorder(int oldPosition, int newPosition) {
        // The listener hears about the move before the adapter applies it through moveItem.
        if (dragListener != null) {
            dragListener.onRangeChanged(oldPosition, newPosition);
        }
        getAdapterInterface().moveItem(oldPosition, newPosition);
    }

    /**
     * Returns the {@link ReorderCallback} implemented by the {@link ListAdapter}.
     *
     * @return the reorder delegate of the set {@link ListAdapter}
     */
    private ReorderCallback getAdapterInterface() {
        // Throws ClassCastException unless the adapter implements ReorderCallback; every drag and
        // reorder path relies on this cast.
        return (ReorderCallback) getAdapter();
    }

    /**
     * Creates the drag drawable representing the currently dragged item by
     * drawing the <code>mobileView</code> scaled up into a bitmap.
     *
     * @param mobileView view that should be dragged
     */
    private BitmapDrawable createDragDrawable(View mobileView) {
        // The delete icon is shown before the capture, so it appears in the dragged bitmap.
        View deleteIcon = mobileView.findViewById(IdRes.del_icon);
        if (deleteIcon != null) {
            deleteIcon.setVisibility(View.VISIBLE);
        }

        // A 1.15 scale makes the dragged copy larger: a 100x80 child gives a 115x92 bitmap
        // anchored at the child's top-left, so it grows to the right and downward.
        final float scaleFactor = 1.15f;
        final int width = (int) (mobileView.getWidth() * scaleFactor);
        final int height = (int) (mobileView.getHeight() * scaleFactor);
        final int top = mobileView.getTop();
        final int left = mobileView.getLeft();

        Bitmap bitmap = captureView(mobileView, width, height);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);

        originalBounds = new Rect(left, top, left + width, top + height);

        // The bound for the scale effect
        dragBounds = new Rect(originalBounds);
        // Drawable.setBounds copies the rectangle, so later offsets of dragBounds only take effect
        // when setBounds is called again.
        drawable.setBounds(dragBounds);
        return drawable;
    }

    private Bitmap captureView(View mobileView, int width, int height) {
        // The bitmap is sized to the enlarged dimensions, and the canvas matrix scales the view's
        // drawing by the same 1.15 so the content fills it.
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        final float scaleFactor = 1.15f;

        Matrix matrix = new Matrix();
        matrix.setScale(scaleFactor, scaleFactor);
        canvas.setMatrix(matrix);
        mobileView.draw(canvas);
        return bitmap;
    }

    /**
     * Once the drag has started, this list collects the mIds that will be
     * animated during reorder events
     *
     * @param mobileId the id that should to be ignored during the reorder
     *            animation
     */
    private void collectReorderIds(long mobileId) {
        // Cleared first, so the list only holds ids gathered in this call.
        reorderIds.clear();
        int mobilePos = getPositionForId(mobileId);
        int first = getFirstVisiblePosition();
        int last = getLastVisiblePosition();
        // Goes over the visible positions, skipping the dragged item and any position the adapter
        // says cannot be swapped.
        for (int i = first; i <= last; i++) {
            // exclude mobileView
            if (mobilePos != i
                    && getAdapterInterface().canSwipe(i)) {
                reorderIds.add(getItemIdAt(i));
            }
        }
    }

    /**
     * Returns the position of the item specified by the given ID.
     *
     * @param itemId The ID to convert to a position.
     * @return The position of that item or -1 if no such item was found.
     */
    public int getPositionForId(long itemId) {
        // Only children currently on screen are searched, so an item scrolled out of view returns
        // -1.
        View v = getViewForId(itemId);
        if (v == null)
            return -1;
        else
            return getPositionForView(v);
    }

    /**
     * Returns the the item specified by the given ID.
     *
     * @param itemId The ID of the item to return.
     * @return The View of that item or null if no such item was found.
     */
    public View getViewForId(long itemId) {

        // Child index i corresponds to adapter position first + i, and the first child whose
        // adapter id matches is returned.
        int first = getFirstVisiblePosition();
        ListAdapter adapter = getAdapter();

        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v != null) {
                int position = first + i;
                long id = adapter.getItemId(position);
                if (id == itemId) {
                    return v;
                }
            }
        }
        return null;
    }

    /** {@inheritDoc} */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Touches inside the inner disc around the corner are ignored unless a drag is active,
        // which leaves that area for the central control.
        boolean inContains = isWithinRadius(x, y, innerCurveRadius);
        if (!inContains || dragActive) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) event.getX();
                    downY = (int) event.getY();
                    activePointerId = event.getPointerId(0);
                    if (isEnabled()) {
                        pressed = true;
                        // The position is used directly as a child index.
                        pressedPosition = pointToPosition(downX, downY);
                        pressedView = getChildAt(pressedPosition);
                        if (pressedView != null) {
                            pressedView.setAlpha(0.7f);
                        }
                    } else {
                        // A disabled view consumes nothing from ACTION_DOWN, so it gets none of
                        // the gesture's later events.
                        return handled;
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    // A short tap whose down point lies beyond viewWidth from the active corner
                    // ends edit mode if it is on, and otherwise asks SwipeManager to stop its
                    // trigger. The tap counts as short while the finger moved less than the touch
                    // slop.
                    if ((!isWithinRadius(downX, downY, viewWidth))
                            && DisplayUtils.distance(downX, downY, x,
                                    y) < ViewConfiguration.getTouchSlop()) {
                        if (isDragActive()) {
                            endDrag();
                        } else {
                            SwipeManager.getInstance().stopTrigger(true);
                        }
                    }
                    DuSwipeLog.info("DragCurveGridView", "ACTION_UP");
                    DuSwipeLog.info("DragCurveGridView",
                            "action up event x = " + (x - halfItemWidth)
                                    + "--event y = " + (y - halfItemHeight));
                    if (pressedView != null) {
                        pressedView.setAlpha(1.0f);
                        pressedView = null;
                    }
                    // Inside-region status is reported with true because the gesture is ending,
                    // before the drag state is cleared.
                    if (removeRegionListener != null && dragging) {
                        removeRegionListener
                                .onStateChanged(isInsideRegion(x, y), true);
                    }
                    // Runs whether or not a drag was in progress; with no drag it falls back to
                    // cancelDrag.
                    endTouchEvents();
                    break;

                case MotionEvent.ACTION_MOVE:
                    // No valid pointer means no down was seen or the gesture already ended, so
                    // moves are ignored.
                    if (activePointerId == INVALID_POINTER_ID) {
                        break;
                    }
                    // The drag starts on the first move after the press, not on the press itself.
                    // The finger's offset inside the pressed child is recorded before startDrag so
                    // the bitmap does not jump.
                    if (dragActive && isEnabled() && pressed) {
                        if (pressedView == null) {
                            break;
                        }
                        pressedView.setAlpha(1.0f);
                        touchOffsetX = downX - pressedView.getLeft();
                        touchOffsetY = downY - pressedView.getTop();
                        startDrag(pressedPosition);
                        pressed = false;
                    }
                    // The pointer index can change when other fingers go down, so it is looked up
                    // from the saved pointer id each time.
                    int pointerIndex = event.findPointerIndex(activePointerId);
                    if (pointerIndex < 0)
                        break;
                    moveX = (int) event.getY(pointerIndex);
                    moveY = (int) event.getX(pointerIndex);

                    if (removeRegionListener != null && dragging) {
                        removeRegionListener
                                .onStateChanged(isInsideRegion(x, y), false);
                    }
                    // The bitmap's top-left follows the finger minus the recorded offset. Values
                    // beyond 0..maxDragX and 0..maxDragY are clamped: with a width of 300 and a
                    // child width of 100, dragX stays between 0 and 200.
                    if (dragging) {
                        int dragX = x - touchOffsetX;
                        int dragY = y - touchOffsetY;
                        if (dragX < 0) {
                            dragX = 0;
                        } else if (dragX > maxDragX) {
                            dragX = maxDragX;
                        }
                        if (dragY < 0) {
                            dragY = 0;
                        } else if (dragY > maxDragY) {
                            dragY = maxDragY;
                        }
                        // dragBounds is moved in place and then copied into the drawable, since
                        // setBounds copies its argument.
                        dragBounds.offsetTo(dragX, dragY);
                        dragDrawable.setBounds(dragBounds);
                        // redraw dragged item
                        invalidate();
                        checkReorder();
                        // Drag moves return without calling GridView's handler, so the grid does
                        // not also react to them.
                        return handled;
                    }
                    break;

                case MotionEvent.ACTION_CANCEL:
                    DuSwipeLog.info("DragCurveGridView", " -- ACTION_CANCEL");
                    if (pressedView != null) {
                        pressedView.setAlpha(1.0f);
                        pressedView = null;
                    }
                    if (removeRegionListener != null && dragging) {
                        removeRegionListener
                                .onStateChanged(isInsideRegion(x, y), true);
                    }
                    // Unlike ACTION_UP, cancel does not animate the bitmap back; it just resets
                    // the drag state.
                    cancelDrag();
                    break;

                case MotionEvent.ACTION_POINTER_UP: {
                    DuSwipeLog.info("DragCurveGridView", "ACTION_POINTER_UP");
                    // The index of the lifted pointer is packed into the action's upper bits and
                    // is turned into a pointer id before comparing it with the tracked one.
                    int upPointerIndex = (event.getAction()
                            & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    int activePointIndex = event.getPointerId(upPointerIndex);
                    // Only the lifting of the finger that drives the drag ends it; other fingers
                    // lifting are ignored.
                    if (activePointIndex == activePointerId) {
                        DuSwipeLog.info("DragCurveGridView",
                                "pointerId == mActivePointerId -- pointerId = "
                                        + activePointIndex
                                        + " -- mActivePointerId = "
                                        + activePointerId);
                        if (removeRegionListener != null && dragging) {
                            removeRegionListener
                                    .onStateChanged(isInsideRegion(x, y), true);
                        }
                        endTouchEvents();
                    }
                    break;
                }
            }

            // Inside this branch the condition holds only for touches outside the inner disc, so
            // GridView never sees touches inside it.
            if (!inContains || !dragActive) {
                handled = super.onTouchEvent(event);
            }
        }
        return handled;

    }

    private boolean isInsideRegion(float x, float y) {
        // True only when a drag is active and the point is inside the inner disc; the
        // remove-region listener receives this result.
        return isWithinRadius(x, y, innerCurveRadius) && dragActive;
    }

    private boolean isWithinRadius(float x, float y, int radius) {
        int distance = 0;

        // Distance is measured from the bottom corner on the current side, using the same corner
        // as the arcs.
        if (this.slideSide == DragSide.LEFT) {
            distance = (int) Math
                    .sqrt(Math.pow((x - 0), 2) + Math.pow((y - viewHeight), 2));
        } else {
            distance = (int) Math.sqrt(Math.pow((x - viewWidth), 2)
                    + Math.pow((y - viewHeight), 2));
        }
        DuSwipeLog.info("DragCurveGridView",
                "diatance = " + distance + " -- mInnerCurveRadius = "
                        + innerCurveRadius);
        // Distance is truncated to an int and compared strictly, so a point exactly on the radius
        // counts as outside.
        return distance < radius;
    }

    /**
     * Starts the drag mode for the currently selected item
     *
     * @param position The position of the item to drag
     */
    private void startDrag(int position) {
        // Runs before anything changes, so a blocked position leaves the view untouched.
        if (steadyListener != null && steadyListener.intercept(position)) {
            return;
        }
        // The position is converted to a child index by subtracting the first visible position.
        View selectedView = getChildAt(position - getFirstVisiblePosition());
        if (selectedView != null) {
            dragItemId = getAdapter().getItemId(position);
            dragDrawable = createDragDrawable(selectedView);
            // The original child is hidden so only the floating bitmap is seen; resetDrag makes
            // every child visible again.
            if (isHoneycombOrLater()) {
                selectedView.setVisibility(View.INVISIBLE);
            }
            dragging = true;
            // The candidate ids are gathered once the dragged id is known, since that id is the
            // one excluded.
            collectReorderIds(dragItemId);
            if (dragListener != null) {
                dragListener.onProgress(position);
            }
        }
    }

    /**
     * Resets all the appropriate fields to a default state while also animating
     * the hover cell back to its correct location.
     */
    private void endTouchEvents() {
        DuSwipeLog.info("DragCurveGridView", "--touchEventsEnded");
        // The dragged item is found again by id because swaps may have moved it to a different
        // child.
        View dragItem = getViewForId(dragItemId);
        if (dragItem != null && dragging) {
            DuSwipeLog.info("DragCurveGridView", "--touchEventsEnded one");
            dragging = false;
            activePointerId = INVALID_POINTER_ID;
            // The drag target becomes the item's current cell, while the drawable keeps its old
            // bounds until the animation moves it there.
            dragBounds.offsetTo(dragItem.getLeft(), dragItem.getTop());
            DuSwipeLog
                    .info("DragCurveGridView",
                            "action up offset to x = "
                                    + (dragItem.getLeft() + halfItemWidth)
                                    + "-- to y ="
                                    + (dragItem.getTop() + halfItemHeight));
            // The animation runs from the bitmap's current bounds to dragBounds over 300 ms, using
            // listeners built around this view.
            animateBackToPosition();

            // The order is written only if animateReorder ran during this gesture; the tag of each
            // SwipeItem in adapter order is stored.
            if (reorderPending) {
                // save favorite items
                List<String> orders = new ArrayList<String>();
                for (int i = 0; i < adapter.getCount(); i++) {
                    Item item = (Item) adapter.getItem(i);
                    if (item instanceof SwipeItem) {
                        orders.add(String.valueOf(item.getTag()));
                    }
                }
                SwipeSharedPref.getInstance().saveFavoriteItems(orders);

                // report reorder times
                if (originalPosition != newPosition) {
                    // Reported only on a net change: dragging from 2 to 4 and back to 2 leaves
                    // originalPosition equal to newPosition, so nothing is counted.
                    StatsReporter.reportNumber(getContext(), "ds_sbs",
                            "ds_sbssap", 1);
                }

                reorderPending = false;
            }
        } else {
            DuSwipeLog.info("DragCurveGridView", "--touchEventsEnded two");
            // With no drag, or no dragged view on screen, the state is cleared without any
            // animation.
            cancelDrag();
        }
    }

    /**
     * Animates the drag drawable back to the bounds of its cell.
     */
    private void animateBackToPosition() {
        GridRectEvaluator evaluator = new GridRectEvaluator(this);
        com.nineoldandroids.animation.ObjectAnimator dragAnimator = com.nineoldandroids.animation.ObjectAnimator.ofObject(dragDrawable, "bounds",
                evaluator, dragBounds);
        dragAnimator.setDuration(300L);
        dragAnimator.addUpdateListener(new GridInvalidateListener(this));
        dragAnimator.addListener(new GridAnimatorListener(this));
        dragAnimator.start();
    }

    /**
     * Clears the drag state and shows all children again.
     */
    final void resetDrag() {
        DuSwipeLog.info("DragCurveGridView", "--total reset");
        // Clearing the ids and the drawable stops dispatchDraw from painting the floating bitmap
        // on the next frame.
        reorderIds.clear();
        dragItemId = -1;
        dragDrawable = null;
        // Calls onDragEnd when wobbling is on and edit mode is still active; otherwise it calls
        // onDragReset.
        if (wobbleInEditMode && dragActive) {
            onDragEnd();
        } else {
            onDragReset(true);
        }
        // Undoes the INVISIBLE set in startDrag, whichever child it was.
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (null != child) {
                child.setVisibility(View.VISIBLE);
            } else {
                DuSwipeLog.warn("DragCurveGridView",
                        "child can`t be null, err occurs");
                continue;
            }
        }
        invalidate();
    }

    /** Enables the view unless it is disabled or locked. */
    final void updateEnabled() {
        // The view stays disabled if either flag is set, so both must be clear before it turns
        // back on.
        setEnabled(!disabledFlag && !lockedFlag);
    }

    private boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean isPreLollipop() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    /** Resets all the appropriate fields to a default state. */
    private void cancelDrag() {
        // resetDrag runs only if a drag actually started, but the pointer id is cleared in every
        // case so later moves are ignored.
        if (dragging) {
            resetDrag();
        }
        dragging = false;
        activePointerId = INVALID_POINTER_ID;
    }

    /**
     * This method determines whether the hover cell has been shifted far enough
     * to invoke a cell swap.
     */
    private void checkReorder() {
        // Swaps are checked at most once per 80 ms after lastMoveTime, which keeps a single move
        // from triggering a chain of swaps.
        if (System.currentTimeMillis() - lastMoveTime > 80) {
            dragView = getViewForId(dragItemId);
            if (dragView == null) {
                return;
            }

            int originPosition = getPositionForView(dragView);
            DuSwipeLog.info("DragCurveGridView",
                    "get mobile view position = " + originPosition);

            // Starting the search at the dragged item's own slot means no swap happens unless some
            // slot is close enough.
            int distance = Integer.MAX_VALUE;
            int resultPostion = originPosition;

            Rect boundsRect = dragDrawable.getBounds();
            int currentCenterX = boundsRect.centerX();
            int currentCenterY = boundsRect.centerY();
            // A slot qualifies only if its center is within half the bitmap's width of the
            // bitmap's center; a 115-pixel bitmap gives 57.
            int detectRadius = boundsRect.width() / 2;

            // The nearest qualifying slot wins: with centers 40 and 50 pixels away, the slot at 40
            // is chosen.
            for (int i = 0; i < itemCount; i++) {
                int positionX = positionPoints.get(i).x;
                int positionY = positionPoints.get(i).y;

                int distanceToItem = (int) Math.sqrt(
                        Math.pow((currentCenterX - (positionX)), 2)
                                + Math.pow((currentCenterY - (positionY)), 2));
                if (distanceToItem < detectRadius && distanceToItem < distance) {
                    distance = distanceToItem;
                    resultPostion = i;
                }
            }

            if (originPosition != resultPostion) {
                DuSwipeLog.info("DragCurveGridView",
                        "need reorder ---orginPosition = " + originPosition
                                + " ---resultPosition =" + resultPostion
                                + "--currentCenterX = " + currentCenterX
                                + "--current centerY = " + currentCenterY);
                ReorderCallback adapter = getAdapterInterface();
                // A swap needs both slots to be swappable per the adapter and the steady listener
                // not to block the target slot.
                if (resultPostion != INVALID_POSITION
                        && adapter.canSwipe(originPosition)
                        && adapter.canSwipe(resultPostion)
                        && ((steadyListener == null)
                                || (!steadyListener.intercept(resultPostion)))) {

                    // moveX holds the pointer's y and moveY its x, so this assignment leaves downX
                    // and downY at the pointer's x and y.
                    downY = moveX;
                    downX = moveY;

                    // Only the first swap of a gesture records originalPosition, while every swap
                    // updates newPosition.
                    if (!reorderPending) {
                        originalPosition = originPosition;
                        newPosition = resultPostion;
                    } else {
                        newPosition = resultPostion;
                    }

                    // A listener type is chosen by platform version, and both are built around
                    // this view.
                    final OffsetListener listener = isPreLollipop()
                            ? new GridPreDrawScheduler(this)
                            : new GridPreDrawDelegate(this);
                    // Ids are gathered again before the adapter changes, so they match the order
                    // before the reorder.
                    collectReorderIds(dragItemId);
                    // The adapter moves the item first, and then the listener is told about the
                    // offset.
                    notifyReorder(originPosition, resultPostion);
                    listener.onOffsetChanged(originPosition, resultPostion);
                } else {
                    // The ids are refreshed when a swap is refused as well, then the method
                    // returns.
                    collectReorderIds(dragItemId);
                    return;
                }
            }
        }
    }

    public void removeDraggedItem() {
        // dragView is whatever checkReorder last found; it stays null until checkReorder has run.
        if (dragView != null) {
            dragDrawable = null;
            int removedPosition = getPositionForView(dragView);
            // Deletion is delegated only when the adapter is a FanMenuAdapter that has a listener;
            // a stat is reported before onItemDelete is called with the position.
            if (DragCurveGridView.this.adapter instanceof FanMenuAdapter) {
                ItemActionListener listener = ((FanMenuAdapter) DragCurveGridView.this.adapter)
                        .getListener();
                if (listener != null) {
                    StatsReporter.reportNumber(getContext(), "ds_sbsdm",
                            "ds_sbsdmo", 1);
                    listener.onItemDelete(removedPosition);
                }
            }
        }
    }

    /**
     * Gets the ID for the view at the given mPosition.
     *
     * @param position The position to get the ID for
     * @return The ID for the view at the given mPosition
     */
    private long getItemIdAt(int position) {
        return getAdapter().getItemId(position);
    }

    public void setSlideSide(DragSide side) {
        // The slot centers depend on the side, so a new layout is requested to move every child.
        this.slideSide = side;
        requestLayout();
    }

    final void animateReorder(int oldPosition, int newPosition) {
        DuSwipeLog.info("DragCurveGridView", "animateReorder old position = "
                + oldPosition + "-- new position = " + newPosition);
        // Marks that the order changed, so endTouchEvents saves it when the finger lifts.
        reorderPending = true;
        // Moving forward shifts the items between the two slots back by one; moving backward
        // shifts them forward by one.
        boolean isForward = newPosition > oldPosition;
        final List<com.nineoldandroids.animation.Animator> resultList = new LinkedList<com.nineoldandroids.animation.Animator>();
        if (isForward) {
            // forward: the item moves toward the end,
            // so the items in between move one slot back
            for (int i = oldPosition; i < newPosition; i++) {
                // Each view starts at the offset of slot i+1 and slides to zero, so it appears to
                // travel from slot i+1 into slot i. For example, slot i at (100, 300) and slot i+1
                // at (180, 250) start it at (+80, -50).
                View view = getViewForId(getItemIdAt(i));
                Point p = positionPoints.get(i);
                Point newPoint = positionPoints.get(i + 1);
                resultList.add(createTranslateSet(view, newPoint.x - p.x, 0f,
                        newPoint.y - p.y, 0f));
            }
        } else {
            // reverse
            for (int i = oldPosition; i > newPosition; i--) {
                // Mirror of the forward case: the view at slot i starts at the offset of slot i-1.
                View view = getViewForId(getItemIdAt(i));
                Point p = positionPoints.get(i);
                Point newPoint = positionPoints.get(i - 1);
                resultList.add(createTranslateSet(view, newPoint.x - p.x, 0f,
                        newPoint.y - p.y, 0f));
            }
        }

        // All shifted items move at once over 300 ms with ease-in and ease-out, and the listener
        // is built around this view.
        com.nineoldandroids.animation.AnimatorSet animSet = new com.nineoldandroids.animation.AnimatorSet();
        animSet.playTogether(resultList);
        animSet.setDuration(300L);
        animSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animSet.addListener(new GridHoverAnimatorListener(this));
        animSet.start();
    }

    private com.nineoldandroids.animation.AnimatorSet createTranslateSet(View view, float fromX, float toX,
            float fromY, float toY) {
        // Both axes animate the view's translation properties, so its layout bounds never change.
        com.nineoldandroids.animation.ObjectAnimator translationX = com.nineoldandroids.animation.ObjectAnimator.ofFloat(view, "translationX",
                fromX, toX);
        com.nineoldandroids.animation.ObjectAnimator translationY = com.nineoldandroids.animation.ObjectAnimator.ofFloat(view, "translationY",
                fromY, toY);
        com.nineoldandroids.animation.AnimatorSet animSet = new com.nineoldandroids.animation.AnimatorSet();
        animSet.playTogether(translationX, translationY);
        return animSet;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // The bitmap is painted after the children, so it floats above all of them.
        if (dragDrawable != null) {
            dragDrawable.draw(canvas);
        }

        // Without a title attribute nothing else is drawn.
        if (titleText == null) {
            return;
        }

        // The title metrics are computed once on the first draw, after the context is available.
        // For example, a 1 dp height of 3 px gives titleRadius = slideMenuHeight - 1.
        if (titleHeight == 0 || titleRadius == 0) {
            titleHeight = DisplayUtils.dpToPx(context, 1);
            titleRadius = slideMenuHeight - titleHeight / 2;
            titleOffset = DisplayUtils.dpToPx(context, 6);
        }

        // Scaling applies to the arc radius here, and to both offsets when the text is drawn.
        int radius = (int) (titleRadius * scale);
        if (titleRadius != 0) {
            if (titlePaint == null) {
                titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                titlePaint.setColor(Color.WHITE);
                titlePaint.setTextSize(DisplayUtils.dpToPx(context, 14));
                // A current page starts with an invisible title, while other pages show it fully
                // opaque.
                if ((stateFlags & FLAG_CURRENT) > 0) {
                    // hide it at first, waiting for animations showing it
                    titlePaint.setAlpha(0);
                } else {
                    titlePaint.setAlpha(255);
                }
                // Half the gap between the quarter-arc length and the text width centers the text:
                // radius 400 gives about 628, so 100-pixel text gets an offset of 264. It is
                // computed only when the paint is created.
                textOffset = (int) (((Math.PI * radius / 2) - titlePaint
                        .measureText(titleText)) / 2);
            }
            if (titlePath == null) {
                titlePath = new Path();
            }
            switch (slideSide) {
                case LEFT: {
                    if (arcRectLeft == null) {
                        // The oval is a circle of the given radius centered on the bottom-left
                        // corner (0, viewHeight).
                        arcRectLeft = new RectF(-radius, viewHeight - radius,
                                radius, radius + viewHeight);
                    } else {
                        arcRectLeft.set(-radius, viewHeight - radius, radius,
                                radius + viewHeight);
                    }
                    // on the left side
                    titlePath.reset();
                    // In Canvas angles, -90 is the top of the circle, and the 90-degree clockwise
                    // sweep ends on the bottom edge, so the text runs from the left edge down and
                    // around.
                    titlePath.addArc(arcRectLeft, -90f, 90f);
                    break;
                }
                case RIGHT: {
                    if (arcRectRight == null) {
                        arcRectRight = new RectF(viewWidth - radius,
                                viewHeight - radius, viewWidth + radius,
                                radius + viewHeight);
                    } else {
                        arcRectRight.set(viewWidth - radius,
                                viewHeight - radius, viewWidth + radius,
                                radius + viewHeight);
                    }
                    // on the right side
                    titlePath.reset();
                    // The sweep goes from -180 (the point on the bottom edge) clockwise to -90
                    // (the point on the right edge), so the text reads from the bottom edge up
                    // toward the right edge.
                    titlePath.addArc(arcRectRight, -180f, 90f);
                    break;
                }
            }
            // The vertical offset is negative, and Android takes negative values as above the
            // path.
            canvas.drawTextOnPath(titleText, titlePath, scale * textOffset,
                    scale * (-titleOffset), titlePaint);
        }
    }

    public void animateIn() {
        // A 500 ms value animation from 0 to 1 with a slight overshoot; the listener built around
        // this view consumes each frame.
        com.nineoldandroids.animation.ValueAnimator alpha = com.nineoldandroids.animation.ValueAnimator.ofFloat(0f, 1f);
        alpha.setInterpolator(new AnticipateOvershootInterpolator(0.1f));
        alpha.setDuration(500L);
        alpha.addUpdateListener(new GridAlphaUpdateListener(this));
        alpha.start();
    }

    public void animateOut() {
        // Children are handled only for the first nine child indices, matching the nine slots.
        for (int i = 0; i < getChildCount(); i++) {
            if (i < 9) {
                final View child = getChildAt(i);
                if (child != null) {
                    AnimationSet set = new AnimationSet(false);
                    AlphaAnimation alphaAnimation = null;
                    // The fill-after flag keeps each child faded out and displaced after its
                    // animation ends.
                    set.setFillAfter(true);
                    alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                    alphaAnimation.setDuration(350);
                    alphaAnimation.setInterpolator(new AccelerateInterpolator());
                    TranslateAnimation translateAnim = null;
                    if (DragSide.LEFT == slideSide) {
                        // On the left, each child travels back toward the bottom-left corner: x
                        // shifts by -(left + halfItemWidth) and y by the distance from its top to
                        // the bottom edge.
                        translateAnim = new TranslateAnimation(0f,
                                -(child.getLeft() + halfItemWidth), 0f,
                                viewHeight - child.getTop());
                    } else if (DragSide.RIGHT == slideSide) {
                        // On the right, each child shifts toward the bottom-right corner by
                        // viewWidth - left in x.
                        translateAnim = new TranslateAnimation(0f,
                                viewWidth - child.getLeft(), 0f,
                                viewHeight - child.getTop());
                    }
                    translateAnim.setDuration(500);
                    translateAnim.setInterpolator(
                            new AnticipateOvershootInterpolator(1.1f));
                    set.addAnimation(alphaAnimation);
                    set.addAnimation(translateAnim);
                    child.startAnimation(set);
                }
            } else {
                break;
            }
        }
        // A 350 ms value animation from 1 to 0 runs next to the child animations, with its own
        // listener built around this view.
        com.nineoldandroids.animation.ValueAnimator alpha = com.nineoldandroids.animation.ValueAnimator.ofFloat(1f, 0f);
        alpha.setInterpolator(new AnticipateOvershootInterpolator(0.1f));
        alpha.setDuration(350L);
        alpha.addUpdateListener(new GridCubicAlphaUpdateListener(this));
        alpha.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach resets the title scale and hides the title on the current page, so it can be
        // shown again.
        this.scale = 1.0f;
        if (titlePaint != null && (stateFlags & FLAG_CURRENT) > 0) {
            titlePaint.setAlpha(0);
        }

        // The next layoutChildren call plays the entrance animation once.
        stateFlags |= FLAG_NEED_ANIM;
    }

    public void setCurrent(boolean current) {
        // Decides whether the title starts hidden and whether the entrance animation plays.
        if (current) {
            stateFlags |= FLAG_CURRENT;
        } else {
            stateFlags &= ~FLAG_CURRENT;
        }
    }

    private void playEntranceAnimation() {
        // Non-current pages skip the entrance animation entirely.
        if ((stateFlags & FLAG_CURRENT) > 0) {
            // screen is the current screen
            for (int i = 0; i < itemCount; i++) {
                if (i < 4) {
                    // Inner items grow from zero for 1500 ms with no delay.
                    startScaleAnimation(getChildAt(i), 1500, 0);
                } else {
                    // Outer items start 100 ms later and run 1400 ms, so every item finishes
                    // together at 1500 ms.
                    startScaleAnimation(getChildAt(i), 1400, 100);
                }
            }
        }
    }

    private void startScaleAnimation(View view, long durationMillis,
            long startOffset) {
        if (view != null) {
            // Scaling from zero is pivoted on the center of each view, so items grow outward from
            // their own centers.
            ScaleAnimation animation = new ScaleAnimation(0f, 1f, 0f, 1f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setInterpolator(new ElasticInterpolator(1500f));
            animation.setDuration(durationMillis);
            animation.setStartOffset(startOffset);
            view.startAnimation(animation);
        }
    }

    private void refreshChildViews() {
        // Each child is rebound by passing it as the convert view, with its child index used as
        // the position.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null) {
                adapter.getView(i, child, this);
            } else {
                DuSwipeLog.warn("DragCurveGridView",
                        "refresh view,child can`t be null, err occurs");
                continue;
            }
        }
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        // While a drag is active, each layout request also posts a runnable built around this view
        // to the main thread. The dragActive check also covers calls made before the handler
        // exists.
        if (dragActive)
            handler.post(new GridDeferredRunnable(this));
    }

    /**
     * This is true only between startDrag and the end or cancel of the drag, unlike isDragActive,
     * which covers the whole of edit mode.
     */
    public boolean isDragInProgress() {
        return dragging;
    }

    /**
     * Prepares the child views after they have changed position due to
     * re-ordering.
     */
    protected abstract void prepareChildren();
}
