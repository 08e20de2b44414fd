/*
 * Wraps a FullScreenAdController for one sid and relays its events to the registered
 * DuVideoAdListeners. load checks the network, then hands the controller internalListener and
 * starts loading. Each controller event comes back through internalListener, which posts it to the
 * main looper and forwards it to every listener. The playable flag is raised by onAdPlayable and
 * cleared by playAd. isAdPlayable also requires a valid head ad from controller.peek, so a play
 * only works after load has led to an onAdPlayable callback.
 */
package com.duapps.ad.video;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.duapps.ad.AdError;
import com.duapps.ad.video.base.FullScreenAdController;
import com.duapps.ad.video.base.VideoAd;
import com.duapps.ad.video.internal.DuVideoAdSDK;
import com.duapps.ad.video.internal.MobulaVideoListener;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class DuVideoAdImpl implements DuVideoAd {
    private static final String TAG = DuVideoAdImpl.class.getSimpleName();
    /**
     * Passed both to the controller and to each ad's playAd call.
     */
    private final int mSid;

    private final Context mContext;
    private final FullScreenAdController controller;

    /**
     * Listeners are added and removed on the caller's thread but iterated inside posted runnables,
     * so iteration works on a snapshot and the list may change during a callback.
     */
    final List<DuVideoAdListener> listeners = new CopyOnWriteArrayList<DuVideoAdListener>();

    /**
     * Only a hint: it is raised by onAdPlayable and cleared after a play, so it alone does not
     * prove an ad is cached.
     */
    boolean playable = false;

    final Handler mHandler;

    DuVideoAdImpl(Context context, int sid) {
        this.mSid = sid;
        mContext = context;
        // Bound to the main looper, so relayed callbacks run on the main thread whatever thread
        // the controller reports from.
        mHandler = new Handler(Looper.getMainLooper());
        controller = new FullScreenAdController(context, sid);
    }

    public void load() {
        // Without a network the controller is not touched at all, and the error reaches listeners
        // on the caller's thread rather than through mHandler.
        if (DuVideoAdSDK.checkNetwork(mContext)) {
            // Set on every load, replacing whatever listener the controller held before.
            controller.setAdListener(internalListener);
            controller.load();
        } else {
            if (listeners.size() > 0) {
                for (DuVideoAdListener listener : listeners) {
                    listener.onAdError(AdError.NETWORK_ERROR);
                }
            }
        }
    }

    /**
     * Both the flag and a valid head ad are needed: for example, flag true but peek returning null
     * gives false.
     */
    public boolean isAdPlayable() {
        boolean playable = false;
        if (this.playable) {
            VideoAd ad = controller.peek();
            playable = ad != null && ad.isValid();
        }

        return playable;
    }

    /**
     * Does nothing when isAdPlayable is false.
     */
    public void playAd(Activity activity) {
        if (isAdPlayable()) {
            // poll removes the same head ad that isAdPlayable just peeked and validated.
            VideoAd ad = controller.poll();
            if (ad != null) { ad.playAd(activity, mSid); }
            // Cleared even if more ads stay cached, so the next play waits for another
            // onAdPlayable.
            playable = false;
        }
    }

    public void addListener(DuVideoAdListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public void setListener(DuVideoAdListener listener) {
        // Replaces every listener added so far, including ones from addListener.
        listeners.clear();
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(DuVideoAdListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public void clearListener() {
        listeners.clear();
    }

    /**
     * Each callback checks for listeners before posting, then checks again inside the runnable
     * because listeners may be removed between the post and its run.
     */
    private MobulaVideoListener internalListener = new MobulaVideoListener() {

        @Override
        public void onAdEnd(AdResult result) {
            if (listeners.size() > 0) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listeners.size() > 0) {
                            for (DuVideoAdListener listener : listeners) {
                                if (listener != null) {
                                    listener.onAdEnd(result);
                                }
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void onAdStart() {
            if (listeners.size() > 0) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listeners.size() > 0) {
                            for (DuVideoAdListener listener : listeners) {
                                if (listener != null) {
                                    listener.onAdStart();
                                }
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void onAdError(final AdError e) {
            if (listeners.size() > 0) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listeners.size() > 0) {
                            for (DuVideoAdListener listener : listeners) {
                                if (listener != null) {
                                    listener.onAdError(e);
                                }
                            }
                        }
                    }
                });
            }
        }

        public void onAdPlayable() {
            // playable is raised whether or not any listener exists, so isAdPlayable reflects a
            // cached ad.
            playable = true;
            if (listeners.size() > 0) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listeners.size() > 0) {
                            for (DuVideoAdListener listener : listeners) {
                                if (listener != null) {
                                    listener.onAdPlayable();
                                }
                            }
                        }
                    }
                });

            }
        }
    };
}
