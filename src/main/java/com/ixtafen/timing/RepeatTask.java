/*
 * Runnable that calls scheduleTick, which posts another RepeatTask, keeping the hourly loop going.
 */
package com.ixtafen.timing;

class RepeatTask implements Runnable {

    final AppRunTimeManager manager;

    RepeatTask(AppRunTimeManager manager) {

        this.manager = manager;

    }

    @Override
    public void run() {

        manager.scheduleTick();

    }
}
