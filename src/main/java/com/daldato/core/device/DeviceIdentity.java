/*
 * One of the two classes the registry lists for DeviceIdentityApi; construction copies the
 * registry context, and deviceId starts as null.
 */
package com.daldato.core.device;

import android.content.Context;

import com.daldato.core.ModuleRegistry;
import com.daldato.core.device.api.DeviceIdentityApi;

public class DeviceIdentity implements DeviceIdentityApi {

    private Context context = null;
    private String deviceId = null;

    public DeviceIdentity() {
        context = ModuleRegistry.getContext();
        init();
    }

    private void init() {

    }
}
