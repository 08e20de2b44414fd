package com.daldato.core;

import android.content.Intent;
import android.os.BatteryManager;

import com.daldato.core.battery.api.BatteryApi;
import com.norroro.memorybooster.MemoryBoosterApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ModuleRegistryTest {

    @Test
    public void batteryApiReadsTheBatteryBroadcast() {
        MemoryBoosterApp app = MemoryBoosterApp.getInstance();
        assertSame(app, ModuleRegistry.getContext());
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 365)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80));

        BatteryApi battery = ModuleRegistry.getInstance().resolve(BatteryApi.class);
        battery.update();

        // getLevel carries the battery temperature in °C; getTemperature the CPU-load estimate.
        assertEquals(36.5, battery.getLevel(), 1e-9);
        assertTrue(battery.getTemperature() >= 2.0 && battery.getTemperature() <= 2.0 + 100.0 / 33.0);
        assertSame(battery, ModuleRegistry.getInstance().resolve(BatteryApi.class));
    }
}
