/*
 * Turns touches and clicks on a registered ad view into click reporting for the
 * NativeAdMoPubWrapper it holds, reading and writing that wrapper's fields directly. On
 * ACTION_DOWN, onTouch records the container's size, window position and visible size plus the
 * touch point relative to it, then defers to the wrapper's optional touch listener. onClick
 * notifies the callback, then reports the click when ad data is present. toMap exposes the
 * recorded touch state.
 */
package com.duapps.ad.mopub;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.duapps.ad.base.LogHelper;
import com.duapps.ad.base.ToolboxThreadPool;
import com.duapps.ad.mopub.task.ClickReportTask;
import com.duapps.ad.stats.ToolClickHandler;
import com.duapps.ad.stats.ToolDataWrapper;

import java.util.HashMap;

class EventHandler implements View.OnClickListener, View.OnTouchListener {
    final NativeAdMoPubWrapper wrapper;

    private int clickX;
    private int clickY;
    /**
     * Set on the first ACTION_DOWN and never reset afterwards; onClick only logs an error while it
     * is still false.
     */
    private boolean isDown;
    private int width;
    private int height;
    private float adPositionX;
    private float adPositionY;
    private int visibleWidth;
    private int visibleHeight;

    EventHandler(NativeAdMoPubWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(View view) {
        if (this.wrapper.mDataCallBack != null) {
            this.wrapper.mDataCallBack.onAdClick();
        }

        if (!isDown) {
            LogHelper.e(NativeAdMoPubWrapper.TAG,
                    "No touch data recorded,please ensure touch events reach the ad View by returing false if you intercept the event.");
        }

        // The click handler is created lazily here and kept on the wrapper, so later clicks reuse
        // it.
        if (this.wrapper.mClickHandler == null) {
            this.wrapper.mClickHandler = new ToolClickHandler(wrapper.mContext);
        }
        if (wrapper.isAdLoaded()) {
            if (LogHelper.isLogEnabled()) {
                LogHelper.d(NativeAdMoPubWrapper.TAG, "Mopub 上报点击数据");
            }
            wrapper.mClickHandler.handleClick(new ToolDataWrapper(wrapper.mMoPubData));
            ToolboxThreadPool.getInstance().execute(new ClickReportTask(wrapper.mContext, wrapper.mMoPubData));
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && wrapper.mAdView != null) {
            this.width = wrapper.mAdView.getWidth();
            this.height = wrapper.mAdView.getHeight();
            int[] adPos = new int[2];
            wrapper.mAdView.getLocationInWindow(adPos);
            adPositionX = adPos[0];
            adPositionY = adPos[1];
            Rect rect = new Rect();
            wrapper.mAdView.getGlobalVisibleRect(rect);
            this.visibleHeight = rect.width();
            this.visibleWidth = rect.height();

            //这里必须用view来转换
            int loc[] = new int[2];
            view.getLocationInWindow(loc);
            // Converts the touch from view-local to container-local coordinates: the event is
            // relative to the touched view, so that view's window offset is added and the
            // container's is subtracted. Example: view at (100, 300), container at (40, 200),
            // touch at (10, 5) gives clickX 70 and clickY 105.
            clickX = (int) motionEvent.getX() + loc[0] - adPos[0];
            clickY = (int) motionEvent.getY() + loc[1] - adPos[1];
            isDown = true;
        }
        // Returning false when no listener is set leaves the event unconsumed, so the click still
        // reaches onClick.
        return wrapper.mTouchListener != null ? wrapper.mTouchListener.onTouch(view, motionEvent) : false;
    }

    public HashMap<String, Object> toMap() {
        HashMap<String, Object> rst = new HashMap<String, Object>();
        rst.put("clickX", clickX);
        rst.put("clickY", clickY);
        rst.put("width", width);
        rst.put("height", height);
        rst.put("adPositionX", adPositionX);
        rst.put("adPositionY", adPositionY);
        rst.put("visibleWidth", visibleHeight);
        rst.put("visibleHeight", visibleWidth);
        return rst;
    }
}
