package com.renrelix.fsdk.callmonitor.support;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shows the placeholder, loads the image of the URL in the background, then shows it.
 */
public final class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
    private final WeakReference<ImageView> viewRef;

    public ImageLoadTask(ImageView view, int placeholder) {
        viewRef = new WeakReference<ImageView>(view);
        if (view != null) {
            view.setImageResource(placeholder);
        }
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        if (urls.length == 0 || TextUtils.isEmpty(urls[0])) {
            return null;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(urls[0]).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            InputStream in = conn.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        ImageView view = viewRef.get();
        if (bitmap != null && view != null) {
            view.setImageBitmap(bitmap);
        }
    }
}
