/*
 * Stand-in for AdMob (Google Mobile Ads SDK): what the native ad kinds share, an ad of the local
 * inventory (standin.ads.AdInventory) and the listener of the loader that loaded it. A click on one
 * of its views reports the ad opened, opens its link and reports the user left the app.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.ads.AdListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public abstract class NativeAd {
    private final Context context;
    final JSONObject ad;
    private AdListener listener;

    NativeAd(Context context, JSONObject ad, AdListener listener) {
        this.context = context;
        this.ad = ad;
        this.listener = listener;
    }

    /** An image of the ad. */
    public static class Image {
        private final Uri uri;

        Image(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }

    CharSequence text(String key) {
        return ad.isNull(key) ? null : ad.optString(key);
    }

    Image image(String key) {
        return ad.isNull(key) ? null : new Image(Uri.parse(ad.optString(key)));
    }

    List<Image> images() {
        List<Image> images = new ArrayList<Image>();
        if (!ad.isNull("image")) {
            images.add(image("image"));
        }
        return images;
    }

    void performClick() {
        if (listener != null) {
            listener.onAdOpened();
        }
        String url = ad.optString("url");
        if (url.length() > 0) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        if (listener != null) {
            listener.onAdLeftApplication();
        }
    }

    public void destroy() {
        listener = null;
    }
}
