package com.daldato.outerads.ad.factory;

import android.content.Context;
import android.graphics.Bitmap;

import com.duapps.utils.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The shared Universal Image Loader, set up on first use (by com.duapps.utils.ImageLoaderHelper).
 */
public class ImageLoaderHelper2 {
    private static DisplayImageOptions displayOptions;

    public static ImageLoader getImageLoader(Context context) {
        ImageLoaderHelper.getInstance(context);
        return ImageLoader.getInstance();
    }

    /** For covers loaded by hand: kept on disk, not in memory. */
    public static synchronized DisplayImageOptions getDisplayOptions() {
        if (displayOptions == null) {
            displayOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565)
                    .cacheInMemory(false).cacheOnDisk(true).build();
        }
        return displayOptions;
    }
}
