/*
 * Callback that receives chart points along with their minimum and maximum values.
 */
package com.norroro.memorybooster.main.view;

import java.util.List;

public interface ChartDataListener<T> {
    public void onDataReady(List<T> data,float min,float max);
}
