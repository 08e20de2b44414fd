/*
 * Builds and hosts the floating call cards as one process-wide instance over BaseFloatView.
 * buildCardView picks a main card by scene and ad type, may add a half-screen ad card, wires
 * close, change and key listeners, and counts the display. onChange later moves the ad card's view
 * into the main card's ad container. dismissCard, refreshCards and scheduleRefresh post their work
 * to a main-looper handler, so callers on any thread end up on the UI thread. resetFloatView
 * clears adCard and currentCard, while keyCard is dropped only by hideAll when it is a
 * CallReminderView.
 */
package com.renrelix.fsdk.ad.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.renrelix.fsdk.DrawableIds;
import com.renrelix.fsdk.init.AppContext;
import com.renrelix.fsdk.callmonitor.model.PhoneNumberInfo;
import com.renrelix.fsdk.callmonitor.support.BaseFloatView;
import com.renrelix.fsdk.callmonitor.support.CallTypeHelper;
import com.renrelix.fsdk.callmonitor.support.DensityUtil;
import com.renrelix.fsdk.callmonitor.support.SdkConfig;

public final class AdCardManager extends BaseFloatView implements ChangeListener {
    /**
     * Created eagerly; getInstance always returns this object, so the card fields outlive any
     * single call.
     */
    static AdCardManager instance = new AdCardManager();
    /**
     * 半屏广告卡片
     */
    BaseCallView adCard;
    /**
     * 来电信息卡片
     */
    BaseCallView currentCard;
    /**
     * Card opened by showKeyCard from a type code; getCardView exposes its view.
     */
    BaseCallView keyCard;
    /**
     * Root view of currentCard set by buildCardView; resumeAdCard takes a non-null value as proof
     * that a main card exists.
     */
    private View adView;
    private View keyView;
    /**
     * The kept card view and the header card view drawn over it; when only a header exists,
     * bindContentWithHeaderIfNecessary moves it into floatView so it shows alone.
     */
    View floatView = null;
    View headerView = null;
    /**
     * Bound to the main looper, so posted tasks run on the UI thread where views may be touched.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AdCardManager getInstance() {
        return instance;
    }

    /**
     * Reads the context again and posts a ContentLoadRunnable that carries the reason; with no
     * context nothing is posted. Any Throwable, including one from the lookup, is printed and
     * swallowed, so callers never see a failure.
     */
    public final void dismissCard(int reason) {
        try {
            context = AppContext.getContext();
            if (context != null) {
                this.mainHandler.post(new ContentLoadRunnable(this, reason));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Same pattern as dismissCard but posts RefreshAdViewTask, and only Exception is caught here.
     */
    public final void refreshCards() {
        try {
            context = AppContext.getContext();
            if (context != null) {
                this.mainHandler.post(new RefreshAdViewTask(this));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Posts AdPreloadTask with no context check, unlike the two methods above.
     */
    public final void scheduleRefresh() {
        Handler handler = mainHandler;
        if (handler != null) {
            handler.post(new AdPreloadTask(this));
        }
    }

    /**
     * 创建来电卡片视图
     */
    public final View buildCardView(PhoneNumberInfo info, int pid, int scene,
                                    boolean showCallButton, long duration, long ring, boolean callState) {
        // With no SdkConfig instance the result is null. An ad card is built only when
        // shouldShowAd allows it for the scene; otherwise the scene must be enabled or
        // info.forceShow set, or null is returned. Example: ad not allowed, scene disabled,
        // forceShow false gives null; with forceShow true a main card is still built.
        if (SdkConfig.getInstance() == null) return null;
        if (SdkConfig.shouldShowAd(scene)) {
            adCard = new HalfAdCard(info, pid, scene, showCallButton, duration, ring, callState);
        } else if (!SdkConfig.isSceneEnabled(scene) && !info.forceShow) {
            return null;
        }
        SdkConfig.getInstance();
        // Ad type "A" selects the full-screen class from createCard; any other value, including
        // null, selects the compact class.
        isFullScreen = "A".equals(SdkConfig.getAdType());
        currentCard = createCard(isFullScreen, info, pid, scene, showCallButton, duration, ring, callState);
        new StringBuilder(" 处理class 是")
                .append(currentCard.getClass().getSimpleName());
        // bindData fills the views that createView inflated, so the order matters; the close
        // listener is attached before the view is handed back.
        if (currentCard != null) {
            currentCard.createView();
            currentCard.bindData();
            currentCard.setCloseListener(new AdStopCallback(this));
            adView = currentCard.getView();
            //展示次数统计
            if(adCard != null){
                // With an ad card the event is "displaycard_ad" and the "show_num" counter
                // advances; without one only "displaycard" is recorded.
                CallTypeHelper.recordEvent("displaycard_ad");

                SdkConfig.getInstance();
                SdkConfig.nextCount("show_num");
            }else{
                CallTypeHelper.recordEvent("displaycard");

            }

        }

        // On small screens the ad card's views are rebuilt and rebound through resumeAdCard. The
        // manager registers as change listener so the ad card can call onChange to place its view,
        // and the per-scene counter from getCountKey advances once per build.
        if (adCard != null) {
            if (DensityUtil.isSmallScreen()) {
                resumeAdCard();
            }

            adCard.setCloseListener(new AdHideCallback(this));
            adCard.setChangeListener(this);
            String countKey = CallTypeHelper.getCountKey(scene);
            SdkConfig.getInstance();
            SdkConfig.nextCount(countKey);

            new StringBuilder()
                    .append(countKey)
                    .append(" 展示次数加一");
        }

        // 监听按键事件
        if (adView != null) {
            // The key listener only gets events while the view can hold focus, so focus is enabled
            // in touch mode as well.
            adView.setFocusable(true);
            adView.setFocusableInTouchMode(true);
            adView
                    .setOnKeyListener(new HomeKeyUpListener(this));
        }
        return adView;
    }

    /**
     * Last ad-type choice of buildCardView; onChange reads it to decide on separate backgrounds.
     * It is true until buildCardView runs.
     */
    private boolean isFullScreen = true;

    /**
     * Acts only when a main card view and an ad card both exist; createView then bindData replace
     * the ad card's view objects.
     */
    public final void resumeAdCard() {
        if (adView != null && adCard != null) {
            adCard.createView();
            adCard.bindData();
        }
    }

    @Override
    public final void onChange() {
        // Clears the main card's ad container first, so repeated calls leave at most one ad view,
        // then adds the ad view if it exists. In compact mode the ad view gets a rounded-corner
        // background and the main card a header background so the two areas look apart. With no
        // container nothing changes.
        LinearLayout adContainer;
        if (currentCard != null && (adContainer = currentCard.getAdContainer())
                != null) {
            adContainer.removeAllViews();
            if (adCard != null && adCard.getView() != null) {
                View view = adCard.getView();
                new StringBuilder(" 当前是否为全屏：： ")
                        .append(isFullScreen);


                if (!isFullScreen) {

                    //提示区 广告区分别加背景
                    view.setBackgroundResource(DrawableIds.du_caller_ad_corner_bg);
                    currentCard.setBackgroundRes(DrawableIds.du_caller_blue_header_bg);
                }
                adContainer.addView(adCard.getView());
            }
        }
    }

    /**
     * Codes 12, 13 and 111 give a policy, reminder and setting card; any other code gives null,
     * and showKeyCard then returns null.
     */
    public static BaseCallView createCardByType(int type) {
        BaseCallView baseCallView;
        if (type == 12) {
            baseCallView = new PolicyCardView();
        } else if (type == 13) {
            baseCallView = new CallReminderView();
        } else if (type == 111) {
            baseCallView = new CallSettingView();
        } else {
            baseCallView = null;
        }

        return baseCallView;
    }

    /**
     * 按场景创建全屏卡片或者小卡片
     */
    public static BaseCallView createCard(boolean baseCallView,
                                          PhoneNumberInfo info, int pid, int scene, boolean showCallButton,
                                          long duration, long ring, boolean callState) {
        // The boolean picks the full-screen class of each pair. Scenes 3, 9 and 15 share the
        // default pair, so an unknown scene such as 0 gets FullCallInfoCard or CallInfoCard. Every
        // branch builds a card, so the result is never null.
        BaseCallView card1;
        switch (scene) {
            case 3:
            case 9:
            case 15:
                if (baseCallView) {
                    card1 = new FullCallInfoCard(info, pid, scene, showCallButton, duration, ring, callState);
                } else {
                    card1 = new CallInfoCard(info, pid, scene, showCallButton, duration, ring, callState);
                }
                return card1;
            case 4:
            case 8:
                if (baseCallView) {
                    card1 = new FullCallInfoCardView(info, pid, scene, showCallButton, duration, ring, callState);
                } else {
                    card1 = new CallInfoCardView(info, pid, scene, showCallButton, duration, ring, callState);
                }
                return card1;
            case 1:
            case 2:
            case 14:
                if (baseCallView) {
                    card1 = new SpamReportCard(info, pid, scene, showCallButton, duration, ring, callState);
                } else {
                    card1 = new SpamIdentifyCard(info, pid, scene, showCallButton, duration, ring, callState);
                }
                return card1;
            case 10:
            case 11:
                if (baseCallView) {
                    card1 = new OnlyNumCard(info, pid, scene, showCallButton, duration, ring, callState);
                } else {
                    card1 = new OnlyNumCardView(info, pid, scene, showCallButton, duration, ring, callState);
                }

                return card1;
            case 5:
                if (baseCallView) {
                    card1 = new FullTagAdView(info, pid, scene, showCallButton, duration, ring, callState);
                } else {
                    card1 = new ExpandableTagAdView(info, pid, scene, showCallButton, duration, ring, callState);
                }
                return card1;
            case 6:
            case 7:
                if (baseCallView) {
                    card1 = new CallInfoFullView(info, pid, scene, showCallButton, duration, ring, callState);
                } else {
                    card1 = new ContactAdView(info, pid, scene, showCallButton, duration, ring, callState);
                }
                return card1;
            default:
                if (baseCallView) {
                    card1 = new FullCallInfoCard(info, pid, scene, showCallButton, duration, ring, callState);
                } else {
                    card1 = new CallInfoCard(info, pid, scene, showCallButton, duration, ring, callState);
                }
                return card1;
        }
    }

    @Override
    public final View getFloatView() {
        new StringBuilder("getFloatView == ")
                .append(floatView == null);

        return floatView;
    }

    @Override
    public final View getHeaderView() {
        return headerView;
    }

    /**
     * Drops the kept views and both call cards, marks the manager as not showing and unregisters
     * the screen-state receiver with the current context; keyCard is left untouched.
     */
    @Override
    protected final void resetFloatView() {
        floatView = null;
        headerView = null;
        adCard = null;
        currentCard = null;

        isShowing = false;
        ScreenStateReceiver.unregister(context);
    }

    /**
     * No fixed starting position is supplied.
     */
    @Override
    protected final int[] getInitialPosition() {
        return null;
    }

    /**
     * Passes dismiss code 1 to each card present; the key card is dismissed and cleared only when
     * it is a CallReminderView, and any other key card stays.
     */
    public final void hideAll() {
        if (adCard != null) {
            adCard.onDismissed(1);
        }
        if (currentCard != null) {
            currentCard.onDismissed(1);
        }
        if (keyCard != null && keyCard instanceof CallReminderView) {
            keyCard.onDismissed(1);
            keyCard = null;
        }
    }

    /**
     * keyView is cleared first so an unknown type returns null rather than the previous view; the
     * view is made focusable so BackKeyListener receives keys.
     */
    public final View showKeyCard(int type) {
        keyCard = createCardByType(type);
        keyView = null;
        if (keyCard != null) {
            keyCard.createView();
            keyCard.bindData();
            keyCard
                    .setCloseListener(new AdDismissCallback(this));
            keyView = keyCard.getView();
        }

        // 监听按键事件
        if (keyView != null) {
            keyView.setFocusable(true);
            keyView.setFocusableInTouchMode(true);
            keyView.setOnKeyListener(new BackKeyListener(this));
        }
        return keyView;
    }

    /**
     * addFloatView and showFloatView both call show(1) and behave the same.
     */
    public final void addFloatView() {
        show(1);
    }

    public final void showFloatView() {
        show(1);
    }

    /**
     * reloadAd only calls stop, which dismisses.
     */
    public final void stop() {
        dismiss();
    }

    public final void reloadAd() {
        stop();
    }

    /** Takes the card and its header off the screen, keeping them for showBackgroundCard. */
    public final void hideAndRemoveAll() {
        removeViews();
    }

    /** Shows the kept card again, under the header card. */
    public final void showBackgroundCard() {
        show(1);
    }

    /** A header card about to be replaced leaves the screen first. */
    public final void resetContentViewIfNecessary() {
        removeHeader();
    }

    /** Puts the new header card over the card on the screen, or shows it alone. */
    public final void bindContentWithHeaderIfNecessary() {
        // When nothing is showing and neither a kept view nor a header exists, the call does
        // nothing.
        if (isShowing) {
            addHeader();
        } else if (floatView != null) {
            show(1);
        } else if (headerView != null) {
            floatView = headerView;
            headerView = null;
            show(1);
        }
    }

    /** After back closed the header card: nothing left on the screen means the manager is done. */
    public final void onBackDismissed() {
        headerView = null;
        // Either no root view or a root with no parent counts as nothing on screen.
        if (getFloatRootView() == null || getFloatRootView().getParent() == null) {
            dismiss();
        }
    }

    /**
     * Null when no key card has been built.
     */
    @Override
    public final View getCardView() {
        return keyCard != null ? keyCard.getView() : null;
    }

}
