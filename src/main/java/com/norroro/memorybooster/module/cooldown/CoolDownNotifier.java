/*
 * Main-thread runnable that hands one computed CoolDownState to every live callback, then clears
 * the manager's running flag.
 */
package com.norroro.memorybooster.module.cooldown;

import java.lang.ref.WeakReference;

class CoolDownNotifier implements Runnable{

    final CoolDownTask task;
    final CoolDownState state;

    CoolDownNotifier(CoolDownTask task,CoolDownState state){
        this.task = task;
        this.state = state;
    }

    @Override
    public void run() {

        // Iterates under the same lock the manager uses. isRunning is reset inside that lock,
        // after all callbacks have returned.
        synchronized(task.manager.listeners){
            for(WeakReference<CoolDownCallback> holder:task.manager.listeners){
                CoolDownCallback callback = holder.get();
                if(callback != null){
                    callback.onResult(state);
                }
            }
            task.manager.isRunning = false;
        }

    }
}
