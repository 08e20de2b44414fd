package com.fenvevo.emergency.common;

import com.fenvevo.emergency.EmergencyManager;
import com.fenvevo.emergency.download.DownloadTask;
import com.fenvevo.emergency.model.ParsedContent;
import com.fenvevo.emergency.store.NotifyItemStore;

/** The state of the current update's download, from its stored record (status codes as Downloader's). */
public class DownloadState {

    /** The record's status, or -1 when the update has none. */
    public static int getState() {
        ParsedContent data = EmergencyManager.getData();
        DownloadTask task = data == null ? null : NotifyItemStore.loadItem(data.getId());
        return task == null ? -1 : task.status;
    }

    /** Pending or running; with includeWaiting also waiting for a network. */
    public static boolean isDownloading(boolean includeWaiting) {
        int state = getState();
        return state == 190 || state == 192 || (includeWaiting && state == 195);
    }

    public static boolean isDownloadFinished() {
        return getState() == 200;
    }
}
