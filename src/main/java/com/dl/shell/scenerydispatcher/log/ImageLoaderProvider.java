/*
 * Sets up the shared universal-image-loader ImageLoader on the first request and then hands out
 * that singleton; the initialized flag is checked outside and again inside a class lock before
 * init runs.
 */
package com.dl.shell.scenerydispatcher.log;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

/**
 * universal-imageloader 库 imageloader 的管理实例，提供场景业务图片下载加载框架 API。 <br>
 */
public class ImageLoaderProvider {

    private static boolean initialized = false;

    /**
     * 构造函数。
     */
    private ImageLoaderProvider() {

    }

    /**
     * 初始化 ImageLoader 实例。
     *
     * @param context 上下文
     */
    private static void initImageLoader(Context context) {
        File cacheDir = StorageUtils
                .getOwnCacheDirectory(context, "shelldlsdk/imagecache/");
        // The memory cache is capped at 10 * 1024 * 1024 = 10,485,760 bytes, while the disk cache
        // under the shelldlsdk/imagecache/ folder has no size limit.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context)
                .memoryCacheSize(10 * 1024 * 1024).diskCache(new UnlimitedDiskCache(cacheDir))
                .build();

        ImageLoader.getInstance().init(configuration);
    }

    /**
     * 获取一个图片加载实例。
     *
     * @param context 上下文
     * @return 图片加载实例
     */
    public static ImageLoader getImageLoader(Context context) {

        // Only the first call's context is used; later calls ignore their argument.
        if (!initialized) {
            synchronized (ImageLoaderProvider.class) {
                if (!initialized) {
                    initImageLoader(context);

                    initialized = true;
                }
            }
        }

        return ImageLoader.getInstance();
    }
}
