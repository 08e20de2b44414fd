/*
 * Settings screen with one switch for the charging lock screen, whose state lives in
 * SettingsStore. onCreate handles a launch from the notification, reads the stored state into
 * enabled and initialEnabled, and attaches ChargingSwitchListener, which flips enabled. onResume
 * sets the switch from the store, and onDestroy reports the final state only when it differs from
 * the state at creation.
 */
package com.norroro.memorybooster.module.setting;

import android.content.Intent;
import android.os.Bundle;

import com.lemon.sweetcandy.SettingsStore;
import com.norroro.memorybooster.MemoryBoosterApp;
import com.norroro.memorybooster.base.SingleInstanceActivity;
import com.norroro.memorybooster.common.TitleBar;
import com.norroro.memorybooster.main.MainActivity;
import com.norroro.memorybooster.util.StatsReporter;
import com.norroro.memorybooster.view.DxPreference;
import com.tools.clean.memorybooster.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargingSettingsActivity extends SingleInstanceActivity {
    private DxPreference lockScreenSwitch;
    /**
     * Set for a notification launch; back navigation then also starts the main activity before
     * finishing.
     */
    private boolean fromNotify = false;
    boolean enabled = false;
    private boolean initialEnabled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.charge_setting_view);

        TitleBar.attach(this, R.id.titlebar).setTitle(R.string.lock_screen_switch)
                .setListener(new ChargingBackListener(this));

        // An extra of 0 marks a notification launch; a missing extra yields -1, which takes no
        // special path.
        int from = getIntent().getIntExtra("extra.from",-1);
        if(from == 0){//from notification
            fromNotify = true;
            StatsReporter.getInstance(MemoryBoosterApp.getInstance()).report("main_charge", "cs_notify_cl", Integer.valueOf(1));
            StatsReporter.getInstance(MemoryBoosterApp.getInstance()).reportSource(2);
            // This write happens before the state is read below, so a notification launch starts
            // with enabled and initialEnabled both true, and no change is reported unless the user
            // toggles.
            SettingsStore.getInstance(getApplicationContext()).setLockScreenEnabled(true);
        }
        enabled = SettingsStore.getInstance(getApplicationContext()).isEnabled();
        initialEnabled = enabled;
        lockScreenSwitch = (DxPreference) findViewById(R.id.lockscreen_notice_switch);
        lockScreenSwitch.setName(R.string.lock_screen_switch);
        lockScreenSwitch.setNameColor(getResources().getColor(R.color.charging_setting_switch_name));
        lockScreenSwitch.setOnPrefenceChangeListener(new ChargingSwitchListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(initialEnabled != enabled) {
            try {
                JSONObject info = new JSONObject();
                info.put("charge_st", enabled);
                StatsReporter.getInstance(MemoryBoosterApp.getInstance()).report("main_setting", info);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On each resume the switch is set from the store, not from the enabled field.
        lockScreenSwitch.setChecked(SettingsStore.getInstance(getApplicationContext()).isEnabled());
        StatsReporter.getInstance(MemoryBoosterApp.getInstance()).report("main_setting", "charge_sh", Integer.valueOf(1));
    }

    @Override
    public void onBackPressed() {
        if(fromNotify){
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
