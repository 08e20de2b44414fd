/*
 * Frame that stacks a GifView over a cover image from a layout resource and switches between them.
 * setGifUrl hides the cover and starts the GIF. When the GIF reports it has finished, the GIF is
 * hidden and the cover is shown. setCoverUrl loads the cover bitmap asynchronously through
 * CoverLoadListener, which fills coverView but leaves its visibility alone.
 */
package com.daldato.outerads.video.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.daldato.outerads.ResId;
import com.daldato.outerads.ResLayout;
import com.daldato.outerads.ad.factory.ImageLoaderHelper2;

public class GifViewWithController extends FrameLayout implements GifListener {

    private GifView gifView;
    /**
     * Package-visible so that CoverLoadListener can set its image.
     */
    ImageView coverView;

    private String gifUrl;

    public GifViewWithController(Context context) {
        super(context);
        init();
    }

    public GifViewWithController(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GifViewWithController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflateLayout();
    }

    protected void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(ResLayout.outer_grid_gif_controller, this);
        gifView = (GifView) findViewById(ResId.gif);
        gifView.setListener(this);
        coverView = (ImageView) findViewById(ResId.gif_cover);
    }

    public void setCoverUrl(String coverUrl) {
        ImageLoaderHelper2.getImageLoader(getContext().getApplicationContext())
                .loadImage(coverUrl, ImageLoaderHelper2.getDisplayOptions(), new CoverLoadListener(this));
    }

    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
        coverView.setVisibility(GONE);
        gifView.setVisibility(VISIBLE);
        // gifUrl is handed to GifView as a file path, so it must name a local file.
        gifView.setGifPath(this.gifUrl);
    }

    public void setCount(int count) {
        // holdLastFrame is false, so the end frame is the movie's first frame, though onFinished
        // then swaps in the cover anyway.
        gifView.setCount(count, false);
    }

    @Override
    public void onFinished() {
        gifView.setVisibility(GONE);
        coverView.setVisibility(VISIBLE);
    }
}
