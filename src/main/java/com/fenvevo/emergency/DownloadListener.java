package com.fenvevo.emergency;

import android.util.Log;

import com.fenvevo.emergency.config.DebugConfig;
import com.fenvevo.emergency.download.DownloadInfo;
import com.fenvevo.emergency.download.DownloadTask;
import com.fenvevo.emergency.download.FilePaths2;
import com.fenvevo.emergency.download.Listener;
import com.fenvevo.emergency.store.NotifyItemStore;
import com.fenvevo.emergency.utils.IntentUtils;

/**
 * Installs the finished package, but only after checkAndDownload(true) has asked for the
 * notification flow.
 */
class DownloadListener implements Listener{
    
    final EmergencyManager manager;
    
    DownloadListener(EmergencyManager manager){
        this.manager = manager;
    }
    
    @Override
    public void onResult(DownloadInfo result) {
        if (DebugConfig.debug) {
            Log.e("emergency_new", " EmergencyManager.mDownloadListener.onProgress   mShowNotification=" + manager.showNotification + ", result.mCurrentBytes=" + result.currentBytes
                    + ", result.mTotalBytes" + result.totalBytes);
        }
        if (manager.showNotification && EmergencyManager.data != null && null != EmergencyManager.data.getId()) {
            // Equal byte counts count as completion. The stored task must also carry status 200
            // before install.
            if (result.currentBytes == result.totalBytes) {
                DownloadTask info = NotifyItemStore.loadItem(EmergencyManager.data.getId());
                if (DebugConfig.debug) {
                    Log.e("emergency_new", "info.mStatus=" + info.status);
                }
                if (info != null && info.status == 200) {
                    // The file path is keyed by the content id, the same key used for the stored
                    // task.
                    String destFilePath = FilePaths2.getCacheFilePath(EmergencyManager.data.getId(), null);
                    IntentUtils.installPackage(manager.context, destFilePath);
                }
            }
        }
    }
}
