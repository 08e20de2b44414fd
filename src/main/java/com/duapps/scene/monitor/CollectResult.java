/*
 * Carries one temperature reading and the running-process list gathered with it, as built by the
 * cooler monitor's snapshot and handed to listeners.
 */
package com.duapps.scene.monitor;

import com.duapps.scene.process.RunningTask;

import java.util.List;

public class CollectResult {
    private double cpuTemp;
    private double batteryTemp;
    private List<RunningTask> processes;
    private boolean inCoolWindow = false;

    public CollectResult(double cpuTemp, double batteryTemp, boolean coolWin, List<RunningTask> rt) {
        this.cpuTemp = cpuTemp;
        this.batteryTemp = batteryTemp;
        processes = rt;
        this.inCoolWindow = coolWin;
    }

    /**
     * Truncates toward zero. Inside the cool window only the CPU value is returned; otherwise the
     * two values are summed first, so 30.6 and 4.7 give 35.
     */
    public int getTemperature() {
        if (inCoolWindow) {
            return (int) cpuTemp;
        }

        return (int) (batteryTemp + cpuTemp);
    }

    public List<RunningTask> getProcesses() {
        return processes;
    }
}
