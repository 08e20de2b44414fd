package com.norroro.memorybooster.module.screensaver;

import com.daldato.datapipe.client.ContentListener;
import com.daldato.datapipe.client.DataPipe;

/**
 * Hands the screen saver's remote configs, one DataPipe category each, to RemoteConfigParser.
 */
public class RemoteConfigListener implements ContentListener {
    public static final String SCREEN_SAVER = "screensaver";
    public static final String NOTIFY = "screensaver_notify";
    public static final String DIALOG = "screensaver_dialog";

    public static void register() {
        RemoteConfigListener listener = new RemoteConfigListener();
        DataPipe.registerListener(SCREEN_SAVER, listener);
        DataPipe.registerListener(NOTIFY, listener);
        DataPipe.registerListener(DIALOG, listener);
    }

    @Override
    public void onContentChanged(String category, String content) {
        if (SCREEN_SAVER.equals(category)) {
            RemoteConfigParser.applyScreenSaverConfig(content);
        } else if (NOTIFY.equals(category)) {
            RemoteConfigParser.applyNotifyConfig(content);
        } else if (DIALOG.equals(category)) {
            RemoteConfigParser.applyDialogConfig(content);
        }
    }
}
