package com.fenvevo.emergency;

import com.daldato.datapipe.client.ContentListener;

class DataPipeListener implements ContentListener {
    final EmergencyManager manager;
    
    DataPipeListener(EmergencyManager manager){
        this.manager = manager;
    }
    
    /**
     * The category is ignored because this listener is registered for one category only.
     */
    @Override
    public void onContentChanged(String category, String content) {
        manager.onDataReceived(content);
    }
}
