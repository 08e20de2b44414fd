/*
 * Combines the component base class with DeviceInfoApi, which extends both DeviceIdentityApi and
 * ComponentApi. Construction copies the registry context; timeoutMs defaults to 400, and the other
 * fields start at zero or null.
 */
package com.daldato.core.device;

import android.content.Context;

import com.daldato.core.ModuleRegistry;
import com.daldato.core.module.component.impl.ComponentImpl;
import com.daldato.core.device.api.DeviceIdentityApi;
import com.daldato.core.device.api.DeviceInfoApi;

/**
 * Because it extends ComponentImpl, the superclass constructor runs before the registry context is
 * read here.
 */
public class DeviceInfo extends ComponentImpl implements DeviceInfoApi {

    private Context context = null;
    private int count = 0;
    private int limit = 0;
    private String name = null;
    private int timeoutMs = 400;
    private DeviceIdentityApi listener = null;

    public DeviceInfo() {
        context = ModuleRegistry.getContext();
        initDependencies();
    }

    private void initDependencies() {

    }
}
