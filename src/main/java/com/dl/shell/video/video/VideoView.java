/*
 * Plays a video file on a SurfaceView with one MediaPlayer that it creates on demand and releases
 * along with the surface. play only goes ahead once surfaceCreated has set surfaceReady; it
 * prepares asynchronously, and PreparedAdapter then calls resume to start. The adapters attached
 * in initMediaPlayer forward player events to the callbacks set here. state follows the player:
 * idle until prepared and again after reset or release, otherwise prepare, playing or pause.
 * resume queues a progress message on ProgressHandler after 200 ms, and pause removes it.
 */
package com.dl.shell.video.video;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.daldato.outerads.video.video.BufferingUpdateCallback;
import com.daldato.outerads.video.video.CompletionCallback;
import com.daldato.outerads.video.video.ErrorCallback;
import com.daldato.outerads.video.video.PlayProgressCallback;
import com.daldato.outerads.video.video.PlayerState;
import com.daldato.outerads.video.video.PreparedCallback;
import com.daldato.outerads.video.video.SeekCompleteCallback;
import com.daldato.outerads.video.video.SurfaceCreateCallback;
import com.daldato.outerads.video.video.TextureViewDestroyCallback;
import com.daldato.outerads.video.video.VideoReleasedCallback;
import com.daldato.outerads.video.video.VideoSizeCallback;
import com.dl.shell.scenerydispatcher.log.SceneLog;

import java.io.IOException;

public class VideoView extends SurfaceView implements SurfaceHolder.Callback {

    CompletionCallback completionListener;
    SeekCompleteCallback seekCompleteListener;
    PlayProgressCallback playProgressListener;
    private BufferingUpdateCallback bufferingListener;
    private TextureViewDestroyCallback textureDestroyListener;
    PreparedCallback preparedListener;
    ErrorCallback errorListener;
    private SurfaceCreateCallback surfaceCreatedListener;

    private VideoReleasedCallback videoReleasedListener;
    private ProgressHandler progressHandler = new ProgressHandler(this);

    MediaPlayer mediaPlayer;
    /**
     * Guards resume, pause and seekTo: while state is idle, calls that need a prepared player are
     * ignored.
     */
    PlayerState state = PlayerState.idle;
    boolean looping = false;
    float videoWidth;
    float videoHeight;

    /**
     * When true, losing the surface releases the player and forgets dataSource.
     */
    private boolean autoRelease = true;

    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; play does nothing without it.
     */
    private boolean surfaceReady = false;
    private boolean playRequested = false;

    VideoSizeCallback videoSizeListener;

    private String dataSource;

    public VideoView(Context context) {
        super(context);
        addSurfaceCallback();
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addSurfaceCallback();
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addSurfaceCallback();
    }

    private void addSurfaceCallback() {
        getHolder().addCallback(this);
    }

    public boolean play(String url) {
        SceneLog.verbose("VideoView", "play()");
        boolean actionPlay = false;
        // An empty url returns false and keeps the previous dataSource.
        if (!TextUtils.isEmpty(url)) {
            this.dataSource = url;
            // Without a surface the url is stored but not prepared, and play returns false.
            if (surfaceReady) {

                Uri uri = Uri.parse(dataSource);
                if (mediaPlayer == null) {
                    initMediaPlayer();
                } else {
                    pause();
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    state = PlayerState.idle;
                }
                mediaPlayer.setDisplay(getHolder());
                try {
                    mediaPlayer.setDataSource(getContext(), uri);
                    // prepareAsync returns at once and playback begins in PreparedAdapter, so true
                    // means preparing has started, not that video is playing.
                    mediaPlayer.prepareAsync();
                    actionPlay = true;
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
        return actionPlay;
    }


    private void initMediaPlayer() {
        SceneLog.verbose("VideoView", "initMediaPlayer()");
        // Listeners are attached only when a player is created, so each MediaPlayer gets them
        // once.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            state = PlayerState.idle;
            mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeAdapter(this));
            mediaPlayer.setOnPreparedListener(new PreparedAdapter(this));
            mediaPlayer.setOnCompletionListener(new CompletionAdapter(this));
            mediaPlayer.setOnSeekCompleteListener(new SeekCompleteAdapter(this));
            mediaPlayer.setOnBufferingUpdateListener(new BufferingAdapter(this));
            mediaPlayer.setOnErrorListener(new ErrorAdapter(this));
        }
    }

    public boolean resume() {
        boolean actionResume = false;
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            // An idle player has no prepared data, so starting is skipped and false is returned.
            if (state == PlayerState.idle) {
                return actionResume;
            }
            mediaPlayer.start();
            state = PlayerState.playing;
            actionResume = true;
            // Each successful resume queues one progress message.
            startProgressTimer();
            SceneLog.verbose("VideoView", "resume() MediaPlayerState.playing");
        }
        return actionResume;
    }

    public boolean pause() {
        boolean actionPause = false;
        // Returns false when there is no player, the player is not playing, or state is idle.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            if (state == PlayerState.idle) {
                return actionPause;
            }
            mediaPlayer.pause();
            state = PlayerState.pause;
            actionPause = true;
            stopProgressTimer();
        }
        return actionPause;
    }

    public void release() {
        SceneLog.verbose("VideoView", "releaseMediaPlayer()");

        if (mediaPlayer != null) {
            // pause runs first so the progress message is removed. A second release finds
            // mediaPlayer null and does nothing, and the listener is not called again.
            pause();
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            state = PlayerState.idle;
            if (videoReleasedListener != null) {
                videoReleasedListener.onVideoReleased();
            }
        }

    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // surfaceReady is set before the listener runs, so the listener can call play from inside
        // the callback.
        surfaceReady = true;
        if (surfaceCreatedListener != null) {
            surfaceCreatedListener.onSurfaceCreated();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        SceneLog.verbose("VideoView", "surfaceChanged() width=" + width + " height=" + height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // With auto release off, the player and dataSource survive the surface being destroyed.
        if (autoRelease) {
            release();
            dataSource = null;
        }
        if (textureDestroyListener != null) {
            textureDestroyListener.onTextureViewDestroyed();
        }
        // Cleared last, after the destroy listener has run.
        surfaceReady = false;
    }


    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setOnCompletionListener(CompletionCallback l) {
        this.completionListener = l;
    }

    public void setOnSeekCompleteListener(SeekCompleteCallback l) {
        this.seekCompleteListener = l;
    }

    public void setOnPlayProgress(PlayProgressCallback l) {
        this.playProgressListener = l;
    }

    public void setOnBufferingUpdateListener(BufferingUpdateCallback l) {
        this.bufferingListener = l;
    }

    public void setOnTexureViewDestroyListener(TextureViewDestroyCallback l) {
        this.textureDestroyListener = l;
    }

    public void setOnMediaPreparedListener(PreparedCallback l) {
        this.preparedListener = l;
    }

    public void setOnErrorOcurredListener(ErrorCallback l) {
        this.errorListener = l;
    }

    private void startProgressTimer() {
        if (playProgressListener != null && progressHandler != null) {
            // Message code 1 is the one stopProgressTimer removes, and nothing is queued when no
            // progress listener is set.
            Message msg = progressHandler.obtainMessage(1);
            progressHandler.sendMessageDelayed(msg, 200);
        }

    }

    private void stopProgressTimer() {
        if (progressHandler != null) {
            progressHandler.removeMessages(1);
        }
    }

    public void setAutoReleaseMediaPlayer(boolean autoReleaseMediaPlayer) {
        this.autoRelease = autoReleaseMediaPlayer;
    }

    public void seekTo(int position) {
        // Ignored before prepare and after release, when state is idle.
        if (mediaPlayer != null && state != PlayerState.idle) {
            mediaPlayer.seekTo(position);
        }
    }

    public void setOnVideoReleasedListener(VideoReleasedCallback videoReleasedListener) {
        this.videoReleasedListener = videoReleasedListener;
    }

    public void setOnVideoSizeChanged(VideoSizeCallback l) {
        this.videoSizeListener = l;
    }

    public void setOnSurfaceCreateListener(SurfaceCreateCallback l) {
        this.surfaceCreatedListener = l;
    }

    /**
     * Mutes or unmutes the whole music stream through AudioManager, not just this player. A null
     * context does nothing, and any exception is printed.
     */
    public void setMute(Context context, boolean mute) {
        if (context != null) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                try {
                    audioManager.setStreamMute(AudioManager.STREAM_MUSIC, mute);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
