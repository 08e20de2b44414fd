/*
 * Shows a full-screen splash ad card with a countdown, choosing video, GIF or a static image for
 * the cover. The constructor binds the ad data first, which inflates the layout, then applies the
 * logo setting, and only then wires clicks, because click binding needs the inflated root view.
 * Attaching to a window sets the countdown to the configured splash duration and posts it to the
 * main thread. Callers then drive the countdown through startCountdown, stopCountdown and
 * setTimeUpCallback, and release stops image loading and the timer.
 */
package com.daldato.outerads.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldato.outerads.AdConfig;
import com.daldato.outerads.ResDrawable;
import com.daldato.outerads.ResId;
import com.daldato.outerads.ResLayout;
import com.daldato.outerads.ad.splash.SplashTimeCallback;
import com.daldato.outerads.util.Logger;
import com.daldato.outerads.util.Utils2;
import com.daldato.outerads.video.gif.GifViewWithController;
import com.daldato.outerads.video.video.VideoViewWithController;
import com.dl.shell.grid.view.GridCardView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ADSplashGridView extends BaseGridView {
    private ADSplashTimeView timeView;

    private int cardWidth;
    private int cardHeight;

    public ADSplashGridView(Context context, GridCardView gridCard) {
        super(context, gridCard);
        // bindData runs initViews, which sets rootView and logoView; if this order were swapped,
        // setLogoVisible would do nothing and bindClickListeners would throw.
        bindData();
        setLogoVisible(AdConfig.getInstance(context).isLogoVisible());
        bindClickListeners();
    }

    @Override
    protected void initViews() {
        if (!initialized) {
            // Replaces the icon options built in BaseGridView's init with ones that show the
            // full-screen default icon while loading, for an empty URI and on failure.
            iconOptions = new DisplayImageOptions.Builder().showImageOnLoading(ResDrawable.defualt_icon_fullscreen).showImageForEmptyUri(ResDrawable.defualt_icon_fullscreen)
                    .showImageOnFail(ResDrawable.defualt_icon_fullscreen).bitmapConfig(Bitmap.Config.RGB_565).decodingOptions(new BitmapFactory.Options()).cacheInMemory
                            (false).cacheOnDisk(true).build();
            cardWidth = context.getResources().getDisplayMetrics().widthPixels;
            // The cover keeps a 1.9:1 ratio to the screen width, e.g. 1080 px wide gives
            // (int)(1080 / 1.9) = 568 px high.
            cardHeight = (int) (cardWidth / 1.9);

            rootView = inflate(context, ResLayout.grid_splash_fullscreen_card_layout, this);
            logoView = (ImageView) rootView.findViewById(ResId.splash_ad_left_logo);
            titleView = (TextView) rootView.findViewById(ResId.ad_title);
            descView = (TextView) findViewById(ResId.ad_desc);
            iconView = (ImageView) rootView.findViewById(ResId.ad_icon);
            actionView = (TextView) rootView.findViewById(ResId.ad_dl);

            videoView = (VideoViewWithController) findViewById(ResId.video_view);
            gifView = (GifViewWithController) findViewById(ResId.gif_view);
            timeView = (ADSplashTimeView) rootView.findViewById(ResId.ad_time);
            coverView = (ImageView) rootView.findViewById(ResId.ad_image);

            ViewGroup.LayoutParams layoutParams = coverView.getLayoutParams();
            layoutParams.width = cardWidth;
            layoutParams.height = cardHeight;
            coverView.setLayoutParams(layoutParams);
            // The cover, video and GIF views share one LayoutParams object, so whichever one is
            // shown gets the same width and height.
            videoView.setLayoutParams(layoutParams);
            gifView.setLayoutParams(layoutParams);

            initialized = true;
        }
    }

    @Override
    protected void bindData() {
        initViews();

        titleView.setText(adData.title);
        actionView.setText(adData.callToAction);
        descView.setText(adData.description);
        imageLoader.displayImage(adData.iconUrl, iconView, iconOptions);
        // Video is chosen only when a URL is present and isVideoReadyToPlay accepts its length;
        // otherwise a GIF is tried, and the static image is the fallback. Each branch hides the
        // other two views, so only one cover is visible.
        if (!TextUtils.isEmpty(adData.videoUrl) && isVideoReadyToPlay()) {
            // play video
            videoView.setVideoUrl(adData.videoUrl);
            if (!TextUtils.isEmpty(adData.imageUrl)) {
                videoView.setVideoCover(adData.imageUrl);
            }

            videoView.setVisibility(View.VISIBLE);
            videoView.startPlayback();

            coverView.setVisibility(View.GONE);
            gifView.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(adData.gifUrl) && Utils2.isJellyBeanMr2OrLater()) {
            // play gif
            gifView.setCount(-1);
            gifView.setGifUrl(adData.gifUrl);
            if (!TextUtils.isEmpty(adData.imageUrl)) {
                gifView.setCoverUrl(adData.imageUrl);
            }
            gifView.setVisibility(View.VISIBLE);

            videoView.setVisibility(View.GONE);
            coverView.setVisibility(View.GONE);
        } else {
            // show static image
            imageLoader.displayImage(adData.imageUrl, coverView, imageOptions);
            coverView.setVisibility(View.VISIBLE);

            videoView.setVisibility(View.GONE);
            gifView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        if (Logger.enabled) {
            Logger.debug("ADSplashGridView", "onAttachedToWindow");
        }
        super.onAttachedToWindow();
        // Each attach resets the countdown to the configured splash duration. The time view is
        // then posted as a Runnable on the main looper, so it runs on the UI thread after this
        // callback returns.
        timeView.setStartTime(AdConfig.getInstance(context).getSplashDuration());
        new Handler(Looper.getMainLooper()).post(timeView);
    }

    @Override
    protected void onItemClicked(View v) {
    }

    public void setTimeUpCallback(SplashTimeCallback callback) {
        timeView.setTimeCallback(callback);
    }

    public void startCountdown() {
        timeView.start();
    }

    public void stopCountdown() {
        timeView.stop();
    }

    @Override
    public void release() {
        // Stops image loading through the base class, then releases the countdown view.
        super.release();
        timeView.release();
    }

    private boolean isVideoReadyToPlay() {
        boolean ready = false;
        // Before JELLY_BEAN_MR2 the video is never chosen, and ready stays false.
        if (Utils2.isJellyBeanMr2OrLater()) {
            long videoDuration = Utils2.getVideoDuration(adData.videoUrl);
            // the video must have a known length that fits within the splash duration
            if (videoDuration <= AdConfig.getInstance(context).getSplashDuration() && videoDuration > 0) {
                ready = true;
            }
        }
        return ready;
    }
}
