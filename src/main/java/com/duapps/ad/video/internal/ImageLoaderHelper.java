package com.duapps.ad.video.internal;

import android.content.Context;

import com.f.a.b.g_2;
import com.f.a.b.h;
import com.f.a.b.j;

public class ImageLoaderHelper {
    /**
     * Sets the image loader's configured size to 30 MB, which is 31,457,280 bytes.
     */
    public static void initImageLoader(Context context) {
        h config = new j(context)
                .b(30 * 1024 * 1024) // 30 Mb
                .a();
        g_2.a().a(config);
    }

    public static g_2 getInstance() {
        return g_2.a();
    }
}
