/*
 * Runnable that builds a CoolDownState on the thread running it, then posts delivery to the main
 * thread through CoolDownNotifier.
 */
package com.norroro.memorybooster.module.cooldown;

class CoolDownTask implements Runnable{

    final CoolDownManager manager;

    private boolean withApps;
    private boolean withStats;

    public CoolDownTask(CoolDownManager manager,boolean queryProc){
        this.manager = manager;
        withApps = queryProc;
    }

    @Override
    public void run() {
        // Only the finished state is posted, so the process and battery queries run on this
        // runnable's own thread rather than the main handler.
        CoolDownState state = manager.computeState(withApps,withStats);

        manager.mainHandler.post(new CoolDownNotifier(this,state));
    }


}
