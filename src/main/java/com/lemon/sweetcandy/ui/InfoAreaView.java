package com.lemon.sweetcandy.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lemon.sweetcandy.IdRes;
import com.lemon.sweetcandy.StringRes;
import com.lemon.sweetcandy.info.AdInfoController;

/** The info area: battery level, memory in use and storage in use, each as a circle with its percent. */
public class InfoAreaView extends LinearLayout {
    Context context;
    private View batteryItem;
    private View memoryItem;
    private View storageItem;

    public InfoAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        batteryItem = findViewById(IdRes.lock_screen_info_first_cycle_view);
        memoryItem = findViewById(IdRes.lock_screen_info_second_cycle_view);
        storageItem = findViewById(IdRes.lock_screen_info_third_cycle_view);
        setTitle(batteryItem, StringRes.info_area_battery_title);
        setTitle(memoryItem, StringRes.info_aree_memory_title);
        setTitle(storageItem, StringRes.info_area_sd_card_title);
        setOnClickListener(new InfoClickListener(this,
                new AdInfoController(batteryItem, memoryItem, storageItem)));
    }

    private static void setTitle(View item, int title) {
        ((TextView) item.findViewById(IdRes.lock_screen_info_cycle_title)).setText(title);
    }

    private static void setPercent(View item, int percent) {
        ((ProgressBar) item.findViewById(IdRes.lock_screen_info_cycle_progress)).setProgress(Math.max(percent, 0));
        ((TextView) item.findViewById(IdRes.lock_screen_info_cycle_text)).setText(
                percent < 0 ? "--" : percent + "%");
    }

    /** Shows the battery level given (-1 unknown) and reads memory and storage anew. */
    public void refresh(int batteryLevel) {
        setPercent(batteryItem, batteryLevel);

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memory);
        setPercent(memoryItem, memory.totalMem <= 0 ? -1
                : (int) ((memory.totalMem - memory.availMem) * 100 / memory.totalMem));

        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long total = stat.getTotalBytes();
        setPercent(storageItem, total <= 0 ? -1 : (int) ((total - stat.getAvailableBytes()) * 100 / total));
    }
}
