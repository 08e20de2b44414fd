package com.fenvevo.emergency.download;

import com.fenvevo.emergency.EmergencyManager;
import com.fenvevo.emergency.model.ParsedContent;
import com.fenvevo.emergency.store.NotifyItemStore;
import com.fenvevo.emergency.thread.ThreadPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the APK of the current update (EmergencyManager.getData()) to FilePaths2.getCacheFilePath(id),
 * keeps its record in NotifyItemStore and reports to the id's listeners (DownloadManager). Status codes as
 * Android's download provider: 192 running, 195 waiting for a network, 200 done, 4xx/5xx the server's
 * answer, 400 nothing to download, 492 a file error, 495 a broken transfer.
 */
public class Downloader implements Runnable {
    private final DownloadTask task = new DownloadTask();
    private long currentBytes;
    private long totalBytes;

    private Downloader(String id) {
        task.id = id;
    }

    public static void start(DownloadRequest request) {
        ThreadPool.execute(new Downloader(request.id));
    }

    @Override
    public void run() {
        task.filePath = FilePaths2.getCacheFilePath(task.id, null);
        try {
            download();
            if (totalBytes <= 0) {
                totalBytes = currentBytes;
            }
            finish(200);
        } catch (CodedException e) {
            finish(e.code);
        }
    }

    private void download() throws CodedException {
        ParsedContent data = EmergencyManager.getData();
        if (data == null || !task.id.equals(data.getId()) || task.filePath == null) {
            throw new CodedException(400, "no update to download for " + task.id);
        }
        if (new NetworkState(EmergencyManager.getInstance().getContext()).isRoaming()) {
            throw new CodedException(195, "roaming");
        }
        finish(192);
        File part = new File(task.filePath + ".part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(data.getUrl()).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            int code = connection.getResponseCode();
            if (code != 200) {
                throw new CodedException(code, "server answered " + code);
            }
            totalBytes = Math.max(connection.getContentLength(), 0);
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                long percent = -1;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    currentBytes += n;
                    if (totalBytes == 0 || currentBytes * 100 / totalBytes != percent) {
                        percent = totalBytes == 0 ? -1 : currentBytes * 100 / totalBytes;
                        report(192);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
        } catch (IOException e) {
            throw new CodedException(495, String.valueOf(e.getMessage()), e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (!part.renameTo(new File(task.filePath))) {
            throw new CodedException(492, "cannot write " + task.filePath);
        }
    }

    private void finish(int status) {
        task.status = status;
        NotifyItemStore.saveItem(task);
        report(status);
    }

    private void report(int status) {
        DownloadInfo info = new DownloadInfo();
        info.currentBytes = currentBytes;
        info.totalBytes = totalBytes;
        info.status = status;
        info.filePath = task.filePath;
        DownloadManager.getInstance().report(task.id, info);
    }
}
