package com.dl.shell.grid.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.dl.shell.scenerydispatcher.log.ImageLoaderProvider;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The grid's image loading: the shell's image loader (ImageLoaderProvider) and the grid's display
 * options (RGB 565, cached on disk).
 */
public class ImageLoaderHolder {
    public static ImageLoader getInstance(Context context) {
        return ImageLoaderProvider.getImageLoader(context);
    }

    public static DisplayImageOptions getDisplayOptions() {
        return new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(false)
                .cacheOnDisk(true).build();
    }
}
