package com.lemon.sweetcandy.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.lemon.sweetcandy.DrawableRes;

import java.util.ArrayList;
import java.util.List;

/**
 * The boost animation: the turbine turns while the icons of the boosted apps fly into it, one after
 * another, fading and spinning; then the view is done.
 */
public class MakeCleanView extends View {
    /** Time between two candies' starts, in ms. */
    private static final long CANDY_DELAY = 150;
    /** How long a candy flies, in ms (FlyingCandy). */
    private static final long FLIGHT_TIME = 800;
    /** How long the turbine turns on once the last candy is in, in ms. */
    private static final long FINISH_TIME = 500;

    final List<FlyingCandy> candies = new ArrayList<FlyingCandy>();
    final Point candyCenter = new Point();
    final PointF targetPosition = new PointF();
    int centerX;
    int centerY;
    long currentTime;
    private CleanState state = CleanState.IDLE;
    private Drawable turbine;
    private Runnable doneCallback;

    public MakeCleanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        turbine = context.getResources().getDrawable(DrawableRes.lock_screen_turbine);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2;
        centerY = h / 2;
        targetPosition.set(centerX - candyCenter.x, centerY - candyCenter.y);
    }

    /** Starts the animation with these icons (nulls are skipped); onDone runs at its end. */
    public void start(List<Drawable> icons, Runnable onDone) {
        doneCallback = onDone;
        setState(CleanState.INIT);
        new Thread(new DrawablePrepareTask(this, icons), "MakeCleanView").start();
    }

    public CleanState getState() {
        return state;
    }

    void setState(CleanState newState) {
        state = newState;
        currentTime = System.currentTimeMillis();
        switch (newState) {
            case INIT:
                state = CleanState.ROTATE;
                break;
            case CLEAN:
                // The candies start on a circle around the turbine, one after another.
                float radius = Math.max(centerX, centerY);
                for (int i = 0; i < candies.size(); i++) {
                    FlyingCandy candy = candies.get(i);
                    double angle = 2 * Math.PI * i / candies.size();
                    candy.startPosition.set((float) (targetPosition.x + radius * Math.cos(angle)),
                            (float) (targetPosition.y + radius * Math.sin(angle)));
                    candy.startTime = currentTime + i * CANDY_DELAY;
                }
                postDelayed(new StateTask(CleanState.FINISH),
                        candies.isEmpty() ? 0 : (candies.size() - 1) * CANDY_DELAY + FLIGHT_TIME);
                break;
            case FINISH:
                postDelayed(new StateTask(CleanState.DONE), FINISH_TIME);
                break;
            case DONE:
                if (doneCallback != null) {
                    doneCallback.run();
                }
                break;
            default:
                break;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (state == CleanState.IDLE || state == CleanState.DONE) {
            return;
        }
        currentTime = System.currentTimeMillis();
        int size = Math.min(getWidth(), getHeight()) / 3;
        canvas.save();
        canvas.rotate((currentTime % 1000) * 0.36f, centerX, centerY);
        turbine.setBounds(centerX - size / 2, centerY - size / 2, centerX + size / 2, centerY + size / 2);
        turbine.draw(canvas);
        canvas.restore();
        if (state == CleanState.CLEAN) {
            for (FlyingCandy candy : candies) {
                PointF position = candy.getPosition();
                canvas.save();
                canvas.translate(position.x, position.y);
                canvas.rotate(candy.getRotation(), candyCenter.x, candyCenter.y);
                candy.drawable.setAlpha((int) (255 * candy.getAlpha()));
                candy.drawable.draw(canvas);
                canvas.restore();
            }
        }
        invalidate();
    }

    /** Moves the animation on to its next phase. */
    private class StateTask implements Runnable {
        private final CleanState next;

        StateTask(CleanState next) {
            this.next = next;
        }

        @Override
        public void run() {
            setState(next);
        }
    }
}
