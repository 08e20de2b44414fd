package com.duapps.resultcard.ui;

class SpringRopeEndListener extends com.e.a.c_2 {

    SpringRopeEndListener(SpringRopeView view) {
        this.view = view;
    }

    final SpringRopeView view;

    @Override
    public void b(com.e.a.a_2 animation) {
        // The end callback is optional and is skipped when no listener is set.
        if (view.listener != null) {
            view.listener.onAction();
        }
    }
}
