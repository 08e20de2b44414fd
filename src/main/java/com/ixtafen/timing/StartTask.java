/*
 * Posted by start, it runs the first scheduleTick on the main looper to begin the loop.
 */
package com.ixtafen.timing;

class StartTask implements Runnable {

    final AppRunTimeManager manager;

    StartTask(AppRunTimeManager manager) {

        this.manager = manager;

    }

    @Override
    public void run() {

        manager.scheduleTick();
    }
}
