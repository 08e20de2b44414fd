package com.duapps.ad.video;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.duapps.ad.video.entity.VideoAdData;
import com.duapps.ad.video.internal.DuVideoAdSDK;
import com.duapps.ad.video.utils.DownloadHelper;
import com.duapps.ad.video.utils.SimpleEventBus;
import com.tools.clean.memorybooster.R;

import java.io.File;
import java.io.IOException;

/**
 * Plays a downloaded video ad (extra "adData", a VideoAdData whose video is cached) full screen.
 * With "FORCE_WATCHING" the ad can be closed only once the video has ended. Posts the ad's events
 * (65281: RAC shown, RVS started, RVE ended, RVC clicked, RAD closed; data the VideoAdData) and
 * the playback reports (65283: RAC, RVS, PKP at a quarter, half and three quarters, RVE, RVCC
 * closed early; data an EventData) to SimpleEventBus.
 */
public class VideoFullScreenActivity extends Activity implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, SurfaceHolder.Callback {
    private static final String TAG = "VideoFullScreen";
    private static final int EVENT_AD = 65281;
    private static final int EVENT_REPORT = 65283;
    private static final float[] KEY_POINTS = {0.25f, 0.5f, 0.75f};
    private static final long TICK_MS = 250;

    private final Handler mHandler = new Handler();
    private VideoAdData mAd;
    private boolean mForceWatching;
    private MediaPlayer mPlayer;
    private TextView mCountdown;
    private View mClose;
    private boolean mStarted;
    private boolean mCompleted;
    private boolean mClosed;
    private int mNextKeyPoint;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mPlayer == null || mCompleted) {
                return;
            }
            int duration = mPlayer.getDuration();
            int position = mPlayer.getCurrentPosition();
            if (duration > 0) {
                while (mNextKeyPoint < KEY_POINTS.length && position >= duration * KEY_POINTS[mNextKeyPoint]) {
                    SimpleEventBus.EventData data = eventData();
                    data.ratio = KEY_POINTS[mNextKeyPoint++];
                    data.position = position;
                    data.totalLength = duration;
                    SimpleEventBus.instance.post(EVENT_REPORT, "PKP", data);
                }
                mCountdown.setText(String.valueOf((duration - position + 999) / 1000));
            }
            mHandler.postDelayed(this, TICK_MS);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAd = getIntent().getParcelableExtra("adData");
        mForceWatching = getIntent().getBooleanExtra("FORCE_WATCHING", false);
        File video = mAd == null ? null : DownloadHelper.getInstance().getCachedFile(mAd.getVideoResCacheKey());
        if (video == null || !video.isFile()) {
            DuVideoAdSDK.log(TAG, "no cached video");
            mClosed = true;
            finish();
            return;
        }
        setContentView(R.layout.du_video_fullscreen);
        ((SurfaceView) findViewById(R.id.du_video_surface)).getHolder().addCallback(this);
        mCountdown = (TextView) findViewById(R.id.du_video_countdown);
        mClose = findViewById(R.id.du_video_close);
        mClose.setVisibility(mForceWatching ? View.GONE : View.VISIBLE);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        Button cta = (Button) findViewById(R.id.du_video_cta);
        if (!TextUtils.isEmpty(mAd.buttonDes)) {
            cta.setText(mAd.buttonDes);
        }
        cta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCallToAction();
            }
        });

        SimpleEventBus.instance.post(EVENT_AD, "RAC", mAd);
        SimpleEventBus.instance.post(EVENT_REPORT, "RAC", eventData());

        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnErrorListener(this);
        try {
            mPlayer.setDataSource(video.getAbsolutePath());
            mPlayer.prepareAsync();
        } catch (IOException e) {
            DuVideoAdSDK.log(TAG, "cannot play " + video + ": " + e);
            close();
        }
    }

    private SimpleEventBus.EventData eventData() {
        SimpleEventBus.EventData data = new SimpleEventBus.EventData();
        data.data = mAd;
        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        data.isMute = audio != null && audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 0;
        data.isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        return data;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        mStarted = true;
        SimpleEventBus.instance.post(EVENT_AD, "RVS", mAd);
        SimpleEventBus.instance.post(EVENT_REPORT, "RVS", eventData());
        mHandler.post(mTick);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mCompleted = true;
        mHandler.removeCallbacks(mTick);
        mCountdown.setText(null);
        mClose.setVisibility(View.VISIBLE);
        SimpleEventBus.instance.post(EVENT_AD, "RVE", mAd);
        SimpleEventBus.instance.post(EVENT_REPORT, "RVE", eventData());
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        DuVideoAdSDK.log(TAG, "play error " + what + "/" + extra);
        close();
        return true;
    }

    private void onCallToAction() {
        SimpleEventBus.instance.post(EVENT_AD, "RVC", mAd);
        if (!TextUtils.isEmpty(mAd.playUrl)) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mAd.playUrl))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException e) {
                DuVideoAdSDK.log(TAG, "no activity for " + mAd.playUrl);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (!mForceWatching || mCompleted) {
            close();
        }
    }

    /** Ends the ad: reports an early close, then the close itself, once. */
    private void close() {
        if (mClosed) {
            return;
        }
        mClosed = true;
        if (mStarted && !mCompleted) {
            SimpleEventBus.instance.post(EVENT_REPORT, "RVCC", eventData());
        }
        SimpleEventBus.instance.post(EVENT_AD, "RAD", mAd);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPlayer != null && mStarted && !mCompleted) {
            mPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPlayer != null && mStarted && !mCompleted && !mClosed) {
            mPlayer.start();
        }
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(mTick);
        if (mPlayer != null) {
            close();
            mPlayer.release();
            mPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mPlayer != null) {
            mPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mPlayer != null) {
            mPlayer.setDisplay(null);
        }
    }
}
