/*
 * The second implementation listed for DeviceIdentityApi; it copies the registry context on
 * construction and holds an integer state that starts at 0.
 */
package com.daldato.core.device;

import android.content.Context;

import com.daldato.core.ModuleRegistry;
import com.daldato.core.device.api.DeviceIdentityApi;

public class DeviceState implements DeviceIdentityApi {
    private Context context = null;
    private int state = 0;

    public DeviceState() {
        context = ModuleRegistry.getContext();
        init();
    }

    private void init() {

    }
}
