/*
 * ImageView that plays an animated GIF with the platform Movie class, drawing one frame per draw
 * pass and asking for the next pass while visible. setGifPath or setGifResource decodes the movie.
 * onMeasure then scales it to fit the given bounds, onLayout centres it, and onDraw picks the
 * frame from elapsed time. When setCount's play count runs out, finish freezes the frame and
 * notifies the GifListener. A file that cannot be decoded as a movie, or has zero duration, is
 * instead shown as a plain image from its file URI.
 */
package com.daldato.outerads.video.gif;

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
    private int resourceId;
    /**
     * Position within the movie, in milliseconds, that drawFrame shows.
     */
    private int frameTime;
    /**
     * Uptime of the first drawn frame after a new path. 0 means play has not started.
     */
    private long startTime;
    private int scaledWidth;

    /**
     * Factor from movie pixels to view pixels, set in onMeasure and used by drawFrame.
     */
    private float scale;
    /**
     * Offsets in view pixels that centre the movie, set in onLayout.
     */
    private float offsetX;
    private float offsetY;

    /**
     * Set when play ends. Being volatile, a write from any thread is seen by onDraw.
     */
    private volatile boolean finished;
    /**
     * Number of full plays before finishing, where -1 loops forever. With the default 0, the first
     * draw pass already finishes.
     */
    private int repeatCount = 0;
    private int playCount = 0;

    /**
     * When true, the finished view holds the movie's end frame rather than its first frame.
     */
    private boolean holdLastFrame = false;
    private GifListener listener;
    /**
     * Gates scheduleRedraw. It is updated by layout, visibility and screen-state changes.
     */
    private boolean visible = true;

    private int scaledHeight;

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, AttributeSet set) {
        this(context, set, 0);
    }

    public GifView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        initView(context, set, defStyle);
    }

    @SuppressLint("NewApi")
    private void initView(Context context, AttributeSet attrs, int defStyle) {
        if(Build.VERSION.SDK_INT >= 11) {
            this.setLayerType(1, null);
        }
    }

    /**
     * Leaves finished and startTime as they are, unlike setGifPath.
     */
    public void setGifResource(int resId) {
        resourceId = resId;
        movie = Movie.decodeStream(getResources().openRawResource(resourceId));
        requestLayout();
    }

    /**
     * Resets the play state so the new movie starts from its first frame on the next draw.
     */
    public void setGifPath(String gifPath) {
        finished = false;
        startTime = 0L;
        movie = Movie.decodeFile(gifPath);
        // A null or zero-length movie is shown as a still image through the ImageView path. movie
        // is then cleared so that measure and draw fall back to the superclass.
        if(movie == null || movie.duration() == 0) {
            Uri uri = Uri.fromFile(new File(gifPath));
            setImageURI(uri);
            movie = null;
        }
        requestLayout();
    }

    public int getGifResource() {
        return resourceId;
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(movie != null) {
            int imageWidth = movie.width();
            int imageHeight = movie.height();

            scale = 1.0F;
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            // With any size bound the GIF is fitted inside each given limit, keeping aspect ratio; with
            // none it keeps natural size.
            if(widthMode != MeasureSpec.UNSPECIFIED || heightMode != MeasureSpec.UNSPECIFIED) {
                int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
                int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
                // An unbounded width leaves only the height to limit the scale.
                float maxAspect = widthMode == MeasureSpec.UNSPECIFIED
                        ? Float.MAX_VALUE : (float)maxWidth / (float)imageWidth;
                // Example: a 100x50 GIF with width exactly 300 and height at most 100 gives
                // maxAspect 3.0. Since 100 < 50 * 3 = 150, the height limit wins, so scale = 100 /
                // 50 = 2 and the view measures 200x100.
                if(heightMode != MeasureSpec.UNSPECIFIED
                        && maxHeight < (float)imageHeight * maxAspect) {
                    scale = (float)maxHeight / (float)imageHeight;
                } else {
                    scale = maxAspect;
                }
            }

            scaledWidth = (int)((float)imageWidth * scale);
            scaledHeight = (int)((float)imageHeight * scale);

            setMeasuredDimension(scaledWidth, scaledHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Example: a view width of 300 with scaledWidth 200 gives offsetX 50, which centres the
        // movie.
        offsetX = (float)(this.getWidth() - scaledWidth) / 2.0F;
        offsetY = (float)(this.getHeight() - scaledHeight) / 2.0F;
        visible = this.getVisibility() == 0;
    }

    protected void onDraw(Canvas canvas) {
        if(movie != null) {
            // While playing, each pass computes the frame, draws it and asks for another. Once
            // finished, only the held frame is drawn and no further pass is requested.
            if(!finished) {
                updateFrame();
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
        if(visible) {
            // postInvalidateOnAnimation ties the next pass to the display frame on API 16 and
            // above. Older levels invalidate directly.
            if(Build.VERSION.SDK_INT >= 16) {
                this.postInvalidateOnAnimation();
            } else {
                this.invalidate();
            }
        }

    }

    private void updateFrame() {
        long curTime = SystemClock.uptimeMillis();

        if(startTime == 0L) {
            startTime = curTime;
        }

        int duration = movie.duration();
        // A zero duration is treated as one second, so the division and modulo below never divide
        // by zero.
        if(duration == 0) {
            duration = 1000;
        }

        // Example: a duration of 2000 ms with 4500 ms elapsed gives playCount 2. If play is not
        // finished, frameTime is 4500 % 2000 = 500.
        playCount = (int)((curTime - startTime) / (long)duration);

        // With repeatCount 2, the example above finishes here, showing frame time 2000 if
        // holdLastFrame is set and 0 otherwise.
        if(repeatCount != -1 && playCount >= repeatCount) {
            if(holdLastFrame) {
                frameTime = duration;
            } else {
                frameTime = 0;
            }

            finish();
        } else {
            frameTime = (int)((curTime - startTime) % (long)duration);
        }

    }

    /**
     * Acts only on the first call. invalidate draws the final frame and then the listener is told.
     * Callers may also invoke it to stop play early.
     */
    public void finish() {
        if(!finished) {
            finished = true;
            invalidate();
            if(listener != null) {
                listener.onFinished();
            }
        }

    }

    public void setListener(GifListener listener) {
        this.listener = listener;
    }

    /**
     * count is the number of full plays, or -1 to loop. It must be set before the first draw,
     * because the default 0 ends play on the first pass.
     */
    public void setCount(int count, boolean holdLastFrame) {
        repeatCount = count;
        this.holdLastFrame = holdLastFrame;
    }

    private void drawFrame(Canvas canvas) {
        movie.setTime(frameTime);
        // The canvas is scaled for the movie, so the view-pixel offsets are divided by scale to
        // land in the same place. Save and restore keep the scale from affecting later drawing.
        canvas.save(Canvas.MATRIX_SAVE_FLAG);
        canvas.scale(scale, scale);
        movie.draw(canvas, offsetX / scale, offsetY / scale);
        canvas.restore();
    }

    /**
     * Each of these three hooks overwrites visible using only the latest event, then tries to
     * restart redraws.
     */
    @SuppressLint("NewApi")
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        visible = (screenState == View.SCREEN_STATE_ON);
        scheduleRedraw();
    }

    @SuppressLint("NewApi")
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        visible = (visibility == View.VISIBLE);
        scheduleRedraw();
    }

    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        visible = (visibility == View.VISIBLE);
        scheduleRedraw();
    }
}
