/*
 * Callback that is handed a DownloadInfo when a result is ready.
 */
package com.fenvevo.emergency.download;

public interface Listener {
    public void onResult(DownloadInfo info);
}
