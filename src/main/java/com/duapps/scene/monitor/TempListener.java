/*
 * Receives cooler monitor results: each finished collection, and cooled versus original
 * temperatures.
 */
package com.duapps.scene.monitor;

/**
 * 温度监听器
 */
public interface TempListener {

    /**
     * 温度发生变化时调用.
     */
    void onCleanFinished(double cooledTemp, double originalTemp);

    void onCollectFinished(CollectResult result);
}
