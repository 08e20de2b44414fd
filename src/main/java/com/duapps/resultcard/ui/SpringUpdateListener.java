package com.duapps.resultcard.ui;

/**
 * Drives the result area's top margin from the animated value, e.g. 0.5 gives 1000 px.
 */
class SpringUpdateListener implements com.e.a.au {

    final MultiCardResultPageLayout layout;
    private boolean springDone;

    SpringUpdateListener(MultiCardResultPageLayout l) {
        springDone = false;
        layout = l;
    }

    @Override
    public void a(com.e.a.an animator) {
        float value = (Float) animator.m();
        layout.setResultAreaTopMargin((int) (2000f * value));
        // Below 0.1 the spring is treated as settled. onSpringEnd fires at most once, even if
        // later updates stay below 0.1.
        if (value < 0.1f) {
            if (!springDone) {
                layout.springView.onSpringEnd();
                springDone = true;
            }
        } else {
            layout.springView.setSpringPosition(value);
        }
    }
}
