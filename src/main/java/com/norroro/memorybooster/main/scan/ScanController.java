/*
 * Contract for scanning running apps, acting on the ticked ones, checking whether a boost happened
 * recently and stopping a scan.
 */
package com.norroro.memorybooster.main.scan;

import java.util.List;

public interface ScanController {

    void start();

    void save(List checkedItems);

    boolean isRecent();

    void cancel();

}
