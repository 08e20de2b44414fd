package com.duapps.resultcard.ui;

class SpringRopeUpdateListener implements com.e.a.au {

    SpringRopeUpdateListener(SpringRopeView view) {
        this.view = view;
    }

    final SpringRopeView view;

    @Override
    public void a(com.e.a.an animation) {
        // The animated value must be an Integer; it becomes the rope's control Y before the
        // redraw.
        int value = (Integer) animation.m();
        view.controlY = value;
        view.postInvalidate();
    }
}
