/*
 * Snapshot built by computeState, holding a temperature, its drop, a cooling flag and the running
 * apps.
 */
package com.norroro.memorybooster.module.cooldown;

import com.norroro.memorybooster.process.RunningAppInfo;

import java.util.List;

public class CoolDownState {

    private double temperature;
    private double temperatureDrop;

    private List<RunningAppInfo> apps;

    private boolean cooling = false;

    public CoolDownState(double temp,double tempDrop,boolean cooling,List<RunningAppInfo> apps){
        temperature = temp;
        temperatureDrop = tempDrop;

        this.apps = apps;
        this.cooling = cooling;
    }

    /**
     * While cooling, the stored temperature is reported; otherwise the drop is added back. For
     * example, 30 and 5 give 30 when cooling and 35 when not, with fractions truncated toward
     * zero.
     */
    public int getTemperature(){
        return cooling ? (int)temperature : (int)(temperature + temperatureDrop);
    }

}
