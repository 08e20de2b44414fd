/*
 * Posted to AdFragment's main-looper handler so that showLoadFailed runs on the main thread.
 */
package com.duapps.search.ui.content;

class ShowLoadFailedTask implements Runnable {
    final AdFragment fragment;

    ShowLoadFailedTask(AdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showLoadFailed();
    }
}
