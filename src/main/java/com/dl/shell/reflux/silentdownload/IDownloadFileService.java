package com.dl.shell.reflux.silentdownload;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Remote download service. The proxy and stub number its methods 1, 2 and 3 in declaration order.
 */
public interface IDownloadFileService extends IInterface {
	void startDownload(String url, String packageName, String md5, long totalBytes, long downloadBytes, IDownloadFileCallbacks callbacks) throws RemoteException;

	void stopDownload(String url) throws RemoteException;

	boolean isDownloading(String url) throws RemoteException;

}
