/*
 * Shows three shortcut icons grouped in one bottom corner, along with a close button, a remove
 * icon and a red quarter-circle wedge in that corner. setSlideSide chooses the corner and the
 * order of slideViews. selectItem, onSlide and animateSwap then scale and fade those views so the
 * selected position is at 1.4x and opaque while the others sit at 1.0x and 0.75 alpha. Clicking an
 * icon reports the move to the toggle listener and animates the swap. Clicking close stops the
 * swipe trigger, and setRippleEnable animates the wedge radius. setSlideSide must run before any
 * click or any draw with a non-zero arcRadius, because both switch on slideSide.
 */
package com.daldato.lazyswipe.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.daldato.lazyswipe.DimenResourceIds;
import com.daldato.lazyswipe.DrawableResources;
import com.daldato.lazyswipe.IdRes;
import com.daldato.lazyswipe.LayoutRes;
import com.daldato.lazyswipe.SwipeManager;
import com.daldato.lazyswipe.util.ElasticInterpolator;
import com.daldato.lazyswipe.util.StatsReporter;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class SlideInstructView extends FrameLayout implements View.OnClickListener {
    private Resources resources;
    private View closeLayout;
    private View closeIcon;
    /**
     * Position in slideViews of the enlarged item. Within this file only selectItem writes it.
     */
    int selectedIndex;
    /**
     * Position in slideViews of the icon that was last clicked.
     */
    private int targetIndex;
    private DragSide slideSide;
    private View recentImage;
    private View favoriteImage;
    private View toolsImage;
    /**
     * Icons in on-screen order for the current side. The indices given to selectItem, onSlide and
     * animateSwap refer to this list.
     */
    private List<View> slideViews;
    private FloatHelperCallback toggleListener;
    /**
     * Applied to the canvas in dispatchDraw so the wedge and the scaled children are drawn with
     * anti-aliasing and bitmap filtering.
     */
    private DrawFilter drawFilter;
    private ImageView removeIcon;
    private int viewWidth;
    private int viewHeight;
    private float selectedScale;
    private float adjacentScale;
    /**
     * Gap between the selected scale and the normal scale, equal to 1.4f - 1.0f computed in float.
     */
    private float scaleRange = 0.39999998F;
    /**
     * Gap between the selected alpha of 1.0 and the normal alpha of 0.75.
     */
    private float alphaRange = 0.25f;
    private int iconHalfHeight;
    private int iconHalfWidth;
    private boolean rippleEnabled;
    /**
     * A new animator is created on each change in setRippleEnable, and its listener receives this
     * view.
     */
    private ValueAnimator rippleAnimator;
    private float rippleRadius;
    private Paint arcPaint;
    private RectF arcRect;
    /**
     * Largest wedge radius: the smaller of width and height, so a quarter circle drawn from the
     * corner stays inside the view. It is 0 until the first size change.
     */
    private float maxRippleRadius;
    /**
     * Current wedge radius read by dispatchDraw. A value of 0 means no wedge is drawn.
     */
    float arcRadius;

    public SlideInstructView(Context context) {
        super(context);
        initFromContext(context);
    }

    public SlideInstructView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromContext(context);
    }

    private void initFromContext(Context context) {
        resources = getResources();
        // Half of the recent icon's bitmap size becomes the scale pivot for all three icons. The
        // cast assumes this resource is a bitmap drawable.
        Bitmap recentBmp = ((BitmapDrawable) getResources().getDrawable(DrawableResources.recent_icon)).getBitmap();
        iconHalfWidth = recentBmp.getWidth() / 2;
        iconHalfHeight = recentBmp.getHeight() / 2;

        inflate(context, LayoutRes.slide_instruct_view_layout, this);

        // Clears no flags and adds anti-aliasing and bitmap filtering to every paint used on the
        // canvas.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        initPaint();
    }

    private void initPaint() {
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Opaque red fill for the wedge.
        arcPaint.setColor(0xFFFF5F5F);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        recentImage = findViewById(IdRes.recent_image);
        recentImage.setOnClickListener(this);
        favoriteImage = findViewById(IdRes.favorite_image);
        favoriteImage.setOnClickListener(this);
        toolsImage = findViewById(IdRes.tools_image);
        toolsImage.setOnClickListener(this);

        closeLayout = findViewById(IdRes.instruct_close_layout);
        closeIcon = closeLayout.findViewById(IdRes.instruct_close_icon);
        closeLayout.setOnClickListener(this);

        removeIcon = (ImageView) findViewById(IdRes.instruct_remove_icon);

        // The default order matches the left side. setSlideSide rebuilds the list.
        slideViews = new ArrayList<>();

        slideViews.add(recentImage);
        slideViews.add(favoriteImage);
        slideViews.add(toolsImage);

        // Pivots are set before any scaling, so each icon grows about the point half an icon's
        // width and height from its top-left corner.
        resetScales();

        enableHardwareLayers();
    }

    @SuppressLint("NewApi")
    private void enableHardwareLayers() {
        // Each direct child gets its own hardware layer, so scale and alpha changes don't force
        // its content to be redrawn.
        for (int idx = 0; idx < getChildCount(); idx++) {
            View child = getChildAt(idx);
            if (child != null) {
                child.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        }
    }

    private void resetScales() {
        for (int idx = 0; idx < slideViews.size(); idx++) {
            View v = slideViews.get(idx);
            ViewHelper.setPivotX(v, iconHalfWidth);
            ViewHelper.setPivotY(v, iconHalfHeight);
        }
    }

    public void selectItem(int index) {
        // Returns quietly if the icon list doesn't exist yet or is empty.
        if (slideViews == null || slideViews.size() == 0) {
            return;
        }

        selectedScale = 1.4f;
        // An index outside the list leaves every icon at normal scale and alpha.
        selectedIndex = index;

        for (int idx = 0; idx < slideViews.size(); idx++) {
            View v = slideViews.get(idx);
            float scale = (idx == index ? 1.4f : 1.0f);
            float alpha = (idx == index ? 1.0f : 0.75f);

            ViewHelper.setScaleX(v, scale);
            ViewHelper.setScaleY(v, scale);
            ViewHelper.setAlpha(v, alpha);
        }
    }

    public void onSlide(int index, float degree) {
        // Throws if index is outside slideViews, so the list must already be populated.
        View selectedView = slideViews.get(index);
        // At zero degrees only the selected icon is restored. The adjacent icon keeps whatever a
        // previous call gave it.
        if (degree == 0) {
            if (selectedView != null) {
                ViewHelper.setScaleX(selectedView, 1.4f);
                ViewHelper.setScaleY(selectedView, 1.4f);
                ViewHelper.setAlpha(selectedView, 1.0f);
            }

            return;
        }

        int adjacentIndex = findAdjacentIndex(index, degree);
        View adjacentView = slideViews.get(adjacentIndex);

        // A 90 degree turn completes the hand-over to the adjacent item
        float rate = Math.abs(degree) / 90;
        // At 45 degrees rate is 0.5, which gives both icons scale 1.2 and alpha 0.875. At 90
        // degrees they have fully traded places. The rate is not clamped, so 180 degrees would
        // scale the selected icon to 0.6.
        selectedScale = 1.4f - scaleRange * rate;
        adjacentScale = 1.0f + scaleRange * rate;

        float selectedAlpha = 1.0f - alphaRange * rate;
        float adjacentAlpha = 0.75f + alphaRange * rate;

        ViewHelper.setScaleX(selectedView, selectedScale);
        ViewHelper.setScaleY(selectedView, selectedScale);
        ViewHelper.setAlpha(selectedView, selectedAlpha);

        ViewHelper.setScaleX(adjacentView, adjacentScale);
        ViewHelper.setScaleY(adjacentView, adjacentScale);
        ViewHelper.setAlpha(adjacentView, adjacentAlpha);
    }

    /**
     * Positive degrees move to the previous position and negative degrees to the next, both
     * wrapping around. With three icons, index 0 at +30 gives 2 and index 2 at -30 gives 0.
     */
    private int findAdjacentIndex(int curSlideIndex, float degree) {
        int toSlideIndex;
        if (degree > 0) {
            int nextSlideIndex = curSlideIndex - 1;
            if (nextSlideIndex < 0) {
                toSlideIndex = slideViews.size() - 1;
            } else {
                toSlideIndex = nextSlideIndex;
            }
        } else if (degree < 0) {
            int nextSlideIndex = curSlideIndex + 1;
            if (nextSlideIndex > (slideViews.size() - 1)) {
                toSlideIndex = 0;
            } else {
                toSlideIndex = nextSlideIndex;
            }
        } else {
            toSlideIndex = curSlideIndex;
        }

        return toSlideIndex;
    }

    /**
     * Each animation starts from the view's current scale and alpha, so a swap that begins
     * mid-slide continues from where onSlide left it instead of jumping.
     */
    public void animateSwap(int fromIndex, int toIndex, long duration, AnimatorListenerAdapter callback) {
        View from = slideViews.get(fromIndex);
        ObjectAnimator fromScaleX = ObjectAnimator.ofFloat(from, "scaleX", new float[]{ViewHelper.getScaleX(from), 1.0F});
        ObjectAnimator fromScaleY = ObjectAnimator.ofFloat(from, "scaleY", new float[]{ViewHelper.getScaleY(from), 1.0F});
        ObjectAnimator fromAlpha = ObjectAnimator.ofFloat(from, "alpha", new float[]{ViewHelper.getAlpha(from), 0.75F});

        View to = slideViews.get(toIndex);
        ObjectAnimator toScaleX = ObjectAnimator.ofFloat(to, "scaleX", new float[]{ViewHelper.getScaleX(to), 1.4F});
        ObjectAnimator toScaleY = ObjectAnimator.ofFloat(to, "scaleY", new float[]{ViewHelper.getScaleY(to), 1.4F});
        ObjectAnimator toAlpha = ObjectAnimator.ofFloat(to, "alpha", new float[]{ViewHelper.getAlpha(to), 1.0F});
        // One listener on one animator is enough because the set gives every animator the same
        // duration. The listener receives this view, the caller's callback and the target index.
        toScaleY.addListener(new GuideAnimAdapter(this, callback, toIndex));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(duration);
        // Chaining with() makes all six animators start together.
        animatorSet.play(fromScaleX).with(fromScaleY).with(fromAlpha).with(toScaleX).with(toScaleY).with(toAlpha);

        animatorSet.start();
    }

    @Override
    public void onClick(View view) {
        // The click goes ahead only when no toggle listener is set or the listener reports that it
        // is moving.
        if (view == recentImage || view == favoriteImage || view == toolsImage) {
            if (this.toggleListener != null && !this.toggleListener.isMoving()) {
                return;
            }

            // Each branch produces the clicked icon's position in slideViews: the right side's
            // list is reversed, so there recent is 2 and tools is 0. For any other side value,
            // targetIndex keeps its previous value.
            switch (slideSide) {
                case LEFT:
                    if (view == recentImage) {
                        targetIndex = 0;
                    } else if (view == favoriteImage) {
                        targetIndex = 1;
                    } else if (view == toolsImage) {
                        targetIndex = 2;
                    }
                    break;
                case RIGHT:
                    if (view == recentImage) {
                        targetIndex = 2;
                    } else if (view == favoriteImage) {
                        targetIndex = 1;
                    } else if (view == toolsImage) {
                        targetIndex = 0;
                    }
                    break;
                default:
                    break;
            }
            if (this.toggleListener != null) {
                // The listener hears about the move before the swap animation starts.
                // selectedIndex is not changed here.
                this.toggleListener.onMove(this.selectedIndex, this.targetIndex);
            }

            // A 270 ms swap with no completion callback.
            swapItems(selectedIndex, targetIndex, 270L, null);
        } else if (view == closeLayout) {
            // Records one count for the close button, then stops the trigger through the shared
            // SwipeManager instance.
            StatsReporter.reportNumber(getContext(), "ds_sbs", "ds_sbsccc", 1);
            SwipeManager.getInstance().stopTrigger(true);
        }
    }

    private void swapItems(int fromIndex, int toIndex, long duration, AnimatorListenerAdapter callback) {
        animateSwap(fromIndex, toIndex, duration, callback);
    }

    public void setOnToggleListener(FloatHelperCallback callback) {
        this.toggleListener = callback;
    }

    public void setRemoveDrawable(int drawableId) {
        if (this.removeIcon != null) {
            this.removeIcon.setImageDrawable(this.resources.getDrawable(drawableId));
        }

    }

    public void setRemoveMode(boolean mode) {
        // INVISIBLE keeps each hidden view's layout space, so toggling the mode does not shift the
        // other views.
        if (mode) {
            removeIcon.setVisibility(View.VISIBLE);
            recentImage.setVisibility(View.INVISIBLE);
            favoriteImage.setVisibility(View.INVISIBLE);
            toolsImage.setVisibility(View.INVISIBLE);
            closeLayout.setVisibility(View.INVISIBLE);
        } else {
            removeIcon.setVisibility(View.INVISIBLE);
            recentImage.setVisibility(View.VISIBLE);
            favoriteImage.setVisibility(View.VISIBLE);
            toolsImage.setVisibility(View.VISIBLE);
            closeLayout.setVisibility(View.VISIBLE);
            // Leaving remove mode also shrinks the wedge back to 0.
            setRippleEnable(false);
        }
    }

    public void setSlideSide(DragSide side) {
        slideSide = side;

        // The list is cleared and refilled with the same three views: LEFT gives recent, favorite,
        // tools and RIGHT gives the reverse.
        slideViews.clear();
        switch (side) {
            case LEFT:
                slideViews.add(recentImage);
                slideViews.add(favoriteImage);
                slideViews.add(toolsImage);
                break;
            case RIGHT:
                slideViews.add(toolsImage);
                slideViews.add(favoriteImage);
                slideViews.add(recentImage);
                break;
        }

        FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) recentImage.getLayoutParams();
        FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) favoriteImage.getLayoutParams();
        FrameLayout.LayoutParams lp3 = (FrameLayout.LayoutParams) closeIcon.getLayoutParams();
        FrameLayout.LayoutParams lp4 = (FrameLayout.LayoutParams) closeLayout.getLayoutParams();
        FrameLayout.LayoutParams lp5 = (FrameLayout.LayoutParams) toolsImage.getLayoutParams();
        FrameLayout.LayoutParams lp6 = (FrameLayout.LayoutParams) removeIcon.getLayoutParams();
        // The right side mirrors the left, applying the same horizontal dimensions as right
        // margins with right gravity. lp6 is edited in place without being set back on removeIcon,
        // so its margins only take effect at the next layout pass.
        switch (side) {
            case LEFT:
                lp1.gravity = Gravity.BOTTOM | Gravity.LEFT;
                lp1.leftMargin = resources.getDimensionPixelSize(DimenResourceIds.duswipe_recent_image_margin_left);
                lp2.gravity = Gravity.BOTTOM | Gravity.LEFT;
                lp2.leftMargin = resources.getDimensionPixelSize(DimenResourceIds.duswipe_favorite_image_margin_left);
                lp5.gravity = Gravity.BOTTOM | Gravity.LEFT;
                lp5.leftMargin = resources.getDimensionPixelSize(DimenResourceIds.duswipe_tools_image_margin_left);
                lp3.gravity = Gravity.BOTTOM | Gravity.LEFT;
                lp4.gravity = Gravity.BOTTOM | Gravity.LEFT;
                lp3.leftMargin = resources.getDimensionPixelSize(DimenResourceIds.duswipe_instruct_remove_icon_margin_left);
                lp6.gravity = Gravity.BOTTOM | Gravity.LEFT;
                lp6.leftMargin = resources.getDimensionPixelSize(DimenResourceIds.duswipe_instruct_remove_icon_margin);
                lp6.bottomMargin = resources.getDimensionPixelSize(DimenResourceIds.duswipe_instruct_remove_icon_margin);
                this.closeLayout.setBackgroundResource(DrawableResources.slide_instruct_close_left_btn);
                break;
            case RIGHT:
                lp1.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                lp1.rightMargin = resources.getDimensionPixelSize(DimenResourceIds.duswipe_recent_image_margin_left);
                lp2.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                lp2.rightMargin = resources.getDimensionPixelSize(DimenResourceIds.duswipe_favorite_image_margin_left);
                lp5.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                lp5.rightMargin = resources.getDimensionPixelSize(DimenResourceIds.duswipe_tools_image_margin_left);
                lp3.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                lp4.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                lp3.rightMargin = resources.getDimensionPixelSize(DimenResourceIds.duswipe_instruct_remove_icon_margin_left);
                lp6.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                lp6.rightMargin = resources.getDimensionPixelSize(DimenResourceIds.duswipe_instruct_remove_icon_margin);
                lp6.bottomMargin = resources.getDimensionPixelSize(DimenResourceIds.duswipe_instruct_remove_icon_margin);
                this.closeLayout.setBackgroundResource(DrawableResources.slide_instruct_close_right_btn);
                break;
        }

        // Bottom margins are the same for both sides, so they are set once after the switch.
        lp1.bottomMargin = resources.getDimensionPixelSize(DimenResourceIds.duswipe_recent_image_margin_bottom);
        lp2.bottomMargin = resources.getDimensionPixelSize(DimenResourceIds.duswipe_favorite_image_margin_bottom);
        lp5.bottomMargin = resources.getDimensionPixelSize(DimenResourceIds.duswipe_tools_image_margin_bottom);
        lp3.bottomMargin = resources.getDimensionPixelSize(DimenResourceIds.duswipe_instruct_remove_icon_margin_bottom);
        recentImage.setLayoutParams(lp1);
        favoriteImage.setLayoutParams(lp2);
        toolsImage.setLayoutParams(lp5);
        closeIcon.setLayoutParams(lp3);
        closeLayout.setLayoutParams(lp4);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // On the first attach the height is still 0, and onSizeChanged starts the entry animation
        // instead. A later re-attach, with the size already known, replays it here.
        if (this.viewHeight > 0) {
            this.animateIn();
        }

    }

    private void animateIn() {
        FrameLayout.LayoutParams recentLp = (FrameLayout.LayoutParams) recentImage.getLayoutParams();
        FrameLayout.LayoutParams favoriteLp = (FrameLayout.LayoutParams) favoriteImage.getLayoutParams();
        FrameLayout.LayoutParams toolsLp = (FrameLayout.LayoutParams) toolsImage.getLayoutParams();
        FrameLayout.LayoutParams closeLp = (FrameLayout.LayoutParams) closeIcon.getLayoutParams();
        // Each view starts offset by its own margins toward the corner: with leftMargin 40 and
        // bottomMargin 30 it starts at translation (-40, 30) and springs back to its laid-out
        // place. If no side is set, nothing animates.
        if (DragSide.LEFT == slideSide) {
            slideIn(recentImage, -recentLp.leftMargin, recentLp.bottomMargin);
            slideIn(favoriteImage, -favoriteLp.leftMargin, favoriteLp.bottomMargin);
            slideIn(toolsImage, -toolsLp.leftMargin, toolsLp.bottomMargin);
            slideIn(closeIcon, -closeLp.leftMargin, closeLp.bottomMargin);
        } else if (DragSide.RIGHT == slideSide) {
            slideIn(recentImage, recentLp.rightMargin, recentLp.bottomMargin);
            slideIn(favoriteImage, favoriteLp.rightMargin, favoriteLp.bottomMargin);
            slideIn(toolsImage, toolsLp.rightMargin, toolsLp.bottomMargin);
            slideIn(closeIcon, closeLp.rightMargin, closeLp.bottomMargin);
        }

    }

    private void slideIn(View view, int offsetX, int offsetY) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0F, 1.0F});
        // The fade lasts only 30 ms, while the 1500 ms elastic translations carry the motion.
        alpha.setDuration(30L);
        alpha.setInterpolator(new LinearInterpolator());
        ObjectAnimator transX = ObjectAnimator.ofFloat(view, "translationX", new float[]{offsetX, 0.0F});
        ObjectAnimator transY = ObjectAnimator.ofFloat(view, "translationY", new float[]{offsetY, 0.0F});
        transX.setInterpolator(new ElasticInterpolator(1500.0F));
        transX.setDuration(1500L);
        transY.setInterpolator(new ElasticInterpolator(1500.0F));
        transY.setDuration(1500L);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(transX, transY, alpha);
        set.start();
    }

    @Override
    protected void onSizeChanged(int new_w, int new_h, int old_w, int old_h) {
        super.onSizeChanged(new_w, new_h, old_w, old_h);
        this.viewWidth = new_w;
        this.viewHeight = new_h;
        // The wedge rectangle is centred on the bottom-left corner. dispatchDraw recomputes it
        // every frame for the current side and radius.
        this.arcRect = new RectF(-this.arcRadius, (float) this.viewHeight - this.arcRadius, this.arcRadius, (float) this.viewHeight + this.arcRadius);
        // For a 300 by 200 view, the wedge can grow to a radius of 200.
        this.maxRippleRadius = (float) (this.viewWidth <= this.viewHeight ? this.viewWidth : this.viewHeight);
        // The entry animation replays after every size change.
        animateIn();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Set before anything is drawn so the wedge and the children both use the filter.
        canvas.setDrawFilter(this.drawFilter);
        if (this.arcRadius != 0.0F) {
            // The wedge is drawn before the children, so the icons appear on top of it.
            switch (slideSide) {
                case LEFT:
                    this.arcRect.set(-this.arcRadius, (float) viewHeight - this.arcRadius, this.arcRadius, (float) viewHeight + this.arcRadius);
                    // Sweeping 90 degrees clockwise from -90 (straight up) to 0 (right), with
                    // useCenter true, fills the quarter of the circle that lies inside the view at
                    // the bottom-left corner.
                    canvas.drawArc(this.arcRect, -90.0F, 90.0F, true, this.arcPaint);
                    break;
                case RIGHT:
                    this.arcRect.set((float) viewWidth - this.arcRadius, (float) viewHeight - this.arcRadius, (float) viewWidth + this.arcRadius, (float) viewHeight + this.arcRadius);
                    // Centred on the bottom-right corner, the sweep from -180 (left) to -90 (up)
                    // fills the quarter that lies inside the view there.
                    canvas.drawArc(this.arcRect, -180.0F, 90.0F, true, this.arcPaint);
                    break;
            }
        }
        super.dispatchDraw(canvas);
    }

    public void setRippleEnable(boolean enable) {
        // Repeated calls with the same value do nothing, so an animation already heading to that
        // value is not restarted.
        if (rippleEnabled != enable) {
            rippleEnabled = enable;
            if (rippleAnimator != null) {
                // Cancelling first keeps the old animator from updating the radius alongside the
                // new one.
                rippleAnimator.cancel();
            }
            rippleRadius = enable ? maxRippleRadius : 0.0F;
            // Starting from the current arcRadius lets a reversal midway continue from the present
            // size. If maxRippleRadius is still 0 before layout, enabling animates to 0.
            rippleAnimator = ValueAnimator.ofFloat(arcRadius, rippleRadius);
            rippleAnimator.setDuration(200L);
            rippleAnimator.addUpdateListener(new SlideInstructAnimListener(this));
            rippleAnimator.start();
        }
    }
}
