package com.lemon.sweetcandy.ui;

class HintRepeatListener extends com.e.a.c_2 {
    final SlideUnSweetHintView view;

    HintRepeatListener(SlideUnSweetHintView view) {
        this.view = view;
    }

    @Override
    public void b(com.e.a.a_2 animation) {
        // Schedules message 1 after 1600 ms while running. release and reset remove it.
        if (view.handler != null && view.running) {
            view.handler.sendEmptyMessageDelayed(1, 1600);
        }
    }
}
