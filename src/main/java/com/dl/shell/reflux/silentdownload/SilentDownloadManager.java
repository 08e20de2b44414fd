package com.dl.shell.reflux.silentdownload;

import android.content.Context;

import com.dl.shell.reflux.RefluxPrefs;
import com.dl.shell.reflux.stat.RefluxEntryReporter;
import com.dl.shell.reflux.util.RefluxHelper;
import com.dl.shell.scenerydispatcher.ShellEnvironment;
import com.dl.shell.scenerydispatcher.log.SceneLog;
import com.fenvevo.emergency.utils.NetworkUtils;

import java.io.File;
import java.util.List;

/**
 * Process-wide singleton. On Wi-Fi only, it prefetches icons, clears stale files and downloads the
 * listed APKs one after another through AppDownloadQueue.
 */
public class SilentDownloadManager {
    static final boolean DEBUG = SceneLog.isDebug();

    private static SilentDownloadManager instance = null;
    Context context;
    AppDownloadQueue queue;

    private SilentDownloadManager(Context ctx) {
        // Keeps the application context, so the singleton does not hold on to whatever context was
        // passed in.
        context = ctx.getApplicationContext();
    }

    /**
     * Lazily created. Only the first call's context is used; later arguments are ignored.
     */
    public static SilentDownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SilentDownloadManager.class) {
                if (instance == null) {
                    instance = new SilentDownloadManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing when the list is null or empty, or the device is not on Wi-Fi.
     */
    public void startDownloads() {
        if (DEBUG) {
            SceneLog.verbose("Reflux", "start download apps");
        }
        List<SilentDownloadAppInfo> infos = SilentDownloadEngine.getInstance().getAppInfos();
        if (infos == null || infos.isEmpty()) {
            if (DEBUG) {
                SceneLog.verbose("Reflux", "下载列表为空，返回");
            }
            return;
        }

        //网络类型判断，非wifi下不进行下载
        boolean isWifi = NetworkUtils.getNetworkType(context) == NetworkUtils.NETWORK_TYPE_Wifi;
        if(!isWifi) {
            if (DEBUG) {
                SceneLog.verbose("Reflux", "非wifi，不进行下载");
            }
            return;
        }

        //启动下载管理器，下载推荐应用apk
        prefetchIcons(infos);
        // Stale files are deleted before the queue starts, so its existence checks see only the
        // expected file for each package.
        removeStaleFiles(infos);
        startQueue(infos);
    }

    private void prefetchIcons(List<SilentDownloadAppInfo> infos) {
        for (SilentDownloadAppInfo appInfo : infos) {
            ImageDownloader.downloadInBackground(appInfo.iconUrl);
        }
    }

    private void removeStaleFiles(List<SilentDownloadAppInfo> infos) {
        for (SilentDownloadAppInfo info : infos) {
            String folderPath = RefluxApkPathResolver.getPackageDir(info.packageName);
            File folder = new File(folderPath);
            if (folder.exists() && folder.isDirectory()) {
                String prefFileName = RefluxApkPathResolver.getFileName(info.fileName);
                // Everything in the package folder except the expected file name is deleted.
                for (String fileName : folder.list()) {
                    if ((!prefFileName.equals(fileName))) {
                        File staleFile = new File(folder, fileName);
                        RefluxApkPathResolver.deleteFile(staleFile);
                    }
                }
            }
        }
    }

    /**
     * The running queue is cancelled before it is replaced, so the old one starts no further
     * downloads.
     */
    private void startQueue(List<SilentDownloadAppInfo> infoList) {
        if (queue != null) {
            queue.cancel();
        }
        queue = new AppDownloadQueue(this);
        queue.setAppInfos(infoList);
        queue.downloadNext();
    }

    /**
     * Adds a shortcut only when the switch is on, fewer than 5 exist and this package has none
     * yet. The flag and counter change only on success.
     */
    void createShortcut(SilentDownloadAppInfo appInfo) {
        Context context = ShellEnvironment.getAppContext();
        //判断场景化开关总开关
        if (!RefluxPrefs.getSceneSwitch(context, "scene_createshortcut")) {
            if (DEBUG) {
                SceneLog.verbose("Reflux", "------创建快捷方式开关为关");
            }
            return;
        }

        // 判断达到最大可创建数量
        if (RefluxHelper.getTotalCount(context) >= 5){
            return;
        }

        // 判断此App是否已创建
        if (RefluxHelper.isRecommendCreated(context, appInfo.packageName)) {
            return;
        }

        // 创建快捷方式
        if (RefluxHelper.createShortcut(context, appInfo )){
            //备注创建成功
            RefluxPrefs.setShortcutFlag(context, appInfo.packageName, true);
            RefluxPrefs.setShortcutNum(context, RefluxPrefs.getShortcutNum(context) + 1);
            RefluxEntryReporter.reportEntry(context,appInfo.packageName,
                    "Shortcut_entry");
        }else {
            if (DEBUG) {
                SceneLog.verbose("Reflux", "------创建快捷方式失败");
            }
        }
    }
}
