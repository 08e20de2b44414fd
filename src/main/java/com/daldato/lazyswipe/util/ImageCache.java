/*
 * Serves bitmaps from a disk cache keyed by the MD5 hex of each URL and downloads misses in the
 * background through the shared work executor. loadImage and prefetchImage only read the cache,
 * and on a miss they queue a task that later calls downloadImage, which streams the HTTP body into
 * a cache entry and then commits or aborts it. Whichever public method runs first opens the cache.
 * loadImage returns null on a miss, so a later call is needed to get the downloaded image.
 */
package com.daldato.lazyswipe.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

import com.daldato.common.cache.disk.CacheEditor;
import com.daldato.common.cache.disk.CacheSnapshot;
import com.daldato.common.cache.disk.DiskCache;

public class ImageCache {

    /**
     * Null until the first public call; opening can throw IOException, which each public method
     * catches and logs.
     */
    private DiskCache diskCache = null;

    private Context context;

    public ImageCache(Context context) {
        this.context = context;
    }

    /**
     * Returns the decoded cached bitmap, or null when the entry is missing, the stream cannot be
     * decoded, or an IOException occurs.
     */
    public Bitmap loadImage(String url) {
        Bitmap bitmap = null;
        try {
            if (DuSwipeLog.debugEnabled) {
                DuSwipeLog.debug("ImageCache", "start load image cache or download, url:" + url);
            }
            if (diskCache == null) {
                initCache();
            }

            String key = md5Key(url);
            CacheSnapshot snapshot = diskCache.get(key);
            if (snapshot != null) {
                if (DuSwipeLog.debugEnabled) {
                    DuSwipeLog.debug("ImageCache", "get the cache");
                }
                InputStream in = snapshot.getInputStream(0);
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } else {
                // The download runs asynchronously, so this call still returns null.
                WorkExecutor.getInstance().execute(new ImageDownloadTask(this, url));
            }
        } catch (IOException e) {
            if (DuSwipeLog.debugEnabled) {
                DuSwipeLog.errorWithException("ImageCache", "io:", e);
            }
        }

        return bitmap;
    }


    public void prefetchImage(String url) {
        try {
            if (DuSwipeLog.debugEnabled) {
                DuSwipeLog.debug("ImageCache", "start download if no cache, url:" + url);
            }

            if (diskCache == null) {
                initCache();
            }

            String key = md5Key(url);
            CacheSnapshot snapshot = diskCache.get(key);
            if (snapshot == null) {
                if (DuSwipeLog.debugEnabled) {
                    DuSwipeLog.debug("ImageCache", "no cache and download, url:" + url);
                }
                WorkExecutor.getInstance().execute(new ImagePrefetchTask(this, url));
            } else {
                // The entry already exists, so nothing is read and the snapshot's stream is simply
                // closed.
                snapshot.getInputStream(0).close();
            }

        } catch (IOException e) {
            if (DuSwipeLog.debugEnabled) {
                DuSwipeLog.errorWithException("ImageCache", "io:", e);
            }
        }
    }

    /**
     * Runs on a worker thread for both the download and prefetch tasks; it writes the URL body
     * into entry index 0 and commits only when the whole download succeeded.
     */
    public void downloadImage(String url) {
        try {
            if (DuSwipeLog.debugEnabled) {
                DuSwipeLog.debug("ImageCache", "start download url:" + url);
            }

            if (diskCache == null) {
                initCache();
            }

            String key = md5Key(url);
            CacheEditor editor = diskCache.edit(key);
            if (editor != null) {
                if (DuSwipeLog.debugEnabled) {
                    DuSwipeLog.debug("ImageCache", "get editor success");
                }
                long before = SystemClock.elapsedRealtime();
                boolean isSuccess = downloadToStream(url, editor.newOutputStream(0));
                if (isSuccess) {
                    try {
                        editor.commit();
                    } catch (Exception oE) {
                        JSONObject joerror = new JSONObject();
                        try {
                            // Milliseconds since the download started, reported together with the
                            // stack trace under the ds_err event.
                            long last = SystemClock.elapsedRealtime() - before;
                            joerror.put("ds_errd", last);
                            joerror.put("ds_errm", DuSwipeLog.stackTraceToString(oE));
                            StatsReporter.reportJson(context.getApplicationContext(), "ds_err", joerror);
                        } catch (JSONException jsone) {
                            //NOP
                        }
                        // After a failed commit the method returns without flushing the cache.
                        return;
                    }

                } else {
                    // A failed download calls abort instead of commit, so the entry is not
                    // committed.
                    editor.abort();
                }
            }
            // The flush also runs when edit returned no editor.
            diskCache.flush();

        } catch (IOException e) {
            if (DuSwipeLog.debugEnabled) {
                DuSwipeLog.errorWithException("ImageCache", "io:", e);
            }
        }
    }

    /**
     * Creates the slot_icons directory when missing, then opens the cache in it; the last argument
     * works out to 10,485,760.
     */
    private void initCache() throws IOException {
        File cacheDir = getCacheDir(context, "slot_icons");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        diskCache = DiskCache.open(cacheDir, 1, 1, 10 * 1024 * 1024);
        if (DuSwipeLog.debugEnabled) {
            DuSwipeLog.debug("ImageCache", "init cache success");
        }
    }

    private File getCacheDir(Context context, String name) {
        // Uses the app's internal files directory rather than its cache directory, so the system
        // does not clear these images when it trims caches.
        String cachePath = context.getFilesDir().getPath();
        if (DuSwipeLog.debugEnabled) {
            DuSwipeLog.debug("ImageCache", "cache dir is : " + cachePath);
        }
        return new File(cachePath + File.separator + name);
    }

    /**
     * Returns true when the whole body was copied and false when connecting, reading or writing
     * throws IOException; errors while closing are only logged and do not change the result.
     */
    private boolean downloadToStream(String url, OutputStream out) {
        BufferedOutputStream bOut = null;
        BufferedInputStream in = null;
        HttpURLConnection urlConnection = null;

        try {
            urlConnection = (HttpURLConnection) new URL(url).openConnection();
            in = new BufferedInputStream(urlConnection.getInputStream(), 8 * 1024);
            // Closing bOut in finally also closes the editor's stream passed in, so the caller
            // must not write to that stream afterwards.
            bOut = new BufferedOutputStream(out, 8 * 1024);
            int data;
            // Copies one byte at a time; the 8 KB buffers on both sides keep this from becoming
            // one system call per byte.
            while ((data = in.read()) != -1) {
                bOut.write(data);
            }

            if (DuSwipeLog.debugEnabled) {
                DuSwipeLog.debug("ImageCache", "download success, url:" + url);
            }
        } catch (IOException e) {
            if (DuSwipeLog.debugEnabled) {
                DuSwipeLog.errorWithException("ImageCache", "io:", e);
            }
            if (DuSwipeLog.debugEnabled) {
                DuSwipeLog.debug("ImageCache", "download failed, url:" + url);
            }
            return false;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }

            try {
                if (bOut != null) {
                    bOut.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                if (DuSwipeLog.debugEnabled) {
                    DuSwipeLog.errorWithException("ImageCache", "io:", e);
                }
            }
        }

        return true;
    }

    /**
     * MD5 yields 16 bytes, which give a 32-character hex key; if MD5 is unavailable, the decimal
     * hashCode of the URL is used instead.
     */
    private String md5Key(String url) {
        String cacheKey;
        try {
            final MessageDigest mDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so for non-ASCII URLs the key depends on
            // that charset.
            mDigest.update(url.getBytes());
            cacheKey = toHex(mDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            if (DuSwipeLog.debugEnabled) {
                DuSwipeLog.errorWithException("ImageCache", "Algorithm:", e);
            }
            cacheKey = String.valueOf(url.hashCode());
        }

        if (DuSwipeLog.debugEnabled) {
            DuSwipeLog.debug("ImageCache", "get md5 key:" + cacheKey);
        }
        return cacheKey;
    }

    private String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns a negative byte into 0 to 255, and single digits are
            // zero-padded, so byte 10 becomes 0a and byte -1 becomes ff.
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }
}
