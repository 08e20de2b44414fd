/*
 * Callback interface that receives the RunningAppInfo of a selected item.
 */
package com.norroro.memorybooster.main;

import com.norroro.memorybooster.process.RunningAppInfo;

public interface OnItemSelectedListener {
    void onItemSelected(RunningAppInfo info);
}
