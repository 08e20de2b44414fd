package com.lemon.sweetcandy.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Message 1 starts the hint's next shimmer. */
class SlideHintHandler extends Handler {
    final SlideUnSweetHintView view;

    SlideHintHandler(SlideUnSweetHintView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            view.start();
        }
    }
}
