/*
 * Plays an animated GIF with android.graphics.Movie inside an ImageView, scaled to fit the measure
 * specs and centred. Each onDraw works out the current frame from the time since the first draw,
 * draws it, and posts the next redraw while the view is visible, so the animation is a
 * self-repeating draw loop driven by the clock. After the set number of loops, finish freezes it
 * on the first or last frame and notifies the listener. When the file does not decode as a Movie,
 * or has zero duration, the ImageView shows it as a plain image instead.
 */
package com.dl.shell.video.gif;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

public class GifView extends ImageView {
    private Movie movie;

    /**
     * Uptime in ms of the first animated draw; 0 means the clock has not started.
     */
    private long startTime;
    /**
     * Position in ms within the Movie that drawFrame shows next.
     */
    private int frameTime;
    /**
     * Factor from Movie pixels to view pixels, chosen in onMeasure.
     */
    private float scale;
    /**
     * offsetX and offsetY centre the scaled Movie inside the laid-out view, in view pixels.
     */
    private float offsetX;
    private float offsetY;
    private int scaledWidth;
    private int scaledHeight;

    /**
     * Loops to play before finishing; -1 plays forever, and with the default of 0 the very first
     * draw already finishes.
     */
    private int loopCount = 0;
    private int loopIndex = 0;
    /**
     * When true, a finished animation rests on the frame at the end of the duration; otherwise it
     * rests on frame 0.
     */
    private boolean holdLastFrame = false;

    private GifFinishListener finishListener;

    private int gifResId;
    private volatile boolean finished;

    /**
     * Gates scheduleRedraw and is updated from layout, visibility and screen-state callbacks, so a
     * hidden view stops requesting frames.
     */
    private boolean visibleToUser = true;

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayer(context, attrs, defStyle);
    }

    @SuppressLint("NewApi")
    private void initLayer(Context context, AttributeSet attrs, int defStyle) {
        // Forces a software layer, so Movie frames are drawn on a software canvas even when the
        // window is hardware accelerated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    public void setGifResource(int resId) {
        gifResId = resId;
        // Unlike setGifPath, this keeps startTime and finished as they were and does not check for
        // zero duration; updateFrameTime's 1000 ms fallback covers that case.
        movie = Movie.decodeStream(getResources().openRawResource(gifResId));
        requestLayout();
    }

    public void setGifPath(String url) {
        finished = false;
        startTime = 0;
        movie = Movie.decodeFile(url);
        // A null or zero-length Movie falls back to ImageView's own URI display. Clearing movie
        // makes onMeasure and onDraw take the superclass paths.
        if (movie == null || movie.duration() == 0) {
            setImageURI(Uri.fromFile(new File(url)));
            movie = null;
        }
        requestLayout();
    }

    public int getGifResource() {
        return gifResId;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Scales the Movie to the largest size the bounded dimensions allow while keeping its
        // aspect ratio. For example, a 200x100 Movie with width exactly 400 and height at most 150
        // gets scaleW 2, but 100*2 = 200 is more than 150, so scale becomes 1.5 and the view
        // measures 300x150. With both modes unspecified, scale stays 1.
        if (movie != null) {
            int movieWidth = movie.width();
            int movieHeight = movie.height();
            int maximumWidth = MeasureSpec.getSize(widthMeasureSpec);

            scale = 1f;
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            if (widthMode != MeasureSpec.UNSPECIFIED || heightMode != MeasureSpec.UNSPECIFIED) {
                int maximumHeight = MeasureSpec.getSize(heightMeasureSpec);
                // An unspecified width gives Float.MAX_VALUE, so the height bound always wins: a
                // height of exactly 50 on a 100-pixel-high Movie gives a scale of 0.5.
                float scaleW = widthMode == MeasureSpec.UNSPECIFIED
                        ? Float.MAX_VALUE : maximumWidth / (float) movieWidth;
                if (heightMode != MeasureSpec.UNSPECIFIED && maximumHeight < movieHeight * scaleW) {
                    scale = maximumHeight / (float) movieHeight;
                } else {
                    scale = scaleW;
                }
            }
            scaledWidth = (int) (movieWidth * scale);
            scaledHeight = (int) (movieHeight * scale);

            setMeasuredDimension(scaledWidth, scaledHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Centres the scaled Movie: a 400-pixel-wide view holding a 300-pixel-wide Movie gets
        // offsetX 50.
        offsetX = (getWidth() - scaledWidth) / 2f;
        offsetY = (getHeight() - scaledHeight) / 2f;
        visibleToUser = getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie != null) {
            // A finished GIF still draws its frozen frame on every redraw but schedules no more
            // frames.
            if (!finished) {
                // The frame time is updated before drawing and the next redraw is posted after, so
                // each frame matches the current clock.
                updateFrameTime();
                drawFrame(canvas);
                scheduleRedraw();
            } else {
                drawFrame(canvas);
            }
        } else {
            super.onDraw(canvas);
        }
    }

    @SuppressLint("NewApi")
    private void scheduleRedraw() {
        // When the view is not visible nothing is posted and the loop stops; a visibility or
        // screen-on callback restarts it. Because the frame comes from the clock, time spent
        // hidden still counts toward the loops.
        if (visibleToUser) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                postInvalidateOnAnimation();
            } else {
                invalidate();
            }
        }
    }

    private void updateFrameTime() {
        long uptimeMillis = SystemClock.uptimeMillis();
        // setGifPath resets startTime, so each GIF starts its own clock on its first draw.
        if (startTime == 0) {
            startTime = uptimeMillis;
        }

        int duration = movie.duration();
        // A zero duration would divide by zero below, so one second is used instead.
        if (duration == 0) {
            duration = 1000;
        }

        // A loop count of -1 keeps the animation running forever.
        loopIndex = (int) ((uptimeMillis - startTime) / (long) duration);
        // For example, with a duration of 1500 ms and loopCount 2: after 2000 ms loopIndex is 1
        // and frameTime is 500; after 3200 ms loopIndex is 2, so the animation finishes.
        if (loopCount != -1 && loopIndex >= loopCount) {
            if (holdLastFrame) {
                frameTime = duration;
            } else {
                frameTime = 0;
            }
            finish();
        } else {
            frameTime = (int) ((uptimeMillis - startTime) % (long) duration);
        }
    }

    /**
     * Idempotent: the listener fires at most once per GIF; setGifPath clears finished.
     */
    public void finish() {
        if (!finished) {
            finished = true;
            invalidate();
            if (finishListener != null) {
                finishListener.onFinished();
            }
        }
    }

    public void setListener(GifFinishListener listener) {
        this.finishListener = listener;
    }

    /**
     * The mode argument is stored as holdLastFrame.
     */
    public void setCount(int loopCount, boolean mode) {
        this.loopCount = loopCount;
        this.holdLastFrame = mode;
    }

    private void drawFrame(Canvas canvas) {
        movie.setTime(frameTime);
        // The scale is applied to the canvas, so the view-pixel offsets are divided by it. An
        // offsetX of 50 at scale 1.5 becomes about 33.3 Movie pixels, which lands back at 50 on
        // screen. restore then removes the scale for later drawing.
        canvas.save(Canvas.MATRIX_SAVE_FLAG);
        canvas.scale(scale, scale);
        movie.draw(canvas, offsetX / scale, offsetY / scale);
        canvas.restore();
    }

    @Override
    @SuppressLint("NewApi")
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);

        // Only a screen that is on counts as visible; scheduleRedraw then restarts the draw loop
        // if needed.
        visibleToUser = (screenState == View.SCREEN_STATE_ON);
        scheduleRedraw();
    }

    @Override
    @SuppressLint("NewApi")
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // The visibility passed in belongs to changedView, which can be this view or one of its
        // ancestors.
        visibleToUser = (visibility == View.VISIBLE);
        scheduleRedraw();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        visibleToUser = (visibility == View.VISIBLE);
        scheduleRedraw();
    }
}
