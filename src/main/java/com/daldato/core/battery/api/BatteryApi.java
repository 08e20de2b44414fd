/*
 * update takes a fresh sample, and getLevel and getTemperature then return it.
 */
package com.daldato.core.battery.api;

import com.daldato.ipc.types.SyncRequest;

public interface BatteryApi extends SyncRequest {
    public void update();
    public double getLevel();
    public double getTemperature();
}
