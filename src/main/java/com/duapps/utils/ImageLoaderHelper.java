package com.duapps.utils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Shows images from the network through Universal Image Loader, which it sets up on first use when
 * no one has yet.
 */
public class ImageLoaderHelper {

    private static ImageLoaderHelper instance;

    private final ImageLoader imageLoader;

    private ImageLoaderHelper(Context context) {
        imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    public static synchronized ImageLoaderHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoaderHelper(context);
        }
        return instance;
    }

    public void displayImage(String url, ImageView view, DisplayImageOptions options) {
        imageLoader.displayImage(url, view, options);
    }
}
