/*
 * Decides whether and how a call card is shown after a call. launchCard either starts the card
 * activity or, when monitoring should not start, posts a guide task to the float-guide manager's
 * main handler. launchCardWithOptions runs a chain of gates: a policy show-count limit, a feature
 * switch picked by filter mode, and a per-number check. It then starts the activity or posts an
 * in-process ad view on AdCardManager's handler. Call start time and duration come from the
 * CallTimer singleton.
 */
package com.renrelix.fsdk.ad.ui;

import android.content.Context;

import com.renrelix.fsdk.ad.guide.FloatGuideManager;
import com.renrelix.fsdk.ad.guide.ShowGuideTask;
import com.renrelix.fsdk.init.AppContext;
import com.renrelix.fsdk.callmonitor.model.PhoneNumberInfo;
import com.renrelix.fsdk.callmonitor.support.CallTimer;
import com.renrelix.fsdk.callmonitor.support.MonitorSwitch;
import com.renrelix.fsdk.callmonitor.support.PermissionChecker;
import com.renrelix.fsdk.callmonitor.support.SdkConfig;
import com.renrelix.fsdk.provider.SettingsStore;

public final class CallCardLauncher {
    /**
     * The display time is set before ShowGuideTask is posted, so the task sees this call's start
     * time when it runs.
     */
    public static void launchCard(int operation, boolean isFinish, PhoneNumberInfo phoneInfo) {
        MonitorSwitch.getInstance();
        if(MonitorSwitch.shouldStartMonitor()) {
            BaseCallCardActivity.startWithViewType(AppContext.getContext(), operation, isFinish, phoneInfo);
        } else {
            FloatGuideManager guideManager = FloatGuideManager.getInstance();
            CallTimer callTimer = CallTimer.getInstance();
            long startTime = callTimer.startTime;
            FloatGuideManager.displayTime = startTime;
            FloatGuideManager.mainHandler.post(new ShowGuideTask(guideManager, operation, isFinish, phoneInfo));
        }
    }

    /**
     * Same as launchCardWithOptions with isWatch set to false.
     */
    public static void launchCardFromCall(PhoneNumberInfo phoneInfo, int viewType, int filterMode, String originalNumber, boolean isTablet) {
        launchCardWithOptions(phoneInfo, viewType, filterMode, originalNumber, isTablet, false);
    }

    /**
     * Shows nothing when the app context or SdkConfig is missing, when the policy limit is
     * reached, when the switch for filterMode is off, or when the number is marked as already
     * shown.
     */
    public static void launchCardWithOptions(PhoneNumberInfo phoneInfo, int viewType, int filterMode, String originalNumber, boolean isTablet, boolean isWatch) {
        boolean policyLimitReached = false;
        if(AppContext.getContext() != null && SdkConfig.getInstance() != null) {
            boolean isShowGuide = SdkConfig.isSdkDisabledMarked() && SdkConfig.isSdkNotDisabled();
            // The limit applies only when the guide is not active, no user_guide setting exists
            // and the policy is not accepted. For example, policyNum 3 and policyCount 3 give 3 <=
            // 3, so the card is suppressed.
            if(!isShowGuide && !SettingsStore.contains("user_guide") && !SdkConfig.isSdkPolicyAccepted()) {
                StringBuilder logBuilder = new StringBuilder(" 设置次数 policy ");
                logBuilder = logBuilder.append(SdkConfig.getPolicyNum()).append(" 当前次数 ：");
                logBuilder.append(SdkConfig.getPolicyCount());
                int policyNum = SdkConfig.getPolicyNum();
                int policyCount = SdkConfig.getPolicyCount();
                if(policyNum <= policyCount) {
                    policyLimitReached = true;
                }
            }

            if(!policyLimitReached) {
                boolean cardType;
                // Modes 1, 2 and 14 use the spam switch; 3, 6 and 15 use the identify switch; 4,
                // 5, 7 to 10 and any other value use the unknown switch.
                switch(filterMode) {
                    case 1:
                    case 2:
                    case 14:
                        cardType = SdkConfig.getSpamSwitch();
                        break;
                    case 3:
                    case 6:
                    case 15:
                        cardType = SdkConfig.getIdentifySwitch();
                        break;
                    case 4:
                    case 5:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                        cardType = SdkConfig.getUnknownSwitch();
                        break;
                    default:
                        cardType = SdkConfig.getUnknownSwitch();
                }

                if(!cardType) {
                    return;
                }

                SdkConfig.getInstance();
                // phoneInfo must be non-null here because its number is read; numbers for which
                // isSceneShown is true get no card.
                if(SdkConfig.isSceneShown(phoneInfo.number)) {
                    StringBuilder cardTypeBuilder = new StringBuilder(" isNumberNotShowCard !!!!");
                    cardTypeBuilder.append(BaseCallView.logTag);
                    return;
                }

                long duration = CallTimer.getInstance().getDuration();
                // Modes 8, 9 and 15 pass a duration of zero; every other mode passes the timer's
                // measured duration.
                if(8 == filterMode || 9 == filterMode || 15 == filterMode) {
                    duration = 0L;
                }

                MonitorSwitch.getInstance();
                // Same switch as in launchCard. The ad-view path runs only with call permission;
                // without it nothing is shown.
                if(MonitorSwitch.shouldStartMonitor()) {
                    Context ctx = AppContext.getContext();
                    long callTime = CallTimer.getInstance().startTime;
                    BaseCallCardActivity.startCallCard(ctx, phoneInfo, originalNumber, viewType, filterMode, isTablet, duration, callTime, isWatch);
                } else if(PermissionChecker.hasCallPermission()) {
                    AdCardManager manager = AdCardManager.getInstance();
                    long callTime = CallTimer.getInstance().startTime;
                    try {
                        // The app context is stored on the manager before posting. A null context
                        // skips the post, and exceptions are printed, not rethrown.
                        manager.appContext = AppContext.getContext();
                        if(manager.appContext != null) {
                            manager.mainHandler.post(new ShowAdViewTask(manager, phoneInfo, originalNumber, viewType, filterMode, isTablet, duration, callTime, isWatch));
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }

        }
    }
}
