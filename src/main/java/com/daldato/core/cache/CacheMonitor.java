/*
 * Wires cache monitoring to its collaborators at construction. It resolves two ReplyRequest
 * objects from ServiceHub, then obtains the cache store, cache size and device monitor services
 * from the module registry. CacheSizeManager, one of those services, itself resolves the device
 * monitor, so one DeviceMonitorApi lookup happens inside another.
 */
package com.daldato.core.cache;

import android.content.Context;

import com.daldato.core.ModuleRegistry;
import com.daldato.core.hub.ServiceHub;
import com.daldato.ipc.types.ReplyRequest;
import com.daldato.core.hub.base.impl.ListenerHolder;
import com.daldato.core.cache.api.CacheMonitorApi;
import com.daldato.core.cache.api.CacheSizeApi;
import com.daldato.core.cache.api.CacheStoreApi;
import com.daldato.core.device.api.DeviceMonitorApi;

public class CacheMonitor extends ListenerHolder<Object> implements CacheMonitorApi {

    private Context context = null;
    private boolean enabled = false;

    private ReplyRequest primaryStore = null;
    private ReplyRequest secondaryStore = null;
    private CacheStoreApi tracker = null;

    private CacheSizeApi sizeApi = null;
    private DeviceMonitorApi deviceMonitor = null;

    public CacheMonitor() {
        context = ModuleRegistry.getContext();
        initDependencies();
    }

    /**
     * The ServiceHub lookups run first, then the registry ones; each registry lookup goes through
     * getInstance, which creates the registry singleton here if it does not exist yet.
     */
    private void initDependencies() {
        primaryStore =
            ServiceHub.getInstance()
                .resolve(ReplyRequest.class);
        secondaryStore =
            ServiceHub.getInstance()
                .resolve(ReplyRequest.class);

        tracker =
            ModuleRegistry.getInstance()
                .resolve(CacheStoreApi.class);

        sizeApi =
            ModuleRegistry.getInstance()
                .resolve(CacheSizeApi.class);

        deviceMonitor =
            ModuleRegistry.getInstance()
                .resolve(DeviceMonitorApi.class);
    }
}
