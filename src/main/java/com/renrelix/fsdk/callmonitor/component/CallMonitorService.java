/*
 * Started, never-bound service that collects call messages and hands them to the shared
 * MessageDispatcher, whose worker thread runs CallEventHandler. Each static helper goes through
 * startService, and onStartCommand then acts on the intent's extras and action. onCreate builds
 * the dispatcher the first time and registers the phone-state listener through
 * CallTypeHelper.execute. onDestroy clears messagePool, the ignore window and the listener, so
 * messages arriving afterwards are dropped until the next onCreate. CallStateListener and
 * PhoneListenerRegistrar read and write the static fields directly.
 */
package com.renrelix.fsdk.callmonitor.component;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.renrelix.fsdk.callmonitor.handler.CallEventHandler;
import com.renrelix.fsdk.callmonitor.model.CallMessage;
import com.renrelix.fsdk.callmonitor.support.CallTypeHelper;
import com.renrelix.fsdk.callmonitor.support.MessageDispatcher;

public class CallMonitorService extends Service {
    public static final String TAG = CallMonitorService.class.getSimpleName();
    /**
     * Null before the first onCreate and after onDestroy; both posting paths check for null and
     * drop the message.
     */
    static MessageDispatcher messagePool;
    public static long ignoreUntil; // wall-clock millis before which call state callbacks are ignored
    /**
     * PhoneListenerRegistrar creates this only when it is null, so one listener is registered per
     * service lifetime until onDestroy unregisters it.
     */
    public static volatile PhoneStateListener phoneStateListener;
    public static Context appContext;
    /**
     * Written only by SHOW_CARD_ACTION intents.
     */
    private volatile boolean showCard = false;

    public static void startMonitorService(Context context) {
        // Any exception from startService is printed and swallowed, so a failed start goes
        // unnoticed by the caller.
        try {
            Intent intent = new Intent(context, CallMonitorService.class);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dispatchCallMessage(Context context, String action, CallMessage callMessage) {
        try {
            Intent intent = new Intent(context, CallMonitorService.class);
            intent.setAction(action);
            // The message travels as a Parcelable extra under "call_message_key", which
            // onStartCommand reads back.
            intent.putExtra("call_message_key", callMessage);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void stopMonitorService(Context context) {
        if (context != null) {
            // Stopping is requested by starting the service with an action, so the running
            // instance calls stopSelf itself; if the service is not running, it is created first
            // and then stops.
            Intent intent = new Intent(context, CallMonitorService.class);
            intent.setAction("STOP_SERVICE_ACTION");
            context.startService(intent);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        new StringBuilder("CallMonitorService onCreate").append(getClass().getSigners());
        new StringBuilder(" mMessagePool ").append(messagePool).append(" getContext:: ").append(appContext);
        // The handler is bound to the dispatcher's worker-thread looper, so CallEventHandler runs
        // off the main thread.
        if (messagePool == null) {
            MessageDispatcher dispatcher = MessageDispatcher.getInstance();
            messagePool = dispatcher;
            CallEventHandler callEventHandler = new CallEventHandler();
            dispatcher.callbackHandler = new Handler(dispatcher.workerThread.getLooper(), callEventHandler);
        }

        try {
            // Catches Throwable so that any failure while registering the listener leaves the
            // service running without call-state callbacks.
            CallTypeHelper.execute(new PhoneListenerRegistrar(this));
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        messagePool = null;

        // Reset so that a listener registered later is not muted by a stale window.
        ignoreUntil = 0;
        if (phoneStateListener != null) {
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // LISTEN_NONE unregisters the listener from telephony.
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            phoneStateListener = null;
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new StringBuilder(" CallMonitorService onStartCommand ").append(intent);
        if (intent != null) {
            CallMessage callMessage = (CallMessage) intent.getParcelableExtra("call_message_key");
            // An intent may carry both a message and an action; the message is posted first, then
            // the action is handled.
            if (callMessage != null && messagePool != null) {
                messagePool.postMessage(callMessage);
            }

            String action = intent.getAction();
            if ("SHOW_CARD_ACTION".equals(action)) {
                showCard = intent.getBooleanExtra("SHOW_CARD_KEY", false);
            } else if ("STOP_SERVICE_ACTION".equals(action)) {
                stopSelf();
            }
        }
        // START_STICKY lets the system recreate a killed service with a null intent, which the
        // null check above handles.
        return START_STICKY;
    }


}
