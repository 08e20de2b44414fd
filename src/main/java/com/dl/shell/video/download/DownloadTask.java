/*
 * Downloads one URL into a temporary file and renames it to the final cache path on success. It
 * reports through the completion callback on the worker thread and through a DownloadCallback on
 * the main looper. A BaseDownloader worker calls execute, which runs publish and posts its integer
 * result code to handleResult, and each written chunk is posted to progress. When autoResume is
 * set, a partial temp file is resumed with an HTTP Range request. Video and GIF downloads are
 * reported to VideoDownloadReporter at start and on success, and video downloads also on their
 * first break-off.
 */
package com.dl.shell.video.download;

import android.text.TextUtils;
import android.util.Log;

import com.dl.shell.scenerydispatcher.log.SceneLog;
import com.dl.shell.video.report.VideoDownloadReporter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadTask extends BackgroundTask {
    private static final boolean debug = SceneLog.isDebug();
    private String key;
    private String url;
    /**
     * Read and replaced from different threads, since BaseDownloader swaps it while a worker runs,
     * so access goes through the synchronized getter and setter.
     */
    private DownloadCallback listener;
    private String filePath;
    private long totalSize;
    /**
     * Volatile because the worker writes it while the main thread reads it in progress and
     * handleResult.
     */
    private volatile long downloadedSize;
    /**
     * Set through setCancelled by BaseDownloader.cancel from any thread, and polled by both
     * download loops. It is distinct from the inherited cancelled field, which BaseDownloader uses
     * as a claimed marker.
     */
    private volatile boolean cancelled2;
    private String fileType = "";
    /**
     * Becomes true once an existing temp file is reused or a connection attempt fails. While true
     * it suppresses the start report and the break-off report, and on success it adds a
     * breakpoint-success report for video.
     */
    private boolean resumed = false;
    /**
     * Set when the final file already existed, so handleResult skips success reporting.
     */
    private boolean skipSuccessReport = false;
    private boolean errorReported = false;
    private boolean successReported = false;
    private boolean retrying = false;
    private CompletionCallback completionCallback;
    private boolean keepPartial;

    public DownloadTask(String key, String url, String targetFile, boolean autoResume, long total,
                        long downloaded, CompletionCallback onComplete, DownloadCallback listener, String fileType) {
        // These three values become the BackgroundTask params that publish reads back by index:
        // the target path, the expected total size and the bytes already downloaded.
        super(targetFile, total, downloaded);
        this.listener = listener;
        this.url = url;
        this.key = key;
        this.fileType = fileType;
        keepPartial = autoResume;
        // Without a completion callback a no-op one is used, so publish can call it on every path
        // without a null check.
        if (onComplete != null) {
            completionCallback = onComplete;
        } else {
            completionCallback = new TaskCompletionCallback(this);
        }
    }

    public synchronized void setListener(DownloadCallback l) {
        listener = l;
    }

    public synchronized DownloadCallback getListener() {
        return listener;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        final DownloadCallback l = getListener();
        if (l != null) {
            l.onStart(url);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return publish(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((Integer) result);
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        progress((Integer[]) values);
    }

    // result codes: 100001 success, 100002 cancelled, 2000xx errors
    protected Integer publish(Object... params) {
        // The casts assume the order set in the constructor's super call. A total size of 0 or
        // less means unknown, and publish fetches it from the server below.
        filePath = (String) params[0];
        totalSize = (Long) params[1];
        downloadedSize = (Long) params[2];
        File f = new File(filePath);
        // An existing final file counts as success without any network access, and success
        // reporting is skipped for it.
        if (f.exists()) {
            completionCallback.onDownloadComplete(this.url);
            skipSuccessReport = true;
            return 100001;
        }
        URL mUrl;
        try {
            mUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            completionCallback.onDownloadComplete(this.url);
            return 200004;
        }
        int result = -1;
        BufferedInputStream bufferedInputStream = null;
        BufferedOutputStream fos = null;
        // The temp name appends the MD5 of key, so the same URL requested under different keys
        // uses different temp files.
        File mFileTemp = new File(filePath + ".tmp" + DownloadFileUtil.md5(key));
        if (!mFileTemp.exists()) {
            try {
                (mFileTemp.getParentFile()).mkdirs();
                downloadedSize = 0L;
                mFileTemp.createNewFile();
            } catch (IOException e) {
                if (SceneLog.isDebug()) {
                    SceneLog.verbose("FileDownloadTask", e.toString());
                }
                completionCallback.onDownloadComplete(this.url);
                return 200005;
            }
        } else if (keepPartial) {
            // With autoResume, the on-disk length of the temp file replaces the passed-in count. A
            // 40,000-byte temp file therefore resumes with Range bytes=40000- even if 0 was
            // passed.
            long fileSize = mFileTemp.length();
            if (fileSize != downloadedSize) {
                downloadedSize = fileSize;
            }
            resumed = true;
        } else {
            // Without autoResume, an old temp file is discarded and the download restarts from
            // byte 0.
            mFileTemp.delete();
            try {
                (mFileTemp.getParentFile()).mkdirs();
                downloadedSize = 0L;
                mFileTemp.createNewFile();
            } catch (IOException e) {
                if (debug) {
                    SceneLog.verbose("FileDownloadTask", e.toString());
                }
                completionCallback.onDownloadComplete(this.url);
                return 200005;
            }
        }
        if (debug) {
            SceneLog.verbose("FileDownloadTask", "last time have download: " + downloadedSize);
        }
        try {
            // Opened in append mode, so resumed bytes follow the existing temp content.
            fos = new BufferedOutputStream(new FileOutputStream(mFileTemp, true));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            completionCallback.onDownloadComplete(this.url);
            return 200007;
        }

        byte[] arrayOfByte = new byte[32768];
        String urlString = this.url;
        // With a limit of one, the first counted failure ends the outer loop. Redirects are not
        // counted as failures.
        int maxAttempts = 1;
        int failCount = 0;
        // The start event is reported only for fresh downloads, not for resumed ones.
        if (!resumed) {
            if ("video".equals(fileType)) {
                VideoDownloadReporter.reportDownloadStart(urlString);
            } else if ("gif".equals(fileType)) {
                VideoDownloadReporter.reportGifDownloadStart(urlString);
            }
        }
        downloadLoop:
        while (!cancelled2 && failCount < maxAttempts) {
            if (failCount > 0) {
                retrying = true;
                if (debug) {
                    SceneLog.verbose("FileDownloadTask", "第" + failCount + "次下载重试 mUrl=" + urlString);
                }
            }

            HttpURLConnection localHttpURLConnection;
            // When the total size is unknown, getContentLength already connects, and request
            // headers cannot be set after that, so a second connection is opened for the ranged
            // request. If the server sends no length, totalSize becomes -1.
            try {
                // 第一次
                localHttpURLConnection = (HttpURLConnection) mUrl.openConnection();
                if (totalSize <= 0L) {
                    totalSize = localHttpURLConnection.getContentLength();
                    // 第二次
                    localHttpURLConnection = (HttpURLConnection) mUrl.openConnection();
                }
                if (debug) {
                    SceneLog.verbose("FileDownloadTask", "file's total size: " + totalSize);
                }
                localHttpURLConnection.setConnectTimeout(20000);
                localHttpURLConnection.setReadTimeout(20000);
                // Asks for the remainder from the current offset; with 0 bytes written this is
                // bytes=0-, which is the whole file.
                localHttpURLConnection.setRequestProperty("Range", "bytes=" + downloadedSize + "-");
                int responseCode = localHttpURLConnection.getResponseCode();
                // For 301, 302, 303 or 307 with a Location header, the loop restarts against the
                // new URL, and the Range header is set again on the next connection. Without that
                // header, the response is handled like any other.
                if (responseCode == 301 || responseCode == 302 || responseCode == 303 || responseCode == 307) {
                    String location = localHttpURLConnection.getHeaderField("Location");
                    if (!TextUtils.isEmpty(location)) {
                        mUrl = new URL(location);
                        if (debug) {
                            SceneLog.verbose("FileDownloadTask", "redirect to " + location);
                        }
                        continue;
                    }
                }
                // A full-body reply to a ranged request restarts the temp file from zero.
                if (responseCode == 200 && downloadedSize > 0L) {
                    fos.close();
                    fos = new BufferedOutputStream(new FileOutputStream(mFileTemp, false));
                    downloadedSize = 0L;
                }
            } catch (IOException e) {
                e.printStackTrace();
                failCount++;
                result = 200008;
                notifyFailed();
                resumed = true;
                continue;
            }
            // Free space is compared with the whole file size, not the remaining bytes: a 50 MB
            // file needs more than 50 MB free even when 40 MB are already in the temp file. An
            // unknown size of -1 always passes. Paths under /data check internal storage, and all
            // other paths check external storage.
            if (filePath.startsWith("/data")) {
                if (DownloadFileUtil.getDataAvailableSize() <= totalSize) {
                    completionCallback.onDownloadComplete(this.url);
                    notifyFailed();
                    return 200002;
                }
            } else {
                if (!DownloadFileUtil.isExternalStorageAvailable()) {
                    completionCallback.onDownloadComplete(this.url);
                    notifyFailed();
                    return 200001;
                }
                if (DownloadFileUtil.getSdcardAvailableSize() <= totalSize) {
                    completionCallback.onDownloadComplete(this.url);
                    notifyFailed();
                    return 200002;
                }
            }
            try {
                // HttpURLConnection throws here for HTTP error statuses, which count as a failed
                // attempt with code 200009.
                bufferedInputStream = new BufferedInputStream(localHttpURLConnection.getInputStream());
            } catch (IOException e) {
                e.printStackTrace();
                result = 200009;
                notifyFailed();
                failCount++;
                continue;
            }
            int localIndexBytes;
            //循环不断读取
            while (!cancelled2) {
                // Reads up to 32 KB per pass until the end of the stream or cancellation. A read
                // error jumps back to the outer loop as a failed attempt.
                try {
                    localIndexBytes = bufferedInputStream.read(arrayOfByte);
                } catch (IOException e) {
                    e.printStackTrace();
                    result = 200010;
                    notifyFailed();
                    failCount++;
                    continue downloadLoop;
                }
                // Reaching the end of the stream is the only path that sets the success code.
                if (localIndexBytes == -1) {
                    result = 100001;
                    break;
                }
                if (localIndexBytes > 0) {
                    try {
                        // Flushing each chunk keeps the temp file's length in step with
                        // downloadedSize, and a later resume reads that length.
                        fos.write(arrayOfByte, 0, localIndexBytes);
                        fos.flush();
                        failCount = 0;
                        downloadedSize += localIndexBytes;
                        // Progress carries only this chunk's byte count. downloadedSize is read
                        // when the main thread handles the message, so it may already include
                        // later chunks.
                        publishProgress(new Integer[]{localIndexBytes});
                        if (debug)
                            SceneLog.verbose("FileDownloadTask", filePath + " 已下载 " + downloadedSize + "/" + totalSize);
                    } catch (IOException e) {
                        e.printStackTrace();
                        result = 200011;
                        notifyFailed();
                        break;
                    }
                }
            }
            // Any exit from the read loop, whether at the end of the stream, on a write failure or
            // on cancellation, also ends the outer loop.
            break;
        }
        if (debug && !retrying) {
            SceneLog.verbose("FileDownloadTask", "下载重试了0次mUrl=" + urlString);
        }
        if (debug)
            Log.d("FileDownloadTask", Long.toString(downloadedSize));
        // Close failures overwrite the result, so a finished read whose output stream fails to
        // close is reported as error 200012, and the temp file is not renamed.
        if (bufferedInputStream != null) {
            try {
                bufferedInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                result = 200013;
                notifyFailed();
            }
        }
        if (fos != null) {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
                result = 200012;
                notifyFailed();
            }
        }
        // Cancellation takes priority over any other result, including a finished read.
        if (cancelled2) {
            completionCallback.onDownloadComplete(this.url);
            notifyFailed();
            return 100002;
        }
        if (result == 100001) {
            // The temp file becomes the final file only when no final file exists yet.
            File file = new File(filePath);
            if (!file.exists()) {
                if (debug) {
                    SceneLog.verbose("FileDownloadTask", "文件不存在，重命名 mFileDownloadPath=" + filePath);
                }
                mFileTemp.renameTo(new File(filePath));
            } else if (debug) {
                SceneLog.verbose("FileDownloadTask", "文件已存在，mFileDownloadPath=" + filePath);
                mFileTemp.delete();
            }
        }
        // Called before returning, so the completion callback runs on the worker thread before the
        // listener hears the result on the main looper.
        completionCallback.onDownloadComplete(this.url);
        return result;
    }

    public void setCancelled(boolean cancelled) {
        cancelled2 = cancelled;
    }

    public String getUrl() {
        return url;
    }

    private void notifyFailed() {
        // Reports at most one break-off per task, and only for video downloads while resumed is
        // false.
        if (!errorReported && "video".equals(fileType) && !resumed) {
            errorReported = true;
            VideoDownloadReporter.reportDownloadBreakOff(url);
        }
    }

    protected void progress(Integer... values) {
        super.onProgressUpdate(values);
        // values[0] is the byte count of one written chunk, not a percentage.
        int progress = (int) values[0];
        final DownloadCallback listener = getListener();
        // Progress is dropped once the task is cancelled, even for chunks that were already
        // queued.
        if (listener != null && !cancelled2) {
            listener.onProgress(url, progress, downloadedSize, totalSize);
        }
    }

    protected void handleResult(Integer result) {
        super.onPostExecute(result);
        final DownloadCallback listener = getListener();
        // Code 100002 maps to onCancel and 100001 to onComplete. Every other code, including -1,
        // goes to onError with that code.
        if (result == 100002) {
            if (listener != null)
                listener.onCancel(url, downloadedSize);
        } else if (result == 100001) {
            if (listener != null)
                listener.onComplete(key, url, filePath, downloadedSize);
            // Success is reported once per task and never for a file that was already cached. A
            // video download that had resumed also gets a breakpoint-success report.
            if (!skipSuccessReport && !successReported) {
                successReported = true;
                if ("video".equals(fileType)) {
                    VideoDownloadReporter.reportDownloadSuccess(url);
                    if (resumed) {
                        VideoDownloadReporter.reportDownloadBreakpointSuccess(url);
                    }
                } else if ("gif".equals(fileType)) {
                    VideoDownloadReporter.reportGifDownloadSuccess(url);
                }
            }
        } else {
            if (listener != null)
                listener.onError(url, result, downloadedSize);
        }
    }
}
