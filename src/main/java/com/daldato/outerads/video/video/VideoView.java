/*
 * Plays a video URL on a SurfaceView through one lazily created MediaPlayer and tracks a small
 * state machine in the state field. play2 needs the surface to exist, which surfaceCreated
 * records, and starts asynchronous preparation; the prepared event then starts playback through
 * resume2, which also schedules progress ticks on PlayerHandler every 200 ms. pause stops those
 * ticks, and release tears the player down and returns to idle, either on demand or automatically
 * when the surface is destroyed. The adapter listener classes read the package-private callback
 * fields at event time and forward MediaPlayer events to them.
 */
package com.daldato.outerads.video.video;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.daldato.outerads.util.Logger;

import java.io.IOException;

/**
 * Surface view that plays a video through a MediaPlayer.
 */
public class VideoView extends SurfaceView implements SurfaceHolder.Callback {

    private BufferingUpdateCallback bufferingUpdateListener;
    /**
     * Null until the first play2 with a ready surface, and null again after release.
     */
    MediaPlayer player;
    float videoWidth;
    float videoHeight;
    PreparedCallback preparedListener;
    CompletionCallback completionListener;
    ErrorCallback errorListener;
    SeekCompleteCallback seekCompleteListener;
    private String videoUrl;
    PlayProgressCallback playProgressListener;
    private TextureViewDestroyCallback textureViewDestroyListener;
    /**
     * Carries the 200 ms progress ticks; PlayerHandler reads player, state and
     * playProgressListener from this view.
     */
    private PlayerHandler handler = new PlayerHandler(this);
    /**
     * Idle until preparation completes; resume2, pause and seekTo all refuse to act while idle.
     */
    PlayerState state = PlayerState.idle;
    /**
     * Only applied when the player is prepared, so changing it later takes effect at the next
     * preparation.
     */
    boolean looping = false;
    private VideoReleasedCallback releasedListener;
    /**
     * When true, which is the default, a destroyed surface also releases the player.
     */
    private boolean autoReleaseMediaPlayer = true;
    VideoSizeCallback videoSizeChangedListener;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; play2 prepares nothing while it is
     * false.
     */
    private boolean surfaceReady = false;
    private SurfaceCreateCallback surfaceCreateListener;
    private boolean autoPlay = false;

    /**
     * Constructor.
     * @param context activity context
     */
    public VideoView(final Context context) {
        super(context);
        addSurfaceCallback();
    }

    /**
     * Constructor.
     * @param context activity context
     * @param attrs attrs
     */
    public VideoView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        addSurfaceCallback();
    }

    /**
     * Constructor.
     * @param context activity context
     * @param attrs attrs
     * @param defStyle default style
     */
    public VideoView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        addSurfaceCallback();
    }

    /**
     * Registers this view for surface lifecycle events; each constructor calls it so surfaceReady
     * follows the real surface.
     */
    private void addSurfaceCallback() {
        getHolder().addCallback(this);
    }

    /**
     * Play the video.
     * @param url the video url.
     * @return true if preparation of the video was started.
     */
    public boolean play2(final String url) {
        Logger.debug("VideoView", "play()");
        boolean ret = false;
        // A null or empty URL returns false without touching the player.
        if (!TextUtils.isEmpty(url)) {
            // The URL is kept even when the surface is not ready yet.
            this.videoUrl = url;
            // Without a surface, nothing is prepared and false is returned; callers retry after
            // surfaceCreated.
            if (surfaceReady) {
                Uri uri = Uri.parse(videoUrl);
                if (player == null) {
                    initMediaPlayer2();
                } else {
                    // An existing player is paused, stopped and reset back to idle so a new data
                    // source can be set; pause also cancels pending progress ticks.
                    pause();
                    player.stop();
                    player.reset();
                    state = PlayerState.idle;
                }
                // The display is attached before preparation so video frames render on this
                // surface.
                player.setDisplay(getHolder());

                try {
                    player.setDataSource(getContext(), uri);
                    // Preparation is asynchronous and playback starts later through
                    // MediaPreparedListener and resume2, so true only means that preparation
                    // began.
                    player.prepareAsync();
                    ret = true;
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    /**
     * Creates the player once and attaches one adapter per event, each holding this view; a call
     * made while a player already exists does nothing.
     */
    private void initMediaPlayer2() {
        Logger.debug("VideoView", "initMediaPlayer()");
        if (player == null) {
            player = new MediaPlayer();
            state = PlayerState.idle;

            player.setOnVideoSizeChangedListener(new VideoSizeChangedListener(this));

            player.setOnPreparedListener(new MediaPreparedListener(this));

            player.setOnCompletionListener(new CompletionListener(this));

            player.setOnSeekCompleteListener(new SeekCompleteListener(this));

            player.setOnBufferingUpdateListener(new BufferingUpdateListener(this));

            player.setOnErrorListener(new ErrorListener(this));
        }
    }

    /**
     * Resume the playing.
     * @return true if playback was started.
     */
    public boolean resume2() {
        // Starts only when a player exists, is not already playing and has left idle, meaning it
        // is prepared or paused; before onPrepared, state is idle and this returns false.
        boolean ret = false;
        if (player != null) {
            if (!player.isPlaying()) {
                if (state != PlayerState.idle) {
                    player.start();
                    state = PlayerState.playing;
                    // Begins the progress ticks, which PlayerHandler keeps rescheduling while
                    // state stays playing.
                    postProgressUpdate();
                    Logger.debug("VideoView", "resume() MediaPlayerState.playing");
                    ret = true;
                }
            }
        }
        return ret;
    }

    /**
     * Pause the video.
     * @return true if playback was paused.
     */
    public boolean pause() {
        // Acts only on a playing, non-idle player; otherwise it returns false and state is
        // unchanged.
        boolean ret = false;
        if (player != null) {
            if (player.isPlaying()) {
                if (state != PlayerState.idle) {
                    player.pause();
                    state = PlayerState.pause;
                    // Removes pending progress ticks so no position updates arrive while paused.
                    cancelProgressUpdate();
                    ret = true;
                }
            }
        }
        return ret;
    }

    /**
     * Release media player.
     */
    public void release() {
        // Does nothing when there is no player, so repeated calls notify releasedListener at most
        // once per player.
        Logger.debug("VideoView", "releaseMediaPlayer()");
        if (player != null) {
            // Pausing first cancels progress ticks before the player is torn down.
            pause();
            player.stop();
            player.reset();
            player.release();
            // Clearing the reference makes the next play2 build a fresh player through
            // initMediaPlayer2.
            player = null;
            state = PlayerState.idle;

            if (releasedListener != null) {
                releasedListener.onVideoReleased();
            }
        }
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        // Set before the callback runs so a play2 call made from that callback sees the surface as
        // ready.
        this.surfaceReady = true;
        if (surfaceCreateListener != null) {
            surfaceCreateListener.onSurfaceCreated();
        }
    }

    @Override
    public void surfaceChanged(final SurfaceHolder holder, final int format, final int width, final int height) {
        Logger.debug("VideoView", "surfaceChanged() width=" + width + " height=" + height);
    }

    @Override
    public void surfaceDestroyed(final SurfaceHolder holder) {
        // With auto release on, the player is freed and the stored URL dropped, since the display
        // it was attached to is gone.
        if (autoReleaseMediaPlayer) {
            release();
            videoUrl = null;
        }

        if (textureViewDestroyListener != null) {
            textureViewDestroyListener.onTextureViewDestroyed();
        }

        // Cleared last, so play2 is refused until a new surface is created.
        surfaceReady = false;
    }

    /**
     * Set the looping.
     * @param looping looping
     */
    public void setLooping(final boolean looping) {
        this.looping = looping;
    }

    /**
     * Set CompletionListener.
     * @param completionListener callback
     */
    public void setOnCompletionListener(final CompletionCallback completionListener) {
        this.completionListener = completionListener;
    }

    /**
     * Set OnSeekCompleteListener.
     * @param seekCompleteListener call back
     */
    public void setOnSeekCompleteListener(final SeekCompleteCallback seekCompleteListener) {
        this.seekCompleteListener = seekCompleteListener;
    }

    /**
     * Set the play progress callback.
     * @param playProgressListener the callback
     */
    public void setOnPlayProgress(final PlayProgressCallback playProgressListener) {
        this.playProgressListener = playProgressListener;
    }

    /**
     * Set the BufferingUpdateListener.
     * @param bufferingUpdateListener the callback
     */
    public void setOnBufferingUpdateListener(final BufferingUpdateCallback bufferingUpdateListener) {
        this.bufferingUpdateListener = bufferingUpdateListener;
    }

    /**
     * Set the callback invoked when the surface is destroyed.
     * @param textureViewDestroyListener the callback
     */
    public void setOnTexureViewDestroyListener(final TextureViewDestroyCallback textureViewDestroyListener) {
        this.textureViewDestroyListener = textureViewDestroyListener;
    }

    /**
     * Set the media prepared listener.
     * @param preparedListener listener
     */
    public void setOnMediaPreparedListener(final PreparedCallback preparedListener) {
        this.preparedListener = preparedListener;
    }

    /**
     * Set the listener.
     * @param errorListener callback
     */
    public void setOnErrorOcurredListener(final ErrorCallback errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * Schedules the first progress tick 200 ms later, and only when a progress callback is set.
     */
    private void postProgressUpdate() {
        if (playProgressListener != null && handler != null) {
            Message msg = handler.obtainMessage(1);
            handler.sendMessageDelayed(msg, 200);
        }
    }

    /**
     * Removes every pending tick with what 1, which also ends PlayerHandler's self-rescheduling
     * chain.
     */
    private void cancelProgressUpdate() {
        if (handler != null) {
            handler.removeMessages(1);
        }
    }

    /**
     * Set auto release.
     * @param autoReleaseMediaPlayer if true, release if surface destroyed, false execute nothing.
     */
    public void setAutoReleaseMediaPlayer(final boolean autoReleaseMediaPlayer) {
        this.autoReleaseMediaPlayer = autoReleaseMediaPlayer;
    }

    /**
     * Seek to the position.
     * @param progress position
     */
    public void seekTo(final int progress) {
        // Seeking is ignored before preparation completes or after release; the position is in
        // milliseconds, as MediaPlayer.seekTo expects.
        if (player != null && state != PlayerState.idle) {
            player.seekTo(progress);
        }
    }

    /**
     * Set the released listener.
     * @param releasedListener listener
     */
    public void setOnVideoReleasedListener(final VideoReleasedCallback releasedListener) {
        this.releasedListener = releasedListener;
    }

    /**
     * Set on video size.
     * @param videoSizeChangedListener listener
     */
    public void setOnVideoSizeChanged(final VideoSizeCallback videoSizeChangedListener) {
        this.videoSizeChangedListener = videoSizeChangedListener;
    }

    /**
     * Set the surface create listener.
     * @param surfaceCreateListener callback
     */
    public void setOnSurfaceCreateListener(final SurfaceCreateCallback surfaceCreateListener) {
        this.surfaceCreateListener = surfaceCreateListener;
    }

    /**
     * Set the mute mode.
     * @param context activity context
     * @param muted mute
     */
    public void setMute(final Context context, final boolean muted) {
        // Mutes or unmutes the device's music stream through AudioManager rather than just this
        // player, so other audio on that stream is affected too; any exception is printed and
        // ignored.
        if (context != null) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                try {
                    audioManager.setStreamMute(AudioManager.STREAM_MUSIC, muted);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
