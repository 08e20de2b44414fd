/*
 * Keeps the last sampled readings in two fields and exposes them through BatteryApi. update
 * refreshes both fields from CpuStats, and the getters return whatever the last refresh stored,
 * which is 0 before the first update. At construction it takes the registry context and resolves
 * two ReplyRequest objects from ServiceHub.
 */
package com.daldato.core.battery;

import android.content.Context;

import com.daldato.core.ModuleRegistry;
import com.daldato.core.hub.ServiceHub;
import com.daldato.ipc.types.ReplyRequest;
import com.daldato.core.hub.base.impl.ListenerHolder;
import com.daldato.core.hub.util.CpuStats;
import com.daldato.core.battery.api.BatteryApi;

public class BatteryMonitor extends ListenerHolder<Object> implements BatteryApi {

    private Context context = null;
    private boolean charging = false;
    private double level = 0;
    private double temperature = 0;

    private ReplyRequest primaryStore = null;
    private ReplyRequest secondaryStore = null;

    public BatteryMonitor() {
        context = ModuleRegistry.getContext();
        initStores();
    }

    /**
     * ServiceHub is asked twice for the same type; whether the two fields end up holding one
     * object or two depends on ServiceHub.
     */
    private void initStores() {
        primaryStore =
            ServiceHub.getInstance()
                .resolve(ReplyRequest.class);
        secondaryStore =
            ServiceHub.getInstance()
                .resolve(ReplyRequest.class);
    }

    @Override
    public void update() {
        refresh();
    }

    /**
     * temperature is derived from CPU usage (0..1): a usage of 0.33 gives 2 + 1 = 3. level takes
     * the value of getBatteryTemperature.
     */
    private void refresh() {
        temperature = 2.0 + 100.0 * CpuStats.getCpuUsage() / 33.0;
        // The context passed here is the one copied at construction, so ModuleRegistry.init must
        // have run before this monitor was built.
        level = CpuStats.getBatteryTemperature(context);
    }

    @Override
    public double getLevel() {
        return level;
    }

    @Override
    public double getTemperature() {
        return temperature;
    }
}
