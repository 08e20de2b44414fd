package com.renrelix.fsdk.callmonitor.component;

import android.os.AsyncTask;

import com.renrelix.fsdk.callmonitor.support.SdkConfig;

/** Keeps the y the window was dragged to, for the next call's window. */
final class SavePositionTask extends AsyncTask<Void, Void, Void> {
    final int y;

    SavePositionTask(FloatPhoneView view) {
        this.y = view.layoutParams.y;
    }

    @Override
    protected Void doInBackground(Void... params) {
        SdkConfig.setYCoordinate(y);
        return null;
    }
}
