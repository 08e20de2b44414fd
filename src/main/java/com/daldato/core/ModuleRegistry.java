/*
 * Maps each service interface to the classes that implement it, so callers can ask one shared
 * registry for an interface and get an implementation back. The registry is a lazily created
 * singleton whose constructor fills the inherited providers map once. Each entry lists the
 * implementing classes together with an empty Request2 array that has one slot per class. init
 * stores the Android context, hands the same context to ServiceHub and records what the native
 * loader returns. Call init before any implementation is built, because every implementation
 * constructor shown here reads getContext and would otherwise copy null.
 */
package com.daldato.core;

import android.content.Context;

import com.daldato.core.hub.ServiceHub;
import com.daldato.ipc.types.ClassResolver;
import com.daldato.ipc.types.Request2;
import com.daldato.core.hub.base.impl.ProviderEntry;
import com.daldato.core.hub.base.impl.ProviderRegistry;
import com.daldato.core.loader.NativeLoader;
import com.daldato.core.module.component.api.ComponentApi;
import com.daldato.core.module.component.impl.ComponentImpl;
import com.daldato.core.stats.api.PowerCountersApi;
import com.daldato.core.stats.api.StorageInfoApi;
import com.daldato.core.stats.api.StorageMonitorApi;
import com.daldato.core.stats.PowerCounters;
import com.daldato.core.stats.StorageInfo;
import com.daldato.core.stats.StorageMonitor;
import com.daldato.core.battery.api.BatteryApi;
import com.daldato.core.battery.BatteryMonitor;
import com.daldato.core.cache.api.CacheMonitorApi;
import com.daldato.core.cache.api.CacheSizeApi;
import com.daldato.core.cache.api.CacheStoreApi;
import com.daldato.core.cache.CacheMonitor;
import com.daldato.core.cache.CacheSizeManager;
import com.daldato.core.cache.CacheStoreHolder;
import com.daldato.core.device.api.DeviceIdentityApi;
import com.daldato.core.device.api.DeviceInfoApi;
import com.daldato.core.device.api.DeviceMonitorApi;
import com.daldato.core.device.DeviceIdentity;
import com.daldato.core.device.DeviceInfo;
import com.daldato.core.device.DeviceMonitor;
import com.daldato.core.device.DeviceState;
import com.daldato.core.service.api.ServiceApi;
import com.daldato.core.service.impl.ServiceImpl;

import java.util.HashMap;

public class ModuleRegistry extends ProviderRegistry {

    /**
     * Typed as ClassResolver, so getInstance hands out only the resolving interface; it is created
     * on the first getInstance call.
     */
    private static ClassResolver instance = null;

    /**
     * Set only by init; each implementation constructor reads it through getContext.
     */
    private static Context context = null;
    /**
     * Holds the value returned by NativeLoader.loadAccelerateLib, and stays 0 until init runs.
     */
    private static int mode = 0;

    public ModuleRegistry() {
        // The inherited providers map is replaced here, so a new registry starts from exactly
        // these twelve entries; put overwrites, so a repeated interface would keep only its last
        // entry.
        providers = new HashMap<Class<?>, ProviderEntry>();

        providers.put(BatteryApi.class, new ProviderEntry(this,
                new Class<?>[] {
                    BatteryMonitor.class,
                }, new Request2[1]
        ));
        providers.put(CacheMonitorApi.class, new ProviderEntry(this,
                new Class<?>[] {
                    CacheMonitor.class,
                }, new Request2[1]
        ));
        providers.put(CacheStoreApi.class, new ProviderEntry(this,
                new Class<?>[] {
                    CacheStoreHolder.class,
                }, new Request2[1]
        ));
        providers.put(CacheSizeApi.class, new ProviderEntry(this,
                new Class<?>[] {
                    CacheSizeManager.class,
                }, new Request2[1]
        ));
        providers.put(ServiceApi.class, new ProviderEntry(this,
                new Class<?>[] {
                    ServiceImpl.class,
                }, new Request2[1]
        ));
        providers.put(StorageMonitorApi.class, new ProviderEntry(this,
                new Class<?>[] {
                    StorageMonitor.class,
                }, new Request2[1]
        ));
        providers.put(PowerCountersApi.class, new ProviderEntry(this,
                new Class<?>[] {
                    PowerCounters.class,
                }, new Request2[1]
        ));
        providers.put(StorageInfoApi.class, new ProviderEntry(this,
                new Class<?>[] {
                    StorageInfo.class,
                }, new Request2[1]
        ));
        providers.put(DeviceMonitorApi.class, new ProviderEntry(this,
                new Class<?>[] {
                    DeviceMonitor.class,
                }, new Request2[1]
        ));
        providers.put(DeviceInfoApi.class, new ProviderEntry(this,
                new Class<?>[] {
                    DeviceInfo.class,
                }, new Request2[1]
        ));
        // The only interface with two implementing classes, so its Request2 array has two slots,
        // one for each listed class.
        providers.put(DeviceIdentityApi.class, new ProviderEntry(this,
                new Class<?>[] {
                    DeviceIdentity.class,
                    DeviceState.class,
                }, new Request2[2]
        ));
        providers.put(ComponentApi.class, new ProviderEntry(this,
                new Class<?>[] {
                    ComponentImpl.class,
                }, new Request2[1]
        ));
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the registry exists, and the
     * inner test stops a thread that waited on the lock from building a second registry.
     */
    public static ClassResolver getInstance() {
        if (instance == null) {
            synchronized(ModuleRegistry.class) {
                if (instance == null) {
                    instance = new ModuleRegistry();
                }
            }
        }

        return instance;
    }

    /**
     * Each call replaces the stored context and runs the native loader again.
     */
    public static void init(Context ctx) {
        context = ctx;
        ServiceHub.setContext(ctx);
        mode = NativeLoader.loadAccelerateLib(ctx);
    }

    /**
     * Returns null until init has been called.
     */
    public static Context getContext() {
        return context;
    }

}
