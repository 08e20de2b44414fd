/*
 * Receives temperature updates while cooling, then the final cool-down state.
 */
package com.norroro.memorybooster.module.cooldown;

public interface CoolDownCallback {
    public void onLoadUpdated(double tmpNow, double tmpBeforeCool);
    public void onResult(CoolDownState state);
}
