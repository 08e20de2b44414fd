/*
 * Combines the identity and component contracts; naming Request2 again adds nothing, since
 * DeviceIdentityApi already extends it.
 */
package com.daldato.core.device.api;

import com.daldato.ipc.types.Request2;
import com.daldato.core.module.component.api.ComponentApi;

public interface DeviceInfoApi extends DeviceIdentityApi, ComponentApi, Request2 {

}
