package com.fenvevo.emergency;

/**
 * Called only after new, differing content is saved and the notification shown or cancelled.
 */
public interface OnDataChangedListener {
    void onDataChanged();
}
