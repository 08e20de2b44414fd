/*
 * Sets up the shared image loader singleton on the first getImageLoader call, with a bounded
 * memory cache and an unlimited disk cache under the app's own cache directory, then returns that
 * singleton on every call.
 */
package com.duapps.search.internal.utils;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

/**
 * 网络图片缓存管理器
 *
 */
public class ImageCacheManager {

    private static boolean initialized = false;

    private static boolean enabled = true;

    /**
     * 初始化
     */
    private static void initImageLoader(Context context) {
        File diskCache = StorageUtils.getOwnCacheDirectory(context, "dianxin/imagecache/");
        // The memory cache is capped at 10 * 1024 * 1024 = 10,485,760 bytes; the disk cache has no
        // size limit.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .memoryCacheSize(10 * 1024 * 1024)
                .diskCache(new UnlimitedDiskCache(diskCache))
                .build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * 获取ImageLoader实例
     */
    public static ImageLoader getImageLoader(Context context) {
        if (enabled && !initialized) {
            synchronized (ImageCacheManager.class) {
                // Checked again under the class lock so that threads racing past the outer check
                // run init only once; the context from the first call is the one used.
                if (enabled && !initialized) {
                    initImageLoader(context);
                    initialized = true;
                }
            }
        }

        return ImageLoader.getInstance();
    }

}
