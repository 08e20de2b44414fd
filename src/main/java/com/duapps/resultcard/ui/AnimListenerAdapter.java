package com.duapps.resultcard.ui;

/**
 * Shows the slide arrow once the wrapped animation reaches callback b.
 */
class AnimListenerAdapter extends com.e.a.c_2 {
    final MultiCardResultPageLayout layout;

    AnimListenerAdapter(MultiCardResultPageLayout l) {
        layout = l;
    }

    @Override
    public void b(com.e.a.a_2 animation) {
        layout.showSlideArrow();
    }
}
