/*
 * Applies a brightness index from the launching intent to this activity's own window, then
 * finishes after a 300 ms delay through BrightnessHandler.
 */
package com.daldato.lazyswipe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.daldato.lazyswipe.setting.BrightnessSetting;

@SuppressLint({"HandlerLeak"})
public class BrightnessChangeActivity extends Activity {
    private Handler handler;

    public BrightnessChangeActivity() {
        // The handler is created in the constructor and binds to the constructing thread's looper,
        // which for an activity is the main thread.
        this.handler = new BrightnessHandler(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra falls back to index 0.
        int brightness = getIntent().getIntExtra("brightness_index", 0);
        BrightnessSetting.applyBrightness(getWindow(), brightness);
        // Close shortly after the new brightness has been applied
        this.handler.sendEmptyMessageDelayed(0, 300);
    }
}
