/*
 * Runnable that tells the controller's adapter its data changed, so the list redraws whenever this
 * is run.
 */
package com.norroro.memorybooster.main;

/**
 * 刷新适配器任务
 */
class AdapterRefreshRunnable implements Runnable {
    final BoostItemsController owner;

    AdapterRefreshRunnable(BoostItemsController controller) {
        this.owner = controller;
    }

    public void run() {
        owner.adapter.notifyDataSetChanged();
    }
}
