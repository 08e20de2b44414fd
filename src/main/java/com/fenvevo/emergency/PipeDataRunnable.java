package com.fenvevo.emergency;

import com.daldato.datapipe.client.DataPipe;
import com.fenvevo.emergency.config.DebugConfig;

/**
 * Fetches the current content off the main thread at init, through the same path as pipe change
 * callbacks.
 */
class PipeDataRunnable implements Runnable{
    final EmergencyManager manager;
    
    PipeDataRunnable(EmergencyManager manager){
        this.manager = manager;
    }
    @Override
    public void run() {
        String content = DataPipe.getContent(DebugConfig.category);
        manager.onDataReceived(content);
    }
}
