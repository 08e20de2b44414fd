/*
 * Shared by DeviceIdentity, DeviceState and DeviceInfoApi; declares nothing beyond Request2.
 */
package com.daldato.core.device.api;

import com.daldato.ipc.types.Request2;

public interface DeviceIdentityApi extends Request2 {

}
