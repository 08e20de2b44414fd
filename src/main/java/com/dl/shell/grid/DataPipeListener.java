/*
 * Receives DataPipe content-change callbacks, logs them when logging is on, and passes the body to
 * GridLibrary.storeConfig only when the callback's category matches this listener's category.
 */
package com.dl.shell.grid;

import android.content.Context;
import android.text.TextUtils;

import com.daldato.datapipe.client.ContentListener;
import com.dl.shell.scenerydispatcher.log.SceneLog;

final class DataPipeListener implements ContentListener {
    final String category;
    final Context context;
    DataPipeListener(String c, Context ctx) {
        category = c;
        context = ctx;
    }

    @Override
    public void onContentChanged(String category, String body) {
        if(GridLibrary.logEnabled) {
            SceneLog.info("SDKGrid", "category "+category+", body "+body);
        }

        // The parameter shadows the field, so this.category is the category the listener was built
        // for.
        if(TextUtils.equals(this.category, category)) {
            GridLibrary.storeConfig(context, body);
        }
    }
}
