package com.duapps.search.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the search window when the system closes its dialogs (the Home or recent-apps key).
 */
class SearchCloseDialogsReceiver extends BroadcastReceiver {
    final SearchWindow owner;

    SearchCloseDialogsReceiver(SearchWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.close();
    }
}
