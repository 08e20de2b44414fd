package com.duapps.scene;

/**
 * Restarts the paused scene checks once their restart time has passed, should the alarm be lost.
 */
class CheckRestartTask implements Runnable {
    final SceneManager3 manager;

    CheckRestartTask(SceneManager3 manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        long next = CoolerUtils.getNextCheckTime(manager.context);
        if (next != 0 && System.currentTimeMillis() >= next) {
            manager.onCheckRestart();
        }
    }
}
