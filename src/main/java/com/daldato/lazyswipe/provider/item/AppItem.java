/*
 * Launches an installed app by package name from the swipe panel. The label and icon are fetched
 * lazily from the shared AppCache on first request and kept in fields, so later calls skip the
 * cache. A click starts the app's launcher activity and stops the swipe trigger.
 */
package com.daldato.lazyswipe.provider.item;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.daldato.lazyswipe.SwipeManager;
import com.daldato.lazyswipe.util.AppCache;

public class AppItem implements SwipeItem {

    protected String label;
    protected Drawable icon;
    private String packageName;
    private Context context;
    private PackageManager packageManager;
    private AppCache appInfoCache;

    public AppItem(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
        packageManager = context.getPackageManager();
        appInfoCache = AppCache.getInstance();
    }

    @Override
    public String getTitle() {
        // If the cache returns null, the label stays null and is looked up again on the next call.
        if (label == null) {
            label = appInfoCache.getLabel(packageName);
        }
        return label;
    }

    @Override
    public Drawable getIcon() {
        if (icon == null) {
            icon = appInfoCache.getIconOrDefault(packageName);
        }
        return icon;
    }

    @Override
    public void onClick(View view) {
        Intent mIntent = new Intent();
        mIntent = packageManager.getLaunchIntentForPackage(packageName);
        // A package with no launch intent does nothing, and the swipe trigger keeps running.
        if (mIntent != null) {
            // NEW_TASK lets the launch work from a context that is not an Activity.
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(mIntent);

            SwipeManager.getInstance().stopTrigger(true);
        }

    }

    @Override
    public Object getTag() {
        return packageName;
    }

    @Override
    public boolean isAutoClose() {
        return false;
    }
}
