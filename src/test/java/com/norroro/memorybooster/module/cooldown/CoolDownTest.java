package com.norroro.memorybooster.module.cooldown;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The CPU temperature the CPU-cooler scene reads, as the app's start sets CoolDownManager up. */
@RunWith(RobolectricTestRunner.class)
public class CoolDownTest {

    @Test
    public void temperatureIsTheBatteryTemperaturePlusTheCpuRiseUntilARecentCoolDown() {
        Application app = RuntimeEnvironment.getApplication();
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_TEMPERATURE, 450);
        app.sendStickyBroadcast(battery);

        int temperature = CoolDownManager.getInstance().computeState(false, true).getTemperature();
        // The CPU rise is 2 to 5 degrees, from the CPU usage.
        assertTrue("temperature " + temperature, temperature >= 47 && temperature <= 50);

        app.getSharedPreferences("memorybooster_cpu_cool", Context.MODE_PRIVATE).edit()
                .putLong("_cpu_co_ls_ti", System.currentTimeMillis() - 60000).commit();
        assertEquals(30, CoolDownManager.getInstance().computeState(false, true).getTemperature());
    }
}
