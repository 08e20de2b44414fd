/*
 * Reads the asset file dxtoolbox/all_res.json through the SDK context and returns its contents as
 * one string. If an IOException occurs, the error is logged and the method returns whatever was
 * read before it, which may be an empty string.
 */
package com.duapps.ad.video.download;

import android.util.Log;

import com.duapps.ad.video.internal.DuVideoAdSDK;
import com.duapps.ad.video.utils.VideoSDKUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class TestCacheManager {
    public static final String TEST_VIDEO = "http://testvideo.com";
    private static String AD_RES = "dxtoolbox/all_res.json";

    public static String getConfigJSON() {
        InputStream inputStream = null;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            inputStream = new BufferedInputStream(DuVideoAdSDK.context.getAssets().open(AD_RES));
            int len;
            byte[] buffer = new byte[4096];
            // Reads in 4096-byte chunks until read returns a count of zero or less.
            while ((len = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, len);
            }
        } catch (IOException e) {
            Log.e("", "IOException :" + e.getMessage());
        } finally {
            VideoSDKUtils.closeQuietly(inputStream);
        }
        // Decodes the bytes with the platform default charset.
        return outputStream.toString();
    }
}
