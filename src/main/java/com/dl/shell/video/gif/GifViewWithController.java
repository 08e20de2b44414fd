/*
 * Shows a cover image that gives way to an animated GIF once the GIF file is downloaded.
 * setCoverUrl loads the cover through ImageLoaderHolder into CoverLoadListener, and setGifUrl
 * starts a GifCache download reported to GifDownloadListener; both callbacks write this view's
 * package-private fields. When the GifView has played its loops, onFinished hides it and shows the
 * cover again. displayCase records what is visible: 0 for a cover not yet loaded, 1 for the loaded
 * cover, 2 for the GIF.
 */
package com.dl.shell.video.gif;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dl.shell.grid.download.AdData;
import com.dl.shell.grid.image.ImageLoaderHolder;
import com.tools.clean.memorybooster.R;
import com.dl.shell.video.download.GifCache;
import com.dl.shell.video.report.GifStatsReporter;

public class GifViewWithController extends FrameLayout implements GifFinishListener {
    private String gifUrl;


    int adPosition;
    AdData adData;

    /**
     * Passed on to the show reports only; it does not start playback here.
     */
    boolean autoPlay;

    boolean downloaded = false;

    boolean coverLoaded = false;

    int displayCase = 0;

    /**
     * Makes reportExposure fire at most once per instance.
     */
    private boolean exposureReported = false;

    GifView gifView;
    ImageView coverView;


    public GifViewWithController(Context context) {
        super(context);
        init();
    }

    public GifViewWithController(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GifViewWithController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        inflateLayout();
    }

    protected void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_gif_controller, this);

        gifView = (GifView) findViewById(R.id.gif);
        // This view receives the GifView's finish callback, which drives onFinished.
        gifView.setListener(this);

        coverView = (ImageView) findViewById(R.id.gif_cover);

        // During construction coverLoaded is still false, so construction always starts at
        // displayCase 0.
        if (coverLoaded) {
            displayCase = 1;
        } else {
            displayCase = 0;
        }
    }


    public void setCoverUrl(String url) {
        ImageLoaderHolder.getInstance(getContext().getApplicationContext()).loadImage(
                url,
                ImageLoaderHolder.getDisplayOptions(),
                new CoverLoadListener(this));
    }

    public void setGifUrl(String url, boolean autoPlay) {
        gifUrl = url;
        this.autoPlay = autoPlay;
        // Each call creates a new GifDownloadListener and passes the app's own package name.
        GifCache.getInstance().download(getContext().getPackageName(), url, new GifDownloadListener(this));
    }

    /**
     * holdLastFrame is false, so a finished GIF rests on frame 0, though onFinished hides it
     * anyway.
     */
    public void setCount(int i) {
        gifView.setCount(i, false);
    }

    @Override
    public void onFinished() {
        gifView.setVisibility(View.GONE);
        coverView.setVisibility(View.VISIBLE);
        // For example, when the GIF ends with the cover loaded, displayCase becomes 1, but
        // getDisplayCase still answers 2 because downloaded stays true.
        if (coverLoaded) {
            displayCase = 1;
        } else {
            displayCase = 0;
        }
    }


    // Once the gif has been downloaded, the cover states are reported as the gif state.
    public int getDisplayCase() {
        if ((displayCase == 0 || displayCase == 1) && downloaded) {
            return 2;
        } else {
            return displayCase;
        }
    }

    final void reportExposure() {
        // Called from CoverLoadListener after each load; it reports only while the cover is on
        // screen and its bitmap has arrived.
        if (coverView.getVisibility() != View.VISIBLE) {
            return;
        }
        if (exposureReported || !coverLoaded) {
            return;
        }
        // The flag is set before the adData check, so a null adData still uses up the single
        // report.
        exposureReported = true;
        if (adData != null) {
            GifStatsReporter.reportGifShowDetailed(getContext(), adData.pkgName, adData.sid, adData.logId, adData.id, 2, adPosition, "gif", false, "netBitmap", adData.gifSize, autoPlay);
        }
    }


    /**
     * Set this before the cover or GIF finishes loading, because the reports read adData and
     * adPosition at that moment.
     */
    public void setAdDate(AdData adData, int adPosition) {
        this.adData = adData;
        this.adPosition = adPosition;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // gifUrl stays null until setGifUrl is called, and then there is no listener to remove.
        if (!TextUtils.isEmpty(gifUrl)) {
            GifCache.getInstance().removeListener(gifUrl);
        }
    }
}
