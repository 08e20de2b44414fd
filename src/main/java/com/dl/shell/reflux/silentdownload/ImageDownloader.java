package com.dl.shell.reflux.silentdownload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.dl.shell.scenerydispatcher.log.SceneLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Fetches icon images into a cache folder and later decodes them by URL.
 */
public class ImageDownloader {
    private static final boolean DEBUG = SceneLog.isDebug();
    /**
     * One worker thread runs the queued downloads one at a time, in submission order.
     */
    private static Executor executor = Executors.newSingleThreadExecutor();

    public static void downloadInBackground(String url) {
        executor.execute(new DownloadTask(url));
    }

    /**
     * Blocks until done. A null or empty URL returns at once. Every failure is only logged, so the
     * caller never sees an error.
     */
    static void downloadFile(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        HttpURLConnection conn = null;
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        try {
            URL url = new URL(imageUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.setUseCaches(true);
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(3000);

            InputStream inputStream = conn.getInputStream();
            //写入文件
            File imageFile = getImageFile(imageUrl);
            if (DEBUG) {
                SceneLog.verbose("Reflux", "imageFile path = " + imageFile.getAbsolutePath());
            }
            // Writing to a ".temp" sibling and renaming only after the copy finishes keeps a
            // partial file off the path that loadBitmap reads.
            File tempFile = new File(imageFile.getAbsolutePath() + ".temp");
            // A directory at the image path would stand in the way of the rename, so it is removed
            // first.
            if (imageFile.isDirectory()) {
                RefluxApkPathResolver.deleteFile(imageFile);
            }
            FileOutputStream fos = new FileOutputStream(tempFile);
            in = new BufferedInputStream(inputStream);
            out = new BufferedOutputStream(fos);
            int b;
            while ((b = in.read()) != -1) {
                out.write(b);
            }
            out.close();
            tempFile.renameTo(imageFile);
            if (DEBUG) {
                SceneLog.verbose("Reflux", "download success " + imageUrl);
            }
        } catch (MalformedURLException e) {
            if (DEBUG) {
                SceneLog.verbose("Reflux", "download failed: " + e.toString());
            }
        } catch (IOException e) {
            if (DEBUG) {
                SceneLog.verbose("Reflux", "download failed: " + e.toString());
            }
        } catch (Exception e) {
            if (DEBUG) {
                SceneLog.verbose("Reflux", "download failed: " + e.toString());
            }
        } finally {
            // The connection is released first, then both streams are closed. Errors while closing
            // are only logged.
            if (conn != null) {
                conn.disconnect();
            }
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                if (DEBUG) {
                    SceneLog.verbose("Reflux", "close exception: " + e.toString());
                }
            }
        }
    }

    /**
     * Both downloadFile and loadBitmap go through here, so they agree on the path for a given URL.
     */
    private static File getImageFile(String url) {
        String name = RefluxApkPathResolver.getFileName(url);
        String rootPath = RefluxApkPathResolver.getCacheDir();
        File file = new File(rootPath, "shelldl_sl_image");
        // A plain file named like the folder is removed so the folder can be created in its place.
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdir();
        }
        file = new File(file, name);
        return file;
    }


    /**
     * Returns null when the URL is null or nothing has been cached for it yet. Otherwise it
     * returns the result of decodeFile, which is null if the file cannot be decoded.
     */
    public static Bitmap loadBitmap(String url, int targetWidth, int targetHeight) {
        if (url != null) {
            File file = getImageFile(url);
            if (file != null && file.isFile()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.outWidth = targetWidth;
                options.outHeight = targetHeight;
                return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            }
        }
        return null;
    }
}
