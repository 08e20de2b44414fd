package com.dl.shell.reflux.silentdownload;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * What the download service tells its caller about one download; the proxy and stub number the
 * methods 1 to 5 in this order.
 */
public interface IDownloadFileCallbacks extends IInterface {
    void onProgress(String url, int percent, long downloadedBytes, long totalBytes) throws RemoteException;

    void onComplete(String url) throws RemoteException;

    void onFileSaved(String url, String filePath, long size) throws RemoteException;

    void onStatusChanged(String url, int status, long downloadedBytes) throws RemoteException;

    void onSizeKnown(String url, long totalBytes) throws RemoteException;
}
