/*
 * Configures the Universal Image Loader singleton with a disk cache of 31,457,280 bytes during
 * DuVideoAdSDK.init, and hands out that same singleton for image loading.
 */
package com.duapps.ad.video.internal;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ImageLoaderHelper {
    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .diskCacheSize(30 * 1024 * 1024) // 30 Mb
                .build();
        ImageLoader.getInstance().init(config);
    }

    public static ImageLoader getInstance() {
        return ImageLoader.getInstance();
    }
}
