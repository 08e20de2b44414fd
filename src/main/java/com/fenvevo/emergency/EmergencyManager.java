package com.fenvevo.emergency;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.daldato.datapipe.client.ContentListener;
import com.daldato.datapipe.client.DataPipe;
import com.fenvevo.emergency.thread.ThreadPool;
import com.fenvevo.emergency.config.DebugConfig;
import com.fenvevo.emergency.download.DownloadManager;
import com.fenvevo.emergency.download.DownloadRequest;
import com.fenvevo.emergency.download.DownloadTask;
import com.fenvevo.emergency.download.Downloader;
import com.fenvevo.emergency.download.FilePaths2;
import com.fenvevo.emergency.download.Listener;
import com.fenvevo.emergency.model.ParsedContent;
import com.fenvevo.emergency.prefs.EmergencyPrefs;
import com.fenvevo.emergency.store.NotifyItemStore;
import com.fenvevo.emergency.ui.EmergencyUpdateActivity;
import com.fenvevo.emergency.utils.EventReporter;
import com.fenvevo.emergency.utils.IntentUtils;
import com.fenvevo.emergency.utils.Logger;
import com.fenvevo.emergency.widget.PackageStateHelper;

import java.io.File;

/**
 * Process-wide singleton from getInstance. init must run first, because context stays null until
 * then.
 */
public class EmergencyManager {
    static ParsedContent data = null;
    private static boolean mInited = false;
    private OnDataChangedListener listener;

    EmergencyManager() {
    }

    public static EmergencyManager getInstance(){
        return InstanceHolder.instance;
    }

    private String packageName = null;
    Class activityClass = null;

    Context context = null;

    //show notification control
    boolean showNotification = false;

    private boolean mHasRegistRecever = false;

    private String mRegistDataId = null;

    /**
     * Start of the 10-second window in which repeated connectivity broadcasts are ignored.
     */
    long lastNetworkChangeTime = 0;

    public static ParsedContent getData(){
        return data;
    }

    private BroadcastReceiver mBroadcastReceiver = new EmergencyBroadcastReceiver(this);
    private Listener mDownloadListener = new DownloadListener(this);
    private ContentListener pipeListener = new DataPipeListener(this);

    /**
     * Call once from the Application. A second call registers the lifecycle callbacks and the
     * screen receiver again.
     */
    public void init(final Application application, final Class activityClass, final String category, final boolean isDebug) {
        this.context = application.getApplicationContext();
        this.packageName = context.getPackageName();
        this.activityClass = activityClass;
        DebugConfig.debug = isDebug;
        DebugConfig.category = category;
        DebugConfig.packageName = context.getPackageName();
        // Each action is the host package name plus a fixed suffix, so every host app gets its own
        // pair.
        DebugConfig.notificationAction = DebugConfig.packageName + DebugConfig.NOTIFICATION_ACTION;
        DebugConfig.updateAction = DebugConfig.packageName + DebugConfig.UPDATE_ACTION;
        Logger.setEnabled(isDebug);
        ThreadPool.init();
        /** must firstly init EmergencyPrefs!!! **/
        EmergencyPrefs.init(application);
        if (DebugConfig.debug) {
            Log.e("emergency_new", "EmergencyConstants.DATA_PIPE_CATEGORY=" + DebugConfig.category);
        }
        // Checked after prefs init but before stored content is read or the pipe is queried.
        if(DebugConfig.category == null){
            throw new RuntimeException("EmergencySDK Category id can't be null.");
        }
        // Cached content makes data available at once. The fresh fetch on the pool replaces it
        // only if the text differs.
        String content = EmergencyPrefs.getContent();
        if (!TextUtils.isEmpty(content)) {
            data = ParsedContent.parse(content);
        }
        ThreadPool.execute(new PipeDataRunnable(this));
        DataPipe.registerListener(DebugConfig.category, pipeListener);
        // Receivers follow the stored flag, not the parsed data. They are set up even if the
        // cached content fails to parse, but then without a download listener.
        processReceiver(EmergencyPrefs.getUpdateFlag());
        if(data == null || !IntentUtils.isPackageInstalled(context, data.getPackageName())){
            //recover checked box
            PackageStateHelper.restoreCheckedState(context);
            PackageStateHelper.restoreSwitchState(context);
        }
        showNotification = EmergencyPrefs.getDownloadShownFlag();
        // A task left at 192 by an earlier process is moved to 195, so the next checkAndDownload
        // restarts it.
        updateDownloadStatus();
        mInited = true;
        
        // Without an activity class, no lifecycle callbacks exist and the prompt on activity
        // creation never fires.
        if(activityClass != null){
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        // Registered whatever the update flag is, and never unregistered.
        context.registerReceiver(new ScreenOnReceiver(this), filter);
    }
    
    public void reportSettingShown(){
        if (isUpdateReady()) {
            EventReporter.getInstance(context).report("em", "em_settting_show", 1);
        }
    }
    
    public void reportSettingClicked(){
        if (isUpdateReady()) {
            launchUpdateActivity(context, 0);
            EventReporter.getInstance(context).report("em", "em_settting_click", 1);
        }
    }
    
    private void updateDownloadStatus(){
        if(null != data){
            DownloadTask info = NotifyItemStore.loadItem(data.getId());
            if (info != null) {
                if (info.status == 192) {
                    info.status = 195;
                    NotifyItemStore.saveItem(info);
                }
            }
        }
    }

    /**
     * True only when content exists, updates are enabled, and the promoted package is absent.
     */
    public boolean isUpdateReady(){
        return data != null
                && data.isUpdateEnabled()
                && !IntentUtils.isPackageInstalled(context, data.getPackageName());
    }

    /**
     * Package broadcasts carry a package: URI, e.g. "package:com.example.app" gives
     * "com.example.app". Returns null when the intent has no data.
     */
    String getPackageFromIntent(Intent intent){
        String packageName = null;
        Uri packageUrl = intent.getData();
        if(packageUrl != null){
            packageName = packageUrl.getSchemeSpecificPart();
        }
        return packageName;
    }

    /**
     * Synchronized because both PipeDataRunnable on the pool and the pipe listener call it.
     */
    synchronized void onDataReceived(String content){
        ParsedContent data = ParsedContent.parse(content);
        if (DebugConfig.debug) {
            Log.e("emergency_new", "data=" + data);
        }
        // Unparseable content is dropped and the previous data is kept.
        if(data == null){
            return;
        }
        String oldContent = EmergencyPrefs.getContent();
        // Identical content is a no-op, so repeated deliveries neither reset timers nor repost the
        // notification.
        if (oldContent == null || !oldContent.equals(content)) {
            /** 1. refresh EmergencyManager.data content;
             * 2. save prefs
             * 3. update receiver.
             * 4. show or cancel the update notification
             * **/
            this.data =  data;
            EmergencyPrefs.setUpdateFlag(data.isUpdateEnabled());
            EmergencyPrefs.setReceiveTime(System.currentTimeMillis());
            EmergencyPrefs.setStartHidePageTime(0);
            EmergencyPrefs.setContent(content);
            EmergencyPrefs.setDownloadShownFlag(false);
            // New content clears the install-on-complete choice; it must be requested again.
            showNotification = false;
            processReceiver(data.isUpdateEnabled());
            if (data.isUpdateEnabled()) {
                showUpdateNotification();
            } else {
                cancelUpdateNotification();
            }
            //recover checked box
            PackageStateHelper.restoreCheckedState(context);
            PackageStateHelper.restoreSwitchState(context);
            if (listener != null) {
                listener.onDataChanged();
            }
        }
    }
    
    private ActivityLifecycleAdapter lifecycleCallbacks = new ActivityLifecycleCallbacks(this);

    /**
     * NEW_TASK is required because callers may pass a non-activity context, such as a receiver's.
     * "from" is 0 for prompts and 1 for the notification.
     */
    final void launchUpdateActivity(Context context, int from){
        if (DebugConfig.debug) {
            Log.e("emergency_new", "startHidePage right now.");
        }
        Intent intent = new Intent(EmergencyManager.this.context, EmergencyUpdateActivity.class);
        intent.setPackage(EmergencyManager.this.context.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    public Context getContext() {
        return context;
    }
    
    /**
     * With true, a finished download whose file exists is installed at once. A task at 192 is left
     * running. Every other case starts a download for the current id.
     */
    public void checkAndDownload(final boolean showNotification) {
        if (null != data) {
            EmergencyPrefs.setDownloadShownFlag(showNotification);
            this.showNotification = showNotification;
            DownloadTask info = NotifyItemStore.loadItem(data.getId());
            if (info != null) {
                if (DebugConfig.debug) {
                    Log.e("emergency_new", "info.mStatus=" + info.status);
                }
                if (info.status == 200 && showNotification) {
                    String destFilePath = FilePaths2.getCacheFilePath(info.id, null);
                    if (new File(destFilePath).exists()) {
                        IntentUtils.installPackage(context, destFilePath);
                        return;
                    }
                } else if (192 == info.status) {
                    //正在下载中，不比下载
                    return;
                }
            }
            //未下载，或者下载失败，或者空闲
            String destId = data.getId();
            DownloadRequest downloadinfo = new DownloadRequest();
            downloadinfo.id = destId;
            Downloader.start(downloadinfo);
        }
    }
    
    public void showUpdateNotification() {
        if (isUpdateReady()) {
            long time = System.currentTimeMillis();
            // At most one post per 6 hours: 6 * 60 * 60 * 1000 = 21,600,000 ms. The time is stored
            // before posting.
            if (time - EmergencyPrefs.getLastShowEmNotificationTime() >= 6 * 60 * 60 * 1000) {
                EmergencyPrefs.setLastShowEmNotificationTime(time);
                if (DebugConfig.debug) {
                    Log.e("emergency_new", "call ShowUpdateNOtification()!!!");
                }
                Intent intent = new Intent(context, EmergencyUpdateActivity.class);
                intent.setPackage(context.getPackageName());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("from", 1);
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces
                // its extras on each post.
                PendingIntent pendingIntent = PendingIntent.getActivity(DataPipe.getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                Notification notification = new Notification();
                notification.icon = DrawableIds.ic_emergency_ticker;
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                RemoteViews contentView = new RemoteViews(context.getPackageName(), LayoutIds.notification_layout);
                contentView.setTextViewText(ViewIds.notification_title, context.getText(StringIds.emergency_update_notification_title));
                contentView.setTextViewText(ViewIds.notification_content, context.getText(StringIds.emergency_update_notification_content));
                contentView.setTextViewText(ViewIds.notification_button, context.getText(StringIds.update_update_now).toString().toUpperCase());
                notification.contentView = contentView;
                notification.contentIntent = pendingIntent;
                // Same id as in cancelUpdateNotification; change both together.
                notificationManager.notify(100165, notification);
                EventReporter.getInstance(context).report("em", "em_notification_show", 1);
            }
        }
    }
    
    public void cancelUpdateNotification() {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(100165);
    }

    /**
     * Unregisters first so the receiver is never registered twice. One unregister removes it from
     * both filters.
     */
    private void processReceiver(boolean isUpdateEanbled){
        if (DebugConfig.debug) {
            Log.e("emergency_new", "processReceiver flag=" + isUpdateEanbled);
        }
        if(isUpdateEanbled){
            if (mHasRegistRecever) {
                context.unregisterReceiver(mBroadcastReceiver);
                mHasRegistRecever = false;
            }
            IntentFilter filter = new IntentFilter();
            filter.addAction(DebugConfig.notificationAction);
            filter.addAction(DebugConfig.updateAction);
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            context.registerReceiver(mBroadcastReceiver, filter);
            IntentFilter packageFilter = new IntentFilter();
            packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            packageFilter.addDataScheme("package");
            context.registerReceiver(mBroadcastReceiver, packageFilter);
            mHasRegistRecever = true;
            // The listener is keyed by the current id. mRegistDataId keeps that id so the same
            // listener can be removed after data changes.
            if (data != null) {
                mRegistDataId = data.getId();
                DownloadManager.getInstance().addListener(mRegistDataId, mDownloadListener);
            }
        }else{
            if (mHasRegistRecever) {
                context.unregisterReceiver(mBroadcastReceiver);
                mHasRegistRecever = false;
            }
            // mRegistDataId is not cleared here, so a later disable removes by the same id again.
            if (null != mRegistDataId) {
                DownloadManager.getInstance().removeListener(mRegistDataId, mDownloadListener);
            }
        }
        if (DebugConfig.debug) {
            Log.e("emergency_new", "processReceiver mHasRegistRecever=" + mHasRegistRecever);
        }
    }
}
