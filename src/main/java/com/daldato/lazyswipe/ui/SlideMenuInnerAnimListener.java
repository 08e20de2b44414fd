package com.daldato.lazyswipe.ui;

/**
 * Marks the menu busy while the indicator animation runs.
 */
class SlideMenuInnerAnimListener extends com.e.a.c_2 {
    final SlideMenuAnimListener2 outer;

    SlideMenuInnerAnimListener(SlideMenuAnimListener2 outer) {
        this.outer = outer;
    }

    @Override
    public void a(com.e.a.a_2 anim) {
        outer.menu.busy = true;
    }

    @Override
    public void c(com.e.a.a_2 anim) {
        // Both the end and cancel callbacks clear busy.
        outer.menu.busy = false;
    }

    @Override
    public void b(com.e.a.a_2 anim) {
        outer.menu.busy = false;
    }
}
