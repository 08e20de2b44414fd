package com.renrelix.fsdk.callmonitor.component;

import android.os.AsyncTask;

import com.renrelix.fsdk.callmonitor.model.PhoneNumberInfo;
import com.renrelix.fsdk.callmonitor.net.NumberLookup;

/** Looks the number up and fills the window with what the server knows of it. */
final class NumberInfoTask extends AsyncTask<String, Void, PhoneNumberInfo> {
    final FloatPhoneView view;

    NumberInfoTask(FloatPhoneView view) {
        this.view = view;
    }

    @Override
    protected PhoneNumberInfo doInBackground(String... numbers) {
        try {
            return NumberLookup.lookupNumber(numbers[0]);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(PhoneNumberInfo info) {
        if (info != null) {
            view.showNumberInfo(info);
        }
    }
}
