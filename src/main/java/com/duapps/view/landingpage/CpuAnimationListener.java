package com.duapps.view.landingpage;

/**
 * Hears the CPU cooler animation (CpuAnimatorView) reach its ends.
 */
public interface CpuAnimationListener {
    void onScanFinished();

    void onCoolingFinished();
}
