/*
 * Serves native ads from a ToolboxDLManager to a DuAdDataCallBack listener. load delivers a cached
 * ad at once when the manager reports valid ones. Otherwise it posts a message to a background
 * HandlerThread, whose handler checks the manager every 10 ms and triggers refreshes. That loop
 * ends when an ad arrives, the manager flags an error, the configured wait time passes, or destroy
 * sets the cancel flag. Every result passes through an internal callback that moves onto the UI
 * thread before reaching the listener. setAdListener also registers that callback with the
 * manager.
 */
package com.duapps.ad2;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;

import com.duapps.ad.AdError;
import com.duapps.ad.DuAdDataCallBack;
import com.duapps.ad.IDuAdController;
import com.duapps.ad.base.LogHelper;
import com.duapps.ad.base.SharedPrefsUtils;
import com.duapps.ad.base.ToolboxDLManager;
import com.duapps.ad.base.Utils;
import com.duapps.ad.entity.strategy.BaseChannel;
import com.duapps.ad.entity.strategy.EmptyChannel;
import com.duapps.ad.entity.strategy.InternalNativeCallback;
import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.ad.base.ThreadUtils;

public class DLAdRequestController implements Handler.Callback, IDuAdController {
    private static final String TAG = DLAdRequestController.class.getSimpleName();
    /**
     * Message code that starts the blocking polling loop on the background thread.
     */
    private static final int MSG_START_SCAN = 100;

    DuAdDataCallBack mAdListener;
    private ToolboxDLManager mDlManager;
    private Context mContext;
    private HandlerThread thread;
    private Handler mHandler;
    private int mSID;

    /**
     * Written by destroy on the caller's thread and read by scanResult on the handler thread,
     * hence volatile; true ends the loop.
     */
    private volatile boolean isCancel;


    public DLAdRequestController(Context context, int sId) {
        mContext = context;
        mSID = sId;

        init();
    }

    private void init() {
        mDlManager = new ToolboxDLManager(mContext, mSID, -1L);
        // handleMessage runs on this thread's looper, so the sleeping scan loop never blocks the
        // caller.
        thread = new HandlerThread("adRequest", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        mHandler = new Handler(thread.getLooper(), this);
    }

    @Override
    public void fill() {
        if (null != mDlManager) {
            mDlManager.refresh();
        }
    }

    @Override
    public void setPriority(String[] priority) {

    }

    public void setAdListener(DuAdDataCallBack listener) {
        mAdListener = listener;
        mDlManager.setMobulaCallBack(mInternalNativeCallback);
    }

    @Override
    public void load() {
        // With no network the error is tagged with EmptyChannel, so it passes the channel filter
        // in onAdError and reaches the listener.
        if (!Utils.checkNetWork(mContext)) {
            mInternalNativeCallback.onAdError(
                    EmptyChannel.INSTANCE, AdError.NETWORK_ERROR);
            return;
        }
        // Clears a cancel left by an earlier destroy so the scan loop can run.
        isCancel = false;

        int maxCount = mDlManager.getValidCount();

        if (maxCount == 0) {
            // Clearing isRequested lets the scan loop's refresh condition pass on its first empty
            // check.
            mDlManager.isRequested = false;
            mHandler.sendEmptyMessage(MSG_START_SCAN);
        } else if (maxCount > 0) {
            NativeAd ad = mDlManager.poll();
            // If poll returns null despite a positive count, no callback fires for this load.
            if (ad != null) {
                mInternalNativeCallback.onAdLoaded(ad);
            }
        }
    }

    /**
     * Internal callback for loading data or checking if loading finishes.
     */
    private InternalNativeCallback mInternalNativeCallback = new InternalNativeCallback() {
        @Override
        public void onAdLoaded(final NativeAd ad) {
            // On the UI thread the listener is called directly; otherwise the call is posted
            // there.
            if (ThreadUtils.isUiThread()) {
                if (null != mAdListener) {
                    mAdListener.onAdLoaded(ad);
                }
            } else {
                ThreadUtils.runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        if (null != mAdListener) {
                            mAdListener.onAdLoaded(ad);
                        } else {
                            // If the listener was removed before the posted call ran, the ad is
                            // destroyed rather than dropped.
                            ad.destroy();
                        }
                    }
                });
            }
        }

        @Override
        public void onAdError(BaseChannel channel, final AdError e) {
            // Only errors tagged with EmptyChannel reach the listener; errors from any other
            // channel are ignored.
            if (EmptyChannel.INSTANCE.equals(channel)) {
                if (ThreadUtils.isUiThread()) {
                    if (null != mAdListener) {
                        mAdListener.onAdError(e);
                    }
                } else {
                    ThreadUtils.runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            if (null != mAdListener) {
                                mAdListener.onAdError(e);
                            }
                        }
                    });
                }
            }
        }

        @Override
        public void onAdClick(BaseChannel channel) {
            // Clicks are always posted to the UI thread, even when already on it.
            ThreadUtils.runOnUi(new Runnable() {
                @Override
                public void run() {
                    if (null != mAdListener) {
                        mAdListener.onAdClick();
                    }
                }
            });
        }
    };


    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case MSG_START_SCAN:
                // Drops any start messages still queued, so several load calls made before this
                // runs produce a single scan.
                mHandler.removeMessages(MSG_START_SCAN);
                scanResult();
                break;
        }

        // Returning false lets the Handler's own handleMessage run as well, which does nothing for
        // a plain Handler.
        return false;
    }

    private void scanResult(){
        long startInvoke = SystemClock.elapsedRealtime();
        while (!isCancel){
            SystemClock.sleep(10);
            long ttl = SystemClock.elapsedRealtime() - startInvoke;
            // The limit is read again on each pass for this SID. With a limit of 3000 ms, roughly
            // 300 sleeps of 10 ms pass before the timeout error fires.
            if (ttl > SharedPrefsUtils.getInstance(mContext).getDLWaitTime(mSID)) {
                mInternalNativeCallback.onAdError(EmptyChannel.INSTANCE, AdError.TIME_OUT_ERROR);
                break;
            }

            // A manager error is also reported to the listener as TIME_OUT_ERROR.
            if (mDlManager.isError) {
                mInternalNativeCallback.onAdError(EmptyChannel.INSTANCE, AdError.TIME_OUT_ERROR);
                break;
            }

            LogHelper.d(TAG, "validCount:" + mDlManager.getValidCount()
                    + ",ttl-->" + ttl);
            if (mDlManager.getValidCount() <= 0) {
                // Refresh is started only when the manager is neither refreshing nor already
                // requested, so the loop does not restart a request every 10 ms.
                if (!mDlManager.isRefreshing && !mDlManager.isRequested) {
                    mDlManager.refresh();
                    LogHelper.d(TAG, "mDlManager is refreshing!");
                }
            } else {
                NativeAd ad = mDlManager.poll();
                // A null poll keeps the loop running until the timeout.
                if (ad != null) {
                    mInternalNativeCallback.onAdLoaded(ad);
                    LogHelper.d(TAG, "onAdLoaded in load method");
                    break;
                }
            }
        }
    }

    @Override
    public void clearCache() {
        if (null != mDlManager) {
            mDlManager.clearCache();
        }
    }

    @Override
    public void destroy() {
        // quit cannot stop a loop that is already running, so the flag ends it at its next check,
        // within about 10 ms.
        isCancel = true;
        if (null != thread) {
            thread.quit();
        }
        if (null != mDlManager) {
            mDlManager.destroy();
        }
    }
}
