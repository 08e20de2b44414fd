/*
 * Singleton floating window that shows one guide card at a time on top of BaseFloatView.
 * ShowGuideStep sets currentGuide from createGuide and then calls showGuide. The base view then
 * asks getFloatView, which inflates the card once, makes it focusable and attaches a Back-key
 * listener. Close, Back, Home and recent apps all lead to dismiss, and resetFloatView clears the
 * cached view and card and unregisters the Home-key receiver, so the next show starts fresh.
 */
package com.renrelix.fsdk.ad.guide;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.renrelix.fsdk.callmonitor.model.PhoneNumberInfo;
import com.renrelix.fsdk.callmonitor.support.BaseFloatView;

/**
 * 引导卡片悬浮窗
 */
public final class FloatGuideManager extends BaseFloatView implements GuideCallback{

    static FloatGuideManager INSTANCE = new FloatGuideManager();
    public static FloatGuideManager getInstance() {
        return INSTANCE;
    }

    /**
     * Read by GuideCard.inflateView and formatted into each card's time text.
     */
    public static long displayTime;
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    GuideCard currentGuide;

    private View floatView;

    /**
     * Maps showType to a card: 1 and 2 give a spam card, 3 and 4 give an identify card, and 5
     * gives a strange-number card. Any other value returns null, which ShowGuideStep treats as
     * nothing to show.
     */
    public static GuideCard createGuide(GuideCallback callback,int showType,boolean isMiss,PhoneNumberInfo info) {
        GuideCard phoneCardGuide = null;
        switch (showType) {

            case 1:
            case 2:
                phoneCardGuide = new SpamGuideCard(callback,info,isMiss);
                break;

            case 3:
            case 4:

                phoneCardGuide = new IdentifyGuideCard(callback,info,isMiss);
                break;

            case 5:
                phoneCardGuide = new StrangeGuideCard(callback,info,isMiss);
                break;
        }

        return phoneCardGuide;
    }


	
	
	/**
	 * Posts a DismissTask to the main thread instead of dismissing inline, so callers on any
	 * thread can close the window.
	 */
	public final void postDismiss() {
        if (mainHandler != null) {
            mainHandler.post(new DismissTask(this));
        }
    }

    // 供同包的 ShowGuideStep 显示卡片
    void showGuide() {
        show(1);
    }

    @Override
    public final void onClose() {
        postDismiss();
    }

    @Override
    public final View getFloatView() {
        try {
            // Inflates only when a card is set and no view is cached, so repeated calls return the
            // same view until resetFloatView; a failed inflate leaves floatView null.
            if (currentGuide != null&&floatView == null) {
                floatView = currentGuide.inflateView();
                // Focus in touch mode lets the view receive key events such as Back.
                floatView.setFocusable(true);
                floatView.setFocusableInTouchMode(true);
                // 响应返回按钮
                floatView.setOnKeyListener(new BackKeyListener(this));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        new StringBuilder("getFloatView mFloatView ").append(floatView).append(" mCardGuideView ").append(currentGuide);
        return floatView;
    }

    @Override
    public final View getHeaderView() {
        return null;
    }

    @Override
    protected final void resetFloatView() {
        floatView = null;
        currentGuide = null;
        HomeKeyReceiver.unregister(context);
    }

    @Override
    protected final int[] getInitialPosition() {
        return null;
    }
}
