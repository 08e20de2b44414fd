/*
 * Opens the device camera app from the swipe panel. A click asks ItemFactory for the camera
 * package, turns it into a launch intent and starts it; on success it stops the swipe trigger and
 * reports a stat. A missing package or intent only logs an error, and only when debug logging is
 * on.
 */
package com.daldato.lazyswipe.provider.item;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.daldato.lazyswipe.DrawableResources;
import com.daldato.lazyswipe.StringRes;
import com.daldato.lazyswipe.SwipeManager;
import com.daldato.lazyswipe.provider.ItemFactory;
import com.daldato.lazyswipe.util.DuSwipeLog;
import com.daldato.lazyswipe.util.StatsReporter;

public class CameraItem implements Item {

    protected Context context;

    public CameraItem(Context context) {
        this.context = context;
    }

    @Override
    public String getTitle() {
        // The title and icon are loaded from resources on every call, with no caching.
        return context.getString(StringRes.duswipe_item_camera);
    }

    @Override
    public Drawable getIcon() {
        return context.getResources().getDrawable(DrawableResources.tile_camera_press);
    }

    @Override
    public Object getTag() {
        return "camera";
    }

    @Override
    public boolean isAutoClose() {
        return false;
    }

    @Override
    public void onClick(View view) {
        String packageName = ItemFactory.findCameraPackage(context);
        // A null or empty package name both count as no camera found.
        if (TextUtils.isEmpty(packageName)) {
            if (DuSwipeLog.debugEnabled) {
                DuSwipeLog.error("CameraContentItem", "error: getSystemCameraPackgeName is null");
            }
        } else {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent == null) {
                if (DuSwipeLog.debugEnabled) {
                    DuSwipeLog.error("CameraContentItem", "error: getSystemCamera intent is null");
                }
            } else {
                // NEW_TASK lets the launch work from a context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

                // The trigger is stopped and the count reported only after startActivity returns,
                // so a launch that throws skips both.
                SwipeManager.getInstance().stopTrigger(true);

                StatsReporter.reportNumber(context, "ds_ssc", "ds_sscc", 1);

            }
        }
    }

}
