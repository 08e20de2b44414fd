/*
 * At construction it resolves the device monitor from the registry and records the total memory
 * reported by CpuStats, scaled by 1024.
 */
package com.daldato.core.cache;

import android.content.Context;

import com.daldato.core.ModuleRegistry;
import com.daldato.core.hub.util.CpuStats;
import com.daldato.core.cache.api.CacheSizeApi;
import com.daldato.core.device.api.DeviceMonitorApi;

public class CacheSizeManager implements CacheSizeApi {

    private Context context = null;
    private DeviceMonitorApi monitor = null;

    private long sizeBytes = 0;

    public CacheSizeManager() {
        context = ModuleRegistry.getContext();
        initDependencies();
    }

    private void initDependencies() {
        monitor =
            ModuleRegistry.getInstance()
                .resolve(DeviceMonitorApi.class);

        // The 1024L literal makes the product long, so a large reading does not wrap at int range;
        // a reading of 2048 stores 2,097,152.
        sizeBytes = 1024L * CpuStats.getMemTotal();
    }
}
