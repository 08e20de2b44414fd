/*
 * Shows a grid card as a full-width ad that plays a video, a GIF or a static cover. The
 * constructor binds data first, then applies the logo visibility from AdConfig and finally
 * attaches click listeners, so the views those steps use already exist. bindData runs the one-time
 * initViews, which builds both image option sets, inflates the layout and gives the cover, shadow,
 * video and GIF views one shared size. It then sets text and icon and picks the media view from
 * the ad's URLs and the device check.
 */
package com.daldato.outerads.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldato.outerads.ResDrawable;
import com.daldato.outerads.ResId;
import com.daldato.outerads.ResLayout;
import com.daldato.outerads.util.Utils2;
import com.daldato.outerads.video.gif.GifViewWithController;
import com.daldato.outerads.video.video.VideoViewWithController;
import com.dl.shell.grid.view.GridCardView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ADFullScreenGridView extends BaseGridView {
    private int imageWidth, imageHeight;
    private ImageView imageShadowView;

    public ADFullScreenGridView(Context context, GridCardView gridCardView) {
        super(context, gridCardView);
        bindData();
        setLogoVisible(com.daldato.outerads.AdConfig.getInstance(context).isLogoVisible());
        bindClickListeners();
    }

    @Override
    protected void initViews() {
        if (!initialized) {
            iconOptions = new DisplayImageOptions.Builder().showImageOnLoading(ResDrawable.defualt_icon_fullscreen).showImageForEmptyUri(ResDrawable
                    .defualt_icon_fullscreen).showImageOnFail(ResDrawable.defualt_icon_fullscreen)
                    .bitmapConfig(Bitmap.Config.RGB_565).decodingOptions(new BitmapFactory.Options()).cacheInMemory(false)
                    .cacheOnDisk(true).build();

            // Cover options set no placeholder images, unlike the icon options above; decoding is
            // RGB_565 with disk cache only.
            imageOptions = new DisplayImageOptions.Builder()
                    .bitmapConfig(Bitmap.Config.RGB_565).decodingOptions(new BitmapFactory.Options()).cacheInMemory(false)
                    .cacheOnDisk(true).build();

            imageWidth = context.getResources().getDisplayMetrics().widthPixels;

            // E.g. a 720 px wide screen gives (int)(720 / 1.9) = 378 px of media height.
            imageHeight = (int) (imageWidth / 1.9);

            rootView = inflate(context, ResLayout.grid_fullscreen_card_layout, this);
            logoView = (ImageView) findViewById(ResId.outer_ad_left_logo);
            titleView = (TextView) rootView.findViewById(ResId.ad_title);
            descView = (TextView) findViewById(ResId.ad_desc);
            iconView = (ImageView) rootView.findViewById(ResId.ad_icon);
            actionView = (TextView) rootView.findViewById(ResId.ad_dl);
            videoView = (VideoViewWithController) rootView.findViewById(ResId.video_view);
            gifView = (GifViewWithController) rootView.findViewById(ResId.gif_view);
            coverView = (ImageView) rootView.findViewById(ResId.ad_image);
            imageShadowView = (ImageView) rootView.findViewById(ResId.ad_image_shadow);

            // All four media views get this one params object, so whichever of them is shown fills
            // the same slot.
            ViewGroup.LayoutParams params = coverView.getLayoutParams();
            params.width = imageWidth;
            params.height = imageHeight;
            coverView.setLayoutParams(params);
            imageShadowView.setLayoutParams(params);
            videoView.setLayoutParams(params);
            gifView.setLayoutParams(params);

            initialized = true;
        }
    }

    @Override
    protected void bindData() {
        initViews();
        // Text comes straight from fields on adData rather than getters.
        titleView.setText(adData.title);
        actionView.setText(adData.callToAction);
        descView.setText(adData.description);

        imageLoader.displayImage(adData.iconUrl, iconView, iconOptions);
        // Prefer video, then gif, then the static cover image
        if (!TextUtils.isEmpty(adData.videoUrl) && Utils2.isJellyBeanMr2OrLater()) {
            videoView.setVideoUrl(adData.videoUrl);

            // The image URL becomes the video's cover only when present; otherwise no cover is
            // set.
            if (!TextUtils.isEmpty(adData.imageUrl)) {
                videoView.setVideoCover(adData.imageUrl);
            }
            videoView.setVisibility(VISIBLE);
            videoView.startPlayback();
            // INVISIBLE rather than GONE, so the cover still holds its space in the layout while
            // the video is shown.
            coverView.setVisibility(INVISIBLE);
            imageShadowView.setVisibility(GONE);
            gifView.setVisibility(GONE);
        } else if (!TextUtils.isEmpty(adData.gifUrl) && Utils2.isJellyBeanMr2OrLater()) {
            gifView.setCount(-1);
            gifView.setGifUrl(adData.gifUrl);
            if (!TextUtils.isEmpty(adData.imageUrl)) {
                gifView.setCoverUrl(adData.imageUrl);
            }
            gifView.setVisibility(VISIBLE);
            videoView.setVisibility(GONE);
            coverView.setVisibility(INVISIBLE);
            imageShadowView.setVisibility(GONE);
        } else {
            // Static path: cover and shadow both load the same image URL.
            imageLoader.displayImage(adData.imageUrl, coverView, imageOptions);
            imageLoader.displayImage(adData.imageUrl, imageShadowView, imageOptions);
            coverView.setVisibility(VISIBLE);
            imageShadowView.setVisibility(VISIBLE);
            videoView.setVisibility(GONE);
            gifView.setVisibility(GONE);
        }
    }

    /**
     * Left empty; item clicks need no extra handling here.
     */
    @Override
    protected void onItemClicked(View view) {
    }
}
