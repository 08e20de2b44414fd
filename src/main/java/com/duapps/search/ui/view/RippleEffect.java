/*
 * Draws a press ripple for a host view whose touch events and canvas must be passed to
 * onTouchEvent and draw. A down event sets up a tint that fades in and a circle that grows from
 * the touch point while drifting toward the horizontal center. The per-frame steps come from a
 * duration scaled to the view's share of the screen width. Each draw advances one step and
 * invalidates the view to get the next frame. Up, cancel or leaving the view reverses the fade,
 * and a click requested through requestRelease is delivered only after the fade-out ends. Touches
 * on a clickable child start no ripple.
 */
package com.duapps.search.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;

public class RippleEffect {

    /**
     * Static, so the 200 ms double-tap guard in requestRelease applies across every RippleEffect
     * instance.
     */
    private static long lastTapTime = 0;
    /**
     * Looked up once on the first down event of any instance and then cached for all of them.
     */
    private static int screenWidth = 0;
    private Paint paint;
    final View view;
    private boolean active;
    private int color = 0;
    private int rippleColor = 0;
    private float targetAlpha;
    /**
     * Alpha, center and radius velocities are amounts added on each draw call, not per unit of
     * time.
     */
    private float alphaVelocity;
    private float centerX;
    private float targetX;
    private float velocityX;
    private float centerY;
    private float radius;
    private float radiusVelocity;
    private float maxRadius;
    private float alpha;
    private boolean releasePending;
    private boolean enabled = true;
    private int width;
    private int height;
    private int duration;
    private int reverseDuration;
    private int expandDuration;
    private float cornerRadius;
    private RectF bounds;
    private boolean useFixedDuration = false;
    private Runnable delayedStart;
    /**
     * Duration in ms used in place of the width-based one while useFixedDuration is true.
     */
    private int fixedDuration = 800;

    public RippleEffect(View view2) {
        // Making the host clickable ensures it receives the full down/up sequence that drives the
        // ripple.
        view2.setClickable(true);
        view = view2;
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public static void triggerItemClick(RippleEffect rippleEffect) {
        rippleEffect.performItemClick();
    }

    /**
     * Returns true when (x, y), relative to viewGroup, falls strictly inside a visible clickable
     * descendant. A nested group counts only through its own children, and coordinates are shifted
     * by the group's left and top at each level. Points on an edge never match because the
     * comparisons are strict.
     */
    private boolean hitTestChildren(ViewGroup viewGroup, float x, float y) {
        for (int i = 0, count = viewGroup.getChildCount(); i < count; i++) {
            View child = viewGroup.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                if ((child instanceof ViewGroup)) {
                    if ((x < child.getRight()) && (x > child.getLeft()) && (y < child.getBottom())
                        && (y > child.getTop()) && hitTestChildren((ViewGroup) child,
                        x - child.getLeft(), y - child.getTop())) {
                        return true;
                    }
                } else if (child.isClickable() && (x < child
                    .getRight()) && (x > child.getLeft()) && (y < child.getBottom())
                    && (y > child.getTop())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static View getView(RippleEffect rippleEffect) {
        return rippleEffect.view;
    }

    private void reverseRipple() {
        if (!active) {
            return;
        }

        // alphaVelocity stays positive after alpha is clamped at its target and turns negative
        // only here, so the reversal happens once per gesture.
        if (alphaVelocity > 0) {
            // Target alpha has not been reached yet.
            alpha = 0.1f;
            alphaVelocity = -alphaVelocity;
            targetAlpha = 0;
            // Velocities are rescaled to the shorter reverse duration: with duration 1000 and
            // reverseDuration 300, each step grows by 1000 / 300 ≈ 3.33.
            velocityX = velocityX * duration / reverseDuration;
            radiusVelocity = radiusVelocity * duration / reverseDuration;
        }
    }

    private void performItemClick() {
        try {
            final View parent = (View) view.getParent();
            // The click goes to the parent's item listener only when the host is a row of an
            // AdapterView; otherwise nothing happens, and any exception is printed and swallowed.
            if (parent instanceof AdapterView) {
                AdapterView adapterView = ((AdapterView) parent);
                final int position = adapterView.getPositionForView(view);
                AdapterView.OnItemClickListener listener = adapterView.getOnItemClickListener();

                if (listener != null) {
                    listener.onItemClick(adapterView, view, position,
                        adapterView.getItemIdAtPosition(position));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setRippleColor(int rippleColor) {
        this.rippleColor = rippleColor;
    }

    public final void draw(Canvas canvas) {
        if (!active || !enabled) {
            return;
        }
        // Drawing happens only between a down event and the end of the fade-out. The scroll offset
        // is added so the ripple stays over the visible area.
        canvas.save();
        int scrollX = view.getScrollX();
        int scrollY = view.getScrollY();

        if (scrollX != 0 || scrollY != 0) {
            canvas.translate(scrollX, scrollY);
        }

        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(color);
        if (cornerRadius == 0) {
            paint.setAlpha((int) (alpha * 255));
            canvas.drawRect(0, 0, width, height, paint);
        } else {
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
        }

        // Alpha moves one step per frame. On the way out, reaching the target ends the ripple, and
        // a requested click is posted to the view once the fade is done.
        alpha += alphaVelocity;
        if (alphaVelocity < 0) {
            if (alpha < targetAlpha) {
                alpha = targetAlpha;
                active = false;
                // 淡出动画结束后再触发点击事件
                if (releasePending) {
                    view.post(new DelayedClickRunnable(this, this));
                    releasePending = false;
                }
            }
        } else if (alpha > targetAlpha) {
            alpha = targetAlpha;
        }

        if (cornerRadius == 0) {
            paint.setColor(rippleColor);
            canvas.drawCircle(centerX, centerY, radius, paint);
        } else {
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
            // With rounded corners, the circle is drawn into a separate layer that holds a white
            // rounded rect. SRC_IN keeps only the circle pixels that overlap that rect, which
            // clips the ripple to the rounded shape.
            int cnt = canvas.saveLayer(bounds, paint, Canvas.ALL_SAVE_FLAG);
            paint.setColor(0xFFFFFFFF);
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);

            paint.setColor(rippleColor);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawCircle(centerX, centerY, radius, paint);
            canvas.restoreToCount(cnt);
        }

        // The center drifts toward targetX and is clamped so it never overshoots.
        centerX += velocityX;
        if (velocityX < 0) {
            if (centerX < targetX) {
                centerX = targetX;
            }
        } else if (centerX > targetX) {
            centerX = targetX;
        }

        radius += radiusVelocity;
        if (radius > maxRadius) {
            radius = maxRadius;
        }

        canvas.restore();
        // Invalidating on every draw keeps the animation running; once active is false the next
        // draw returns early and the loop stops.
        view.invalidate();
    }

    public final void onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                onTouchCancel();
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp();
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            default:
                // Any other action clears fixed-duration mode.
                useFixedDuration = false;
        }
    }

    private void onTouchDown(MotionEvent event) {
        if (releasePending // 命令要求释放时,不再开启动画回合
            || !view.isEnabled()
            // 当击中到子View时，不进行扩散
            || (view instanceof ViewGroup && hitTestChildren((ViewGroup) view, event.getX(),
            event
                .getY()))
            ) {
            return;
        }
        active = true;
        centerY = event.getY();
        // 避免每次都查询
        if (screenWidth == 0) {
            final WindowManager wm = (WindowManager) view.getContext()
                .getSystemService(
                    Context.WINDOW_SERVICE);
            screenWidth = wm.getDefaultDisplay().getWidth();
        }

        width = view.getWidth();
        height = view.getHeight();
        if (bounds == null) {
            bounds = new RectF(0, 0, width, height);
        }

        // A view half the screen wide gets 2000 × 0.5 = 1000 ms, and a full-width view gets 2000
        // ms. A 300 px view on a 1080 px screen computes 555 ms, which is raised to 1000.
        if (!useFixedDuration) {
            // 根据View宽度占屏幕宽度的比例计算动画时长，最短为1秒
            duration = (int) (2000f * width / screenWidth);
            if (duration < 1000) {
                duration = 1000;
            }
        } else {
            duration = fixedDuration;
        }
        // 回滚和展开动画放慢
        reverseDuration = 300;
        expandDuration = 400;

        centerX = event.getX();
        // 扩散X轴动画较快结束
        targetX = width >> 1;
        // Per-frame step that covers the distance to the center in duration / 20 frames: on a 1080
        // px wide view touched at x = 100 with duration 2000, targetX is 540 and each step is 20 ×
        // 440 / 2000 = 4.4 px, about 100 frames.
        velocityX = 20 * (targetX - centerX) / duration;

        radius = 0;
        // maxRadius is the distance from the point (width / 2, centerY) to the farther corners,
        // times 1.5. Those are the top corners for a touch in the lower half and the bottom
        // corners otherwise. For example, a 1080 × 200 view touched at y = 150 gives √(540² +
        // 150²) ≈ 560.4, and 1.5 times that is ≈ 840.7.
        if (centerY >= (height >> 1)) {
            maxRadius = (float) Math.sqrt(Math.pow(width >> 1, 2) + Math.pow(centerY, 2));
            maxRadius *= 1.5;
        } else {
            maxRadius = (float) Math.sqrt(Math.pow(width >> 1, 2) + Math.pow(height - centerY, 2));
            maxRadius *= 1.5;
        }
        // 扩散半径
        radiusVelocity = 20 * (maxRadius - radius) / duration;

        alpha = 0;
        targetAlpha = 0.1f;
        // Alpha rises by 2 / 400 = 0.005 per frame, so it reaches the 0.1 target after 20 frames.
        alphaVelocity = 2f / expandDuration;

        // 延时100ms开始动画，当快速滑动时将不出现点击效果
        delayedStart = new InvalidateRunnable(this);
        // delayedStart is kept so that leaving the view or cancelling can remove it before it
        // runs.
        view.postDelayed(delayedStart, 100);
    }

    private void onTouchMove(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Moves that stay within the view's bounds, edges included, leave the ripple running;
        // leaving the bounds cancels it the same way ACTION_CANCEL does.
        if (x >= 0 && x <= width && y >= 0 && y <= height) {
            return;
        }
        reverseRipple();
        view.removeCallbacks(delayedStart);
        delayedStart = null;
        active = false;
        releasePending = false;
    }

    private void onTouchCancel() {
        reverseRipple();
        view.removeCallbacks(delayedStart);
        delayedStart = null;
        active = false;
        releasePending = false;
    }

    private void onTouchUp() {
        // Up only starts the fade-out; the click itself comes from requestRelease and is delivered
        // when draw finishes the fade.
        reverseRipple();
    }

    public final boolean isActive() {
        return active;
    }

    public final void requestRelease() {
        // 防止快速点击两次造成同一个点击事件被响应两次
        final long tapTime = System.currentTimeMillis();
        // A release within 200 ms of the previous accepted one is ignored, so a quick double tap
        // yields one click.
        if (Math.abs(tapTime - lastTapTime) > 200) {
            lastTapTime = tapTime;
            releasePending = true;
        }
    }

    public void setSize(int w, int h) {
        this.width = w;
        this.height = h;
        // onTouchDown creates bounds only when none exist, so size changes after the first touch
        // must go through here to keep the rounded-corner clip correct.
        if (bounds == null) {
            bounds = new RectF(0, 0, width, height);
        } else {
            bounds.set(0, 0, width, height);
        }
    }

}
