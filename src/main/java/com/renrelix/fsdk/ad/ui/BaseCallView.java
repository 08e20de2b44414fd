/*
 * Base for the call cards: holds the call data, display flags, listeners and a weak reference to
 * the app context that subclasses read. Subclasses build their layout in createView and fill it in
 * bindData, which may call bindCommonViews to wire the shared back, label, info and setting views.
 * Listener fields are package-visible because the small handler classes in this package read them
 * straight from their owner.
 */
package com.renrelix.fsdk.ad.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrelix.fsdk.ViewIds;
import com.renrelix.fsdk.callmonitor.model.PhoneNumberInfo;
import com.renrelix.fsdk.callmonitor.support.SdkConfig;
import com.renrelix.fsdk.init.AppContext;

import java.lang.ref.WeakReference;

public abstract class BaseCallView {
    protected CloseListener closeListener;
    protected ChangeListener changeListener = null;
    protected boolean pending;
    protected int style;
    /**
     * Weak, so the card does not keep the context alive; get() returns null once the context is
     * collected.
     */
    protected WeakReference<Context> contextRef = new WeakReference<Context>(AppContext.getContext());
    protected PhoneNumberInfo phoneInfo;
    /**
     * Static: each card built with phoneInfo overwrites it, and CallSettingView reads it though it
     * has no phoneInfo of its own.
     */
    public static String phoneNumber;
    /** The tag of the card log lines. */
    public static String logTag = "BaseCallView";
    protected int callType;
    protected boolean showCallButton;
    protected long startTime;
    protected long callTime;
    protected boolean showCallerState;
    /**
     * Passed to DialogManager.show by the dialog runnables.
     */
    public boolean cancelable;
    /**
     * When null, SettingClickListener and ContactAdView fall back to refreshCards.
     */
    public MoreListener moreListener;
    TextView displayInfo;
    TextView displayLabel;

    public BaseCallView() {
    }

    /**
     * phoneInfo must not be null, since its number is read at once.
     */
    public BaseCallView(PhoneNumberInfo phoneInfo, int style, int callType, boolean showCallButton, long startTime, long callTime, boolean showCallerState) {
        this.phoneInfo = phoneInfo;
        phoneNumber = phoneInfo.number;
        this.style = style;
        this.callType = callType;
        this.showCallButton = showCallButton;
        this.startTime = startTime;
        this.callTime = callTime;
        this.showCallerState = showCallerState;
    }

    protected abstract void createView();

    protected abstract void bindData();

    protected abstract void setBackgroundRes(int resId);

    protected abstract View getView();

    /**
     * Hook called with a dismissal reason; the default does nothing.
     */
    protected void onDismissed(int reason) {
    }

    /**
     * Null means the card has no ad slot.
     */
    protected LinearLayout getAdContainer() {
        return null;
    }

    /**
     * Does nothing for a null root; otherwise the layout must contain the back, label, info and
     * setting views.
     */
    protected final void bindCommonViews(View rootView, String timeText) {
        if (rootView != null) {
            ImageView backButton = (ImageView)rootView.findViewById(ViewIds.renrelix_btn_back);
            backButton.setOnClickListener(new BackClickListener(this));
            displayLabel = (TextView)rootView.findViewById(ViewIds.renrelix_display_label);
            SdkConfig config = SdkConfig.getInstance();
            String label = config.getAppLabel();
            // A null or empty app label hides the label view.
            if (label != null && !TextUtils.isEmpty(label)) {
                displayLabel.setText(label);
            } else {
                displayLabel.setVisibility(View.GONE);
            }
            if (displayLabel != null) {
                // A marquee only scrolls while the TextView is selected, so it is made
                // single-line, selected and focusable.
                displayLabel.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                displayLabel.setSingleLine(true);
                displayLabel.setSelected(true);
                displayLabel.setFocusable(true);
                displayLabel.setFocusableInTouchMode(true);
            }
            displayInfo = (TextView)rootView.findViewById(ViewIds.renrelix_display_info);
            // Example: CallInfoFullView passes an empty string when callTime is 0, which hides the
            // info line.
            if (timeText != null && !TextUtils.isEmpty(timeText)) {
                displayInfo.setText(timeText);
            } else {
                displayInfo.setVisibility(View.GONE);
            }
            ImageView settingButton = (ImageView)rootView.findViewById(ViewIds.renrelix_btn_setting);
            settingButton.setOnClickListener(new SettingClickListener(this));
        }
    }

    public final void setCloseListener(CloseListener listener) {
        closeListener = listener;
    }

    public final void setChangeListener(ChangeListener listener) {
        changeListener = listener;
    }
}
