/*
 * Shows a video ad as a cover image with play/pause, mute and seek controls over a VideoView.
 * setVideoUrl stores the address. The first startPlayback downloads it through VideoDownloader
 * with a VideoDownloadCallback, which starts the VideoView and reveals the controls; later calls
 * only resume the prepared player. The listener objects created in bindListeners and the callback
 * classes write the package-private fields directly. displayCase tracks what is shown (0 or 1 for
 * the cover states, 2 for the video), and the player is released when the view is detached or its
 * window is hidden.
 */
package com.dl.shell.video.video;

import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.dl.shell.grid.download.AdData;
import com.dl.shell.grid.image.ImageLoaderHolder;
import com.tools.clean.memorybooster.R;
import com.dl.shell.video.download.VideoDownloader;
import com.dl.shell.video.report.VideoStatsReporter;

public class VideoViewWithController extends FrameLayout {

    private String videoUrl;

    AdData adData;
    int adPosition;
    boolean autoPlay;
    boolean downloaded = false;

    int displayCase = 0;

    /**
     * Read by reportExposure and inflateLayout; it starts false.
     */
    boolean prepared = false;

    /**
     * True once a downloaded video has started; it makes getDisplayCase answer 2 and suppresses
     * repeat show reports.
     */
    boolean started = false;

    private boolean exposureReported = false;

    /**
     * Set when a download completed but VideoView.play refused the file.
     */
    boolean downloadFailed = false;

    VideoView videoView;
    ImageView coverView;
    SeekBar seekBar;
    View muteButton;

    ImageView playPauseButton;

    private VolumeChangeReceiver volumeReceiver;
    private boolean receiverRegistered = false;
    /**
     * Records whether the stream mute was actually applied, which only happens after the download.
     */
    private boolean muted = false;

    public VideoViewWithController(Context context) {
        super(context);
        init();
    }

    public VideoViewWithController(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoViewWithController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        inflateLayout();
        bindListeners();
    }

    protected void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.outer_grid_video_controller, this);

        ViewGroup videoViewContainer = (ViewGroup) findViewById(R.id.video_container);
        videoView = new VideoView(getContext());
        // The VideoView is created in code and added to the container with 1x1 layout params.
        ViewGroup.LayoutParams vp = new ViewGroup.LayoutParams(1, 1);
        videoViewContainer.addView(videoView, vp);

        coverView = (ImageView) findViewById(R.id.video_cover);
        muteButton = findViewById(R.id.video_mute);
        seekBar = (SeekBar) findViewById(R.id.video_seekBar);
        // Seeking stays off until a downloaded video starts playing.
        seekBar.setEnabled(false);

        playPauseButton = (ImageView) findViewById(R.id.play_or_pause);

        // prepared is still false during construction, so this always sets displayCase to 0 at
        // that point.
        if (prepared) {
            displayCase = 1;
        } else {
            displayCase = 0;
        }

    }

    private void bindListeners() {
        // This runs after inflateLayout because every listener here attaches to a view created
        // there; each listener gets this controller so it can write back to it.
        videoView.setOnPlayProgress(new ViewProgressListener(this));

        videoView.setOnMediaPreparedListener(new ViewPreparedListener(this));

        videoView.setOnCompletionListener(new ViewCompletionListener(this));

        videoView.setOnVideoReleasedListener(new ViewReleasedListener(this));

        videoView.setOnSurfaceCreateListener(new ViewSurfaceListener(this));

        muteButton.setOnClickListener(new MuteClickListener(this));

        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));

        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));

    }

    // Downloads the video on first start, later resumes the already prepared player.
    public void startPlayback() {
        if (!downloaded) {
            // Hiding the button during the download stops a second tap from starting another
            // download.
            playPauseButton.setVisibility(View.INVISIBLE);
            // nextTask is asked on each call, and videoUrl must already be set through
            // setVideoUrl.
            VideoDownloader.nextTask().download(getContext().getPackageName(), videoUrl, new VideoDownloadCallback(this));
        } else {
            started = true;
            displayCase = 2;
            coverView.setVisibility(View.INVISIBLE);
            playPauseButton.setVisibility(View.VISIBLE);
            playPauseButton.setSelected(true);
            seekBar.setEnabled(true);
            videoView.resume();
        }
    }

    public void pausePlayback() {
        playPauseButton.setVisibility(View.VISIBLE);
        playPauseButton.setSelected(false);
        videoView.pause();
    }


    public void setVideoUrl(String url, boolean autoPlay) {
        this.videoUrl = url;
        this.autoPlay = autoPlay;
        // Clearing downloaded makes the next startPlayback download the new address.
        downloaded = false;
    }

    public void setVideoCover(String url) {
        ImageLoaderHolder.getInstance(getContext().getApplicationContext()).loadImage(
                url,
                ImageLoaderHolder.getDisplayOptions(),
                new CoverImageListener(this));
    }

    final void reportExposure() {
        // Reports only while the cover is visible, only once, and only after prepared is true. The
        // flag is taken before the adData check, so a null adData still uses up the report.
        if (coverView.getVisibility() != View.VISIBLE) {
            return;
        }
        if (exposureReported || !prepared) {
            return;
        }
        exposureReported = true;
        if (adData != null) {
            VideoStatsReporter.reportVideoShowDetailed(getContext(), adData.pkgName, adData.sid,
                    adData.logId, adData.id, 2, adPosition, "video", false, "netBitmap", adData.videoDuration, autoPlay);
        }
    }

    // Once playback has started, the cover states are reported as the video state.
    public int getDisplayCase() {
        // For example, once a video has started, a stored displayCase of 0 still reads as 2;
        // before the first start the stored value is returned as is.
        if ((displayCase == 0 || displayCase == 1) && started) {
            return 2;
        } else {
            return displayCase;
        }
    }


    public void setAdDate(AdData adData, int adPosition) {
        this.adData = adData;
        this.adPosition = adPosition;
    }

    private void registerVolumeReceiver() {
        // The application context keeps the registration independent of the activity that hosts
        // this view.
        Context context = getContext().getApplicationContext();
        if (context == null) {
            return;
        }
        // The flag prevents registering the same receiver twice; one receiver instance is created
        // lazily and reused.
        if (receiverRegistered) {
            return;
        }

        if (volumeReceiver == null) {
            volumeReceiver = new VolumeChangeReceiver(this);
        }
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("android.media.VOLUME_CHANGED_ACTION");

        context.registerReceiver(volumeReceiver, iFilter);
        receiverRegistered = true;
    }

    private void unregisterVolumeReceiver() {
        Context context = getContext().getApplicationContext();
        if (context == null) {
            return;
        }
        // Unregistering a receiver that was never registered throws, so the flag is checked first.
        if (!receiverRegistered) {
            return;
        }
        if (volumeReceiver != null) {
            context.unregisterReceiver(volumeReceiver);
        }
        receiverRegistered = false;
    }

    final void setMute(boolean mute) {
        if (videoView == null || muteButton == null) {
            return;
        }

        // Muting before the download only selects the button and leaves muted false, so the call
        // made by VideoDownloadCallback after the download then applies the mute and registers the
        // receiver. Unmuting always applies and unregisters first.
        if (mute) {
            if (!muted) {
                muteButton.setSelected(mute);
                if (downloaded) {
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

    @Override
    protected void onDetachedFromWindow() {
        // The player is released before the superclass detach, and the download listener for
        // videoUrl is dropped afterwards; that step is skipped when no url was set.
        if (videoView != null) {
            videoView.release();
        }
        super.onDetachedFromWindow();
        if (!TextUtils.isEmpty(videoUrl)) {
            VideoDownloader.nextTask().removeListener(videoUrl);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // A hidden window releases the player, which leaves mediaPlayer null, so a later resume
        // returns false until play runs again.
        if (visibility == INVISIBLE || visibility == GONE) {
            if (videoView != null) {
                videoView.release();
            }
        }
    }


}
