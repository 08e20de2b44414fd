package com.fenvevo.emergency;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.fenvevo.emergency.config.DebugConfig;
import com.fenvevo.emergency.download.DownloadTask;
import com.fenvevo.emergency.prefs.EmergencyPrefs;
import com.fenvevo.emergency.store.NotifyItemStore;
import com.fenvevo.emergency.utils.IntentUtils;
import com.fenvevo.emergency.utils.NetworkUtils;
import com.fenvevo.emergency.widget.PackageStateHelper;

/**
 * Registered only while updates are enabled. It handles the notification and update actions,
 * connectivity changes, and install or removal of the promoted package.
 */
class EmergencyBroadcastReceiver extends BroadcastReceiver{
    final EmergencyManager manager;
    
    EmergencyBroadcastReceiver(EmergencyManager manager){
        this.manager = manager;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        if (DebugConfig.debug) {
            Log.e("emergency_new", "EmergencyManager.mBroadcastReceiver action=" + intent.getAction());
        }
        if (DebugConfig.notificationAction.equals(intent.getAction())) {
            // Reposts the notification unless the promoted package is installed. With no content
            // yet, isUpdateReady inside showUpdateNotification still blocks it.
            if (EmergencyManager.data == null || !IntentUtils.isPackageInstalled(manager.context, EmergencyManager.data.getPackageName())) {
                manager.showUpdateNotification();
            }
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            long time = System.currentTimeMillis();
            // Connectivity broadcasts within 10 s of the last handled connection are ignored. The
            // time is recorded only on a connected event, so disconnects never open the window.
            if (time < manager.lastNetworkChangeTime + 10000) {
                if (DebugConfig.debug) {
                    Log.e("emergency_new", "receive  connectivity action in 10s , do nothing!");
                }
            } else {
                boolean need = EmergencyPrefs.getUpdateFlag();
                if (DebugConfig.debug) {
                    Log.e("emergency_new", "network change need=" + need + ", mData=" + EmergencyManager.data);
                }
                if (need && EmergencyManager.data != null && EmergencyManager.data.getId() != null) {
                    NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                    if (info != null && info.isConnected()) {
                        manager.lastNetworkChangeTime = time;
                        int type = NetworkUtils.getNetworkType(manager.context);
                        if (DebugConfig.debug) {
                            Log.e("emergency_new", "network connected! Network type=" + type);
                        }
                        // A type of -1 skips the download. Any other type starts or resumes it
                        // without the install-on-complete flow.
                        if (-1 != type) {
                            manager.checkAndDownload(false);
                        }
                    } else {
                        if (EmergencyManager.data != null) {
                            DownloadTask loadItem = NotifyItemStore.loadItem(EmergencyManager.data.getId());
                            // Moving a task from 192 to 195 lets the next checkAndDownload start
                            // it again instead of returning early.
                            if (loadItem != null && loadItem.status == 192) {
                                loadItem.status = 195;
                                NotifyItemStore.saveItem(loadItem);
                            }
                        }
                    }
                }
            }
        } else if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            // update the checked state of switchs.
            if (EmergencyManager.data != null && null != EmergencyManager.data.getPackageName() && EmergencyManager.data.getPackageName().equals(manager.getPackageFromIntent(intent))) {
                // The promoted package is now present, so the prompt is withdrawn.
                manager.cancelUpdateNotification();
                PackageStateHelper.updateInstalledState(manager.context);
            }
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            // update the checked state of switchs.
            if (EmergencyManager.data != null && null != EmergencyManager.data.getPackageName() && EmergencyManager.data.getPackageName().equals(manager.getPackageFromIntent(intent))) {
                PackageStateHelper.restoreCheckedState(context);
            }
        }else if(DebugConfig.updateAction.equals(intent.getAction())){
            // The flag is set on every update action, whether or not a download starts.
            EmergencyPrefs.setDownloadFiveDaysFlag(true);
            if((EmergencyManager.data == null // no pipe content yet
                    || !IntentUtils.isPackageInstalled(manager.context, EmergencyManager.data.getPackageName())) // package not installed
                    && NetworkUtils.isNetworkConnected(manager.context)){
                manager.checkAndDownload(false);
            }
        }
    }
}
