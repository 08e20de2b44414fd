package com.duapps.scene;

class OwnerSyncTask implements Runnable {
    final SceneManager3 manager;
    final String owner;

    OwnerSyncTask(SceneManager3 manager, String owner) {
        this.manager = manager;
        this.owner = owner;
    }

    @Override
    public void run() {
        manager.syncOwner(owner);
    }
}
