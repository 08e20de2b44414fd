/*
 * Empty marker interface that CoolDownManager implements.
 */
package com.norroro.memorybooster.module.cooldown;

public interface CoolDownListener {
}
