package com.duapps.search.internal.utils;

import android.content.Context;

import com.f.a.b.g_2;
import com.f.a.b.j;
import com.f.a.c.h;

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
        File diskCache = h.a(context, "dianxin/imagecache/");
        com.f.a.b.h config = new j(context)
                .b(10 * 1024 * 1024)
                .a(new com.f.a.a.a.a.b_2(diskCache))
                .a();
        g_2.a().a(config);
    }

    /**
     * 获取ImageLoader实例
     */
    public static g_2 getImageLoader(Context context) {
        if (enabled && !initialized) {
            synchronized (ImageCacheManager.class) {
                if (enabled && !initialized) {
                    initImageLoader(context);
                    initialized = true;
                }
            }
        }

        return g_2.a();
    }

}
