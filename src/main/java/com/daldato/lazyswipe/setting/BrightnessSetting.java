package com.daldato.lazyswipe.setting;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import com.daldato.lazyswipe.BrightnessChangeActivity;

/**
 * The screen brightness: level 120 is automatic, otherwise the percentage of full brightness. A
 * click goes auto, low, mid, high, auto; the new brightness is shown at once through
 * BrightnessChangeActivity.
 */
public class BrightnessSetting extends Setting {
    static final int AUTO = 120;
    private static final int[] LEVELS = {AUTO, 30, 60, 100};

    public BrightnessSetting(Context context) {
        super(context);
    }

    @Override
    public String getValue() {
        return "brightness";
    }

    @Override
    public int getLevel() {
        if (Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
            return AUTO;
        }
        int value = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        return Math.round(value * 100f / 255f);
    }

    @Override
    protected int nextLevel(int level) {
        if (level == AUTO) {
            return LEVELS[1];
        }
        for (int i = 2; i < LEVELS.length; i++) {
            if (level < LEVELS[i]) {
                return LEVELS[i];
            }
        }
        return AUTO;
    }

    @Override
    protected void apply(int level) {
        try {
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                    level == AUTO ? Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
                            : Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            if (level != AUTO) {
                Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS,
                        level * 255 / 100);
            }
        } catch (SecurityException e) {
            openSettings(Settings.ACTION_DISPLAY_SETTINGS);
            return;
        }
        Intent intent = new Intent(context, BrightnessChangeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("brightness_index", level);
        context.startActivity(intent);
    }

    /** Applies a brightness level to a window, so the change shows before the system follows. */
    public static void applyBrightness(Window window, int level) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = level == AUTO ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
                : Math.max(0.01f, level / 100f);
        window.setAttributes(lp);
    }
}
