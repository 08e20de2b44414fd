/*
 * Manages the single floating caller card on top of BaseFloatView. It creates FloatPhoneView
 * lazily, supplies its window height and starting y, and routes call messages through handler.
 * showCallMessage posts a FloatViewUpdateTask that shows the window and fills the card. handler is
 * created on the thread that builds the controller and also carries showTask and dismissTask.
 * FloatPhoneView clears all of these when it detaches.
 */
package com.renrelix.fsdk.callmonitor.component;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.renrelix.fsdk.callmonitor.model.CallMessage;
import com.renrelix.fsdk.callmonitor.support.BaseFloatView;
import com.renrelix.fsdk.callmonitor.support.ScreenUtils;
import com.renrelix.fsdk.callmonitor.support.SdkConfig;
import com.renrelix.fsdk.callmonitor.support.SystemUtils;
import com.renrelix.fsdk.init.AppContext;
import com.renrelix.fsdk.provider.SettingsStore;

public final class FloatViewController extends BaseFloatView {
    /**
     * Null until getFloatView succeeds and again after resetFloatView.
     */
    protected FloatPhoneView floatView;
    /**
     * Posted by PendingShowTask through postTask; it is read when that task runs.
     */
    public Runnable dismissTask;

    public Handler handler = new Handler();

    @Override
    public final void updateLayoutParams(WindowManager.LayoutParams layoutParams) {
        floatView.setLayoutParams(layoutParams);
    }

    public Runnable showTask = new PendingShowTask(this);

    public final void showCallMessage(CallMessage callMessage) {
        handler.post(new FloatViewUpdateTask(this, callMessage));
    }

    public final boolean isFloatViewShowing() {
        // The card counts as showing only while it is attached to a parent.
        return floatView != null && floatView.getParent() != null;
    }

    @Override
    protected final int getLayoutHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public final View getFloatView() {
        new StringBuilder("getFloatView mFloatPhoneView ").append(floatView).
                append(" mContext ").append(context).append(" getContext ::").append(AppContext.getContext());
        // context may already have been set by the FloatPhoneView constructor. If both it and
        // AppContext are null, this returns null and no card is created.
        if (context == null) {
            context = AppContext.getContext();
        }
        if (floatView == null && context != null) {
            floatView = new FloatPhoneView(this, context);
        }
        return floatView;
    }

    @Override
    public final View getHeaderView() {
        return null;
    }

    @Override
    protected final void resetFloatView() {
        floatView = null;
    }

    @Override
    protected final int[] getInitialPosition() {
        // Only y is filled; x stays 0.
        int[] position = new int[2];
        SdkConfig.getInstance();
        // Default y is the absolute value of half the screen height minus 70 dp minus the status
        // bar. Example: height 2000, density 3 (210 px) and status bar 72 give |1000 - 210 - 72| =
        // 718.
        int y_coordinate = Math.abs(ScreenUtils.getScreenHeightXY().y / 2 - SystemUtils.dp2px(AppContext.getContext(), 70) - SystemUtils.getStatusBarHeight());

        // A y saved in SettingsStore wins. Otherwise a value from SdkConfig preferences, or the
        // default, is copied into SettingsStore. If those preferences are null, the default is
        // used without being stored.
        if (SettingsStore.contains("params_y_coordinate")) {
            y_coordinate = SettingsStore.getInt("params_y_coordinate", y_coordinate);
        } else {
            SharedPreferences mPreferences = SdkConfig.getPreferences();
            if (mPreferences != null) {
                y_coordinate = mPreferences.getInt("params_y_coordinate", y_coordinate);
                SettingsStore.putInt("params_y_coordinate", y_coordinate);
            }
        }
        position[1] = y_coordinate;
        return position;
    }

    // Gives FloatViewUpdateTask access to the inherited protected dismiss
    void dismissFloatView(int mode) {
        super.show(mode);
    }
}
