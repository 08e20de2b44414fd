/*
 * Wraps a VideoView together with a cover image, mute button, seek bar and play/pause button
 * inflated from a layout, and keeps their look in step with the player. startPlayback either
 * prepares the current URL through VideoView.play2 or resumes an already loaded video, while the
 * listener classes bound in bindListeners feed player events back into these views. The loaded
 * flag picks between those two paths and is cleared by setVideoUrl and by the released callback.
 * The selected state of the play/pause and mute buttons mirrors playing and muted, and the click
 * listeners read it to decide which way to toggle.
 */
package com.daldato.outerads.video.video;

import android.content.Context;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.daldato.outerads.ResId;
import com.daldato.outerads.ResLayout;
import com.daldato.outerads.ad.factory.ImageLoaderHelper2;

/**
 * The container contains video and video controller.
 */
public class VideoViewWithController extends FrameLayout {

    VideoView videoView;
    ImageView coverView;
    View muteButton;
    SeekBar seekBar;
    ImageView playPauseButton;
    /**
     * True once play2 has started preparing the current URL; cleared on release or URL change so
     * the next start prepares again.
     */
    boolean loaded = false;
    private String videoUrl;
    /**
     * Set when startPlayback could not prepare for lack of a surface; SurfaceCreateListener then
     * retries.
     */
    boolean playWhenReady = false;
    private VolumeReceiver volumeReceiver;
    /**
     * Prevents registering or unregistering the volume receiver twice.
     */
    private boolean receiverRegistered = false;
    /**
     * Becomes true only once audio was actually muted with a video loaded.
     */
    private boolean muted = false;

    /**
     * Constructor.
     * @param context Activity Context
     */
    public VideoViewWithController(final Context context) {
        super(context);
        init();
    }

    /**
     * Constructor.
     * @param context Activity Context
     * @param attrs attrs
     */
    public VideoViewWithController(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Constructor.
     * @param context Activity Context
     * @param attrs attrs
     * @param defStyle default style
     */
    public VideoViewWithController(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        initViews();

        bindListeners();
    }

    protected void initViews() {
        LayoutInflater.from(getContext()).inflate(ResLayout.outer_grid_video_controller, this);
        ViewGroup parent = (ViewGroup) findViewById(ResId.video_container);

        videoView = new VideoView(getContext());

        // The video view starts at 1x1 pixels; VideoPreparedListener resizes it to fit once the
        // video's dimensions are known.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(1, 1);

        parent.addView(videoView, params);

        coverView = (ImageView) findViewById(ResId.video_cover);

        muteButton = findViewById(ResId.video_mute);

        seekBar = (SeekBar) findViewById(ResId.video_seekBar);

        // Seeking stays disabled until playback starts.
        seekBar.setEnabled(false);

        playPauseButton = (ImageView) findViewById(ResId.play_or_pause);
    }

    private void bindListeners() {
        videoView.setOnPlayProgress(new ProgressListener(this));

        videoView.setOnMediaPreparedListener(new VideoPreparedListener(this));

        videoView.setOnCompletionListener(new VideoCompletionListener(this));

        videoView.setOnVideoReleasedListener(new VideoReleasedListener(this));

        videoView.setOnSurfaceCreateListener(new SurfaceCreateListener(this));

        muteButton.setOnClickListener(new MuteClickListener(this));

        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));

        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
    }

    /**
     * Start playback.
     */
    public void startPlayback() {
        if (!loaded) {
            // The button is hidden while preparation is attempted; SurfaceCreateListener treats
            // this hidden state plus playWhenReady as a pending start.
            playPauseButton.setVisibility(INVISIBLE);
            if (videoView.play2(videoUrl)) {
                coverView.setVisibility(INVISIBLE);
                playPauseButton.setSelected(true);
                playPauseButton.setVisibility(VISIBLE);
                loaded = true;
                seekBar.setEnabled(true);
                // Muting comes after loaded is set, because setMute only mutes audio once loaded
                // is true.
                setMute(true);
                playWhenReady = false;
            } else {
                // play2 fails when the surface is not ready or the URL is empty; the button stays
                // hidden and playback is retried when the surface appears.
                playWhenReady = true;
            }
        } else {
            // Already loaded: only the controls are restored and the prepared or paused player is
            // resumed.
            coverView.setVisibility(INVISIBLE);
            playPauseButton.setVisibility(VISIBLE);
            playPauseButton.setSelected(true);
            seekBar.setEnabled(true);
            videoView.resume2();
        }
    }

    /**
     * Pause video.
     */
    public void pausePlayback() {
        playPauseButton.setVisibility(VISIBLE);
        playPauseButton.setSelected(false);
        videoView.pause();
    }

    /**
     * Set the video url.
     * @param videoUrl url
     */
    public void setVideoUrl(final String videoUrl) {
        this.videoUrl = videoUrl;
        // Clearing loaded makes the next startPlayback prepare the new URL instead of resuming the
        // old one.
        loaded = false;
    }

    /**
     * Set the video cover
     * @param coverUrl cover url
     */
    public void setVideoCover(final String coverUrl) {
        // Loading is asynchronous; ImageLoadListener sets the bitmap only on success.
        ImageLoaderHelper2.getImageLoader(getContext().getApplicationContext())
                .loadImage(coverUrl, ImageLoaderHelper2.getDisplayOptions(), new ImageLoadListener(this));
    }

    /**
     * Registers one receiver for volume change broadcasts on the application context and reuses
     * the same instance for later registrations; the flag turns repeated calls into no-ops.
     */
    private void registerVolumeReceiver() {
        Context context = getContext().getApplicationContext();
        if (context != null) {
            if (!receiverRegistered) {
                if (volumeReceiver == null) {
                    volumeReceiver = new VolumeReceiver(this);
                }

                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
                context.registerReceiver(volumeReceiver, intentFilter);
                receiverRegistered = true;
            }
        }
    }

    /**
     * Unregisters only when registered, then clears the flag, so every unmute can call it.
     */
    private void unregisterVolumeReceiver() {
        Context context = getContext().getApplicationContext();
        if (context != null) {
            if (receiverRegistered) {
                if (volumeReceiver != null) {
                    context.unregisterReceiver(volumeReceiver);
                }

                receiverRegistered = false;
            }
        }
    }

    /**
     * The mute path runs once per muted period: the button is marked at once, but device audio is
     * muted and the receiver registered only when a video is loaded, so a call before loading
     * marks the button yet leaves muted false. The unmute path always runs in full, even if
     * nothing was muted.
     */
    final void setMute(final boolean mute) {
        if (videoView != null && muteButton != null) {
            if (mute) {
                if (!muted) {
                    muteButton.setSelected(mute);
                    if (loaded) {
                        videoView.setMute(getContext(), mute);
                        registerVolumeReceiver();
                        muted = true;
                    }
                }
            } else {
                unregisterVolumeReceiver();
                muteButton.setSelected(mute);
                videoView.setMute(getContext(), mute);
                muted = false;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Releasing triggers VideoReleasedListener, which resets the controls and clears loaded.
        if (videoView != null) {
            videoView.release();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(final int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // Hiding the window also releases the player, so coming back into view needs a new
        // startPlayback that prepares the video from the start.
        if (visibility == View.INVISIBLE || visibility == View.GONE) {
            if (videoView != null) {
                videoView.release();
            }
        }
    }
}
