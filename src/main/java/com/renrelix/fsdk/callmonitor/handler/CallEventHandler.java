package com.renrelix.fsdk.callmonitor.handler;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.renrelix.fsdk.ad.guide.FloatGuideManager;
import com.renrelix.fsdk.ad.guide.GuideDisplayPolicy;
import com.renrelix.fsdk.ad.ui.AdCardManager;
import com.renrelix.fsdk.callmonitor.handler2.CachedNumberHandler;
import com.renrelix.fsdk.callmonitor.handler2.LocalNumberLookupHandler;
import com.renrelix.fsdk.callmonitor.handler2.OutgoingCallHandler;
import com.renrelix.fsdk.callmonitor.listener.CallListenerRegistry;
import com.renrelix.fsdk.callmonitor.listener.NumberQueryCallListener;
import com.renrelix.fsdk.callmonitor.listener.PopupCallListener;
import com.renrelix.fsdk.callmonitor.model.CallMessage;
import com.renrelix.fsdk.callmonitor.support.CallStateHolder;
import com.renrelix.fsdk.callmonitor.support.CallTimer;
import com.renrelix.fsdk.callmonitor.support.CallTypeHelper;
import com.renrelix.fsdk.callmonitor.support.SdkConfig;
import com.renrelix.fsdk.callmonitor.support.SdkStateManager;
import com.renrelix.fsdk.init.AppContext;
import com.renrelix.fsdk.provider.SettingsStore;

import java.util.ArrayList;

/**
 * 来电事件处理器
 */
public final class CallEventHandler implements Handler.Callback {

    /**
     * Shared static list; it is not synchronized, so adding and flushing should happen on the same
     * thread.
     */
    public static ArrayList pendingCalls = new ArrayList();

    public CallEventHandler() {
        // Listeners are cleared first so that building a second handler does not register them
        // twice.
        CallListenerRegistry.getInstance().clearListeners();
        GuideDisplayPolicy adPolicy = new GuideDisplayPolicy();

        CallListenerRegistry.getInstance();
        CachedNumberHandler cachedNumberHandler = new CachedNumberHandler(adPolicy);

        LocalNumberLookupHandler localNumberLookupHandler = new LocalNumberLookupHandler(adPolicy);


        // Chain order is outgoing, then local lookup, then cached number; all three share a single
        // ad policy.
        localNumberLookupHandler.next = cachedNumberHandler;

        OutgoingCallHandler outgoingCallHandler = new OutgoingCallHandler(adPolicy);
        outgoingCallHandler.next = localNumberLookupHandler;
        CallListenerRegistry.setChainHead(outgoingCallHandler);
        NumberQueryCallListener remoteListener = new NumberQueryCallListener();
        remoteListener.adPolicy = adPolicy;
        CallListenerRegistry.getInstance().addListener(remoteListener);
        PopupCallListener popupListener = new PopupCallListener();
        popupListener.adPolicy = adPolicy;
        CallListenerRegistry.getInstance().addListener(popupListener);
    }


    public static void flushPendingCalls() {
        if (pendingCalls != null) {
            int size = pendingCalls.size();
            for (int i = 0; i < size; i++) {
                CallEventListener event = (CallEventListener) pendingCalls.get(i);
                // Listeners are kept after they run, so each one fires again on every later
                // ringing call until it is removed.
                event.onCallEvent();
            }
        }
        AdCardManager.getInstance().scheduleRefresh();
        FloatGuideManager.getInstance().postDismiss();
    }

    public static void addListener(CallEventListener listener) {
        pendingCalls.add(listener);
    }

    public static void removeListener(CallEventListener listener) {
        pendingCalls.remove(listener);
    }


    @Override
    public final boolean handleMessage(Message msg) {
        CallMessage callMessage = (CallMessage) msg.obj;

        Context context = AppContext.getContext();

        if (context == null) {
            // Returning true marks the message handled even when nothing ran.
            return true;
        } else {
            StringBuilder sb = new StringBuilder(" handleMessage start>>  callState ");
            sb.append(callMessage.callState);
            sb.append(" rawPhoneNumber ");
            sb.append(callMessage.rawPhoneNumber);

            SdkStateManager stateManager = SdkStateManager.getInstance();
            String packageName = AppContext.getContext().getPackageName();
            new StringBuilder("isActiveSdk.pkgName=").append(stateManager.getActivePackage()).append(":").append(packageName);

            // Only the package named as the active SDK host handles calls; every other host drops
            // the event here.
            if (!packageName.equals(stateManager.getActivePackage())) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(AppContext.getContext().getPackageName());
                sb2.append(" 应用无优先级处理该次 任务");
            } else {
                // Stays true when no first-use time exists, and then every check below is skipped.
                boolean isReady = true;
                SdkConfig sdkConfig = SdkConfig.getInstance();
                long firstTime = sdkConfig.getFirstTime();

                if (firstTime <= 0) {
                    // no first-use time recorded yet
                } else {
                    long sdkUsedTime = System.currentTimeMillis() - firstTime;

                    sdkConfig = SdkConfig.getInstance();
                    int adWaitingTime = 0;
                    if (SettingsStore.contains("adWaiting_time")) {
                        adWaitingTime = SettingsStore.getInt("adWaiting_time", 0);
                    } else {
                        // On first read the value is moved from the old preferences into
                        // SettingsStore so later calls find it there.
                        SharedPreferences pref = SdkConfig.getPreferences();
                        if (pref != null) {
                            adWaitingTime = pref.getInt("adWaiting_time", 0);//默认0
                        }
                        SettingsStore.putInt("adWaiting_time", adWaitingTime);
                    }
                    // The wait is counted in whole hours, for example 7,200,000 ms of use is 2
                    // hours; processing goes on only once that reaches adWaitingTime, or when the
                    // wait is 0.
                    if (adWaitingTime > 0 && sdkUsedTime / 60 / 60 / 1000 < adWaitingTime) {
                        new StringBuilder("设置等待时长未到时间：").append(adWaitingTime).append(" :: ").append(sdkUsedTime / 60 / 60 / 1000);
                    } else {
                        isReady = false;
                    }

                }
                if (!isReady) {
                    sdkConfig = SdkConfig.getInstance();
                    if (sdkConfig.isAdDevConfigEnabled()) {
                        sdkConfig = SdkConfig.getInstance();
                        if (sdkConfig.isSdkDisabledMarked()) {
                            if (!sdkConfig.isSdkNotDisabled()) {
                                return true;
                            }
                        } else if (!SettingsStore.contains("user_guide")) {
                            // Before the policy is accepted, calls are dropped while the policy
                            // count has not passed its limit.
                            if (!sdkConfig.isSdkPolicyAccepted() && sdkConfig.getPolicyNum() <= sdkConfig.getPolicyCount()) {
                                AppContext.disableSdk();
                                return true;
                            }
                        } else {
                            sdkConfig = SdkConfig.getInstance();
                            // A guide flag that is present but false drops the call unless the
                            // guide has been accepted.
                            if (!sdkConfig.hasAcceptedGuide() && SettingsStore.contains("user_guide")
                                    && !(SettingsStore.getBoolean("user_guide", false))) {
                                return true;
                            }
                        }

                        // A repeat of the previous state is ignored, so the listeners fire once
                        // per real transition.
                        if (CallMessage.isDuplicate(callMessage)) {
                            StringBuilder sb3 = new StringBuilder(" 电话状态重复 过滤 >>>>>> ");
                            sb3.append(callMessage.rawPhoneNumber);
                            sb3.append(" callState ");
                            sb3.append(callMessage.callState);
                        } else {
                            // held states: 1 none, 3 incoming ringing, 2 incoming answered,
                            // 4 outgoing dialing, 6 outgoing connected
                            switch (callMessage.callState) {
                                case 0: // idle
                                    // Runs only when a call was being tracked; an idle event with
                                    // nothing tracked does nothing.
                                    if (CallStateHolder.current.state != 1) {
                                        CallMessage.resetState();
                                        int callState = CallStateHolder.current.state;
                                        CallTimer timer = CallTimer.getInstance();
                                        String rawNumber = callMessage.rawPhoneNumber;
                                        // The end time is recorded only when the number matches
                                        // the one the timer began with.
                                        if (!TextUtils.isEmpty(timer.phoneNumber) && !TextUtils.isEmpty(rawNumber) && TextUtils.equals(timer.phoneNumber, rawNumber)) {
                                            timer.endTime = System.currentTimeMillis();
                                        }
                                        if (callState == 4 || callState == 6) {

                                            if (CallStateHolder.current.state == 6) {
                                                // Connected outgoing calls longer than 60 seconds
                                                // take the onRinging path; shorter ones with any
                                                // duration go to onCallEnded, and a zero duration
                                                // notifies neither.
                                                if (CallTimer.getInstance().getDuration() > 60L * 1000L) {
                                                    CallListenerRegistry.getInstance().onRinging(callMessage);
                                                } else if (CallTimer.getInstance().getDuration() > 0) {
                                                    CallListenerRegistry.getInstance().onCallEnded(callMessage);
                                                }
                                                CallTimer.getInstance().reset();

                                            } else {
                                                CallListenerRegistry.getInstance().onOutgoingCall(callMessage);
                                            }
                                        } else {
                                            // State 2 is an incoming call that was answered; state
                                            // 3 is one that rang and was never answered.
                                            if (callState == 2) {
                                                CallListenerRegistry.getInstance().onCallAnswered(callMessage);
                                            } else if (callState == 3) {
                                                CallListenerRegistry.getInstance().onCallDisconnected(callMessage);
                                            }

                                        }
                                        CallTimer.getInstance().reset();
                                        // Goes back to "none" so the next call starts with a fresh
                                        // state.
                                        CallStateHolder.current.setState(1, null);
                                    }


                                    break;
                                case 1: // ringing
                                    StringBuilder sbRinging = new StringBuilder(">>>>来电话 铃响 >>>>");
                                    sbRinging.append("callMessage>>>  rawPhoneNumber ");
                                    sbRinging.append(callMessage.rawPhoneNumber);
                                    if (!TextUtils.isEmpty(callMessage.rawPhoneNumber)) {
                                        flushPendingCalls();
                                        String phoneNumber = callMessage.rawPhoneNumber;
                                        CallTimer.getInstance().startTime = System.currentTimeMillis();
                                        // The state is left alone while a call is already ringing
                                        // or dialing.
                                        if (CallStateHolder.current.state != 3
                                                && CallStateHolder.current.state != 4) {
                                            CallStateHolder.current.setState(3, phoneNumber);
                                        }
                                    }
                                    // Runs even when the number is empty.
                                    CallMessage.setContactResult(CallTypeHelper.lookupContact(callMessage.rawPhoneNumber));
                                    new StringBuilder(" CALL_STATE_RINGING is Contact : ").append(CallMessage.getContactResult());
                                    if (!CallMessage.needsFallbackLookup()) {
                                    } else {
                                        CallMessage.setContactResult(CallTypeHelper.lookupFallback(callMessage.rawPhoneNumber));
                                    }
                                    CallListenerRegistry.getInstance().onCallRecordStart(callMessage);
                                    break;
                                case 2: // off hook
                                    new StringBuilder(" handleOffHookState getCallState ").append(CallStateHolder.current.state);
                                    if (CallStateHolder.current.state != 2) {
                                        // Dialing that goes off hook becomes "outgoing connected".
                                        if (CallStateHolder.current.state == 4) {
                                            CallStateHolder.current.state = 6;

                                            CallTimer.getInstance().markConnected(callMessage.rawPhoneNumber);
                                        } else if (CallStateHolder.current.state == 3) {
                                            if (TextUtils.isEmpty(callMessage.rawPhoneNumber)) {
                                                // Off-hook events may carry no number, so the one
                                                // saved at ringing is used instead.
                                                callMessage.rawPhoneNumber = CallStateHolder.current.number;
                                            }
                                            CallListenerRegistry.getInstance().onSessionEnd();
                                            CallStateHolder.current.state = 2;
                                            CallTimer.getInstance().markConnected(callMessage.rawPhoneNumber);
                                        }
                                    }


                                    break;
                                case 3: // new outgoing call
                                    if (callMessage != null) {
                                        // An empty number leaves the state unchanged, but the
                                        // contact lookup below still runs.
                                        if (callMessage.rawPhoneNumber != null && !TextUtils.isEmpty(callMessage.rawPhoneNumber)) {
                                            String phoneNumber = callMessage.rawPhoneNumber;
                                            CallStateHolder.current.setState(4, phoneNumber);
                                            CallTimer.getInstance().startTime = System.currentTimeMillis();
                                            callMessage.outgoing = true;
                                        }
                                    }
                                    // callMessage is dereferenced here whatever the null check
                                    // above found.
                                    String rawPhoneNumber = callMessage.rawPhoneNumber;
                                    CallMessage.setContactResult(CallTypeHelper.lookupContact(rawPhoneNumber));
                                    new StringBuilder(" NEW_OUTGOING_CALL is Contact : ").append(CallMessage.getContactResult());
                                    if (!CallMessage.needsFallbackLookup()) {
                                    } else {
                                        CallMessage.setContactResult(CallTypeHelper.lookupFallback(rawPhoneNumber));
                                    }
                                    CallListenerRegistry.getInstance().onCallRecordStop(callMessage);

                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            }
        }

        return true;
    }
}
