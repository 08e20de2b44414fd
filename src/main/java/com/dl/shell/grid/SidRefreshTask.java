/*
 * Refreshes the ad loader of each sid from GridLibrary.getAllSids, skipping zero entries for unset
 * placements.
 */
package com.dl.shell.grid;

import com.dl.shell.grid.download.AdRepository;

final class SidRefreshTask implements Runnable {

    @Override
    public void run() {
        int[] allsid = GridLibrary.getAllSids();
        for (int sid : allsid) {
            if (sid != 0) {
                AdRepository.getInstance().getAdLoader(sid).refresh();
            }
        }
    }
}
