/*
 * Stand-in for the maker's recommend-app service (not in the first commit; it pulls the recommended
 * apps from the maker's ad server). The list comes from the local ad inventory instead: the
 * "recommend" network of standin.ads.AdInventory, {"pkg","icon","title","body","cta"} per app,
 * taken on each pull (AdRequestManager). No entry means no recommendation.
 */
package com.duapps.recommend;

import android.content.Context;
import android.widget.ImageView;

import com.duapps.utils.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/** The recommend service's image loading: Universal Image Loader (ImageLoaderHelper). */
public class ImageLoaderWrapper {
    private static ImageLoaderWrapper instance;
    private final ImageLoaderHelper helper;

    private ImageLoaderWrapper(Context context) {
        helper = ImageLoaderHelper.getInstance(context);
    }

    public static synchronized ImageLoaderWrapper getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoaderWrapper(context);
        }
        return instance;
    }

    public static DisplayImageOptions getDefaultOptions() {
        return new DisplayImageOptions.Builder().cacheOnDisk(true).build();
    }

    public void displayImage(String url, ImageView view, DisplayImageOptions options) {
        helper.displayImage(url, view, options);
    }
}
