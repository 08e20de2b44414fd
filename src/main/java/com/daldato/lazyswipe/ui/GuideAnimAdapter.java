package com.daldato.lazyswipe.ui;

import com.e.a.a_2;
import com.e.a.c_2;

/**
 * Forwards callbacks to an optional delegate and records targetIndex as selected when b is called.
 */
class GuideAnimAdapter extends c_2 {

    final SlideInstructView owner;
    final c_2 delegate;
    final int targetIndex;

    GuideAnimAdapter(SlideInstructView o, c_2 cb, int idx) {
        owner = o;
        delegate = cb;
        targetIndex = idx;
    }

    @Override
    public void a(a_2 animation) {
        if (delegate != null) {
            delegate.a(animation);
        }
    }

    @Override
    public void c(a_2 arg0) {
        if (delegate != null) {
            delegate.c(arg0);
        }
    }

    @Override
    public void d(a_2 arg0) {
        if (delegate != null) {
            delegate.d(arg0);
        }
    }

    @Override
    public void b(a_2 animation) {
        if (delegate != null) {
            delegate.b(animation);
        }
        // Set after the delegate runs, so the delegate still sees the previous index.
        owner.selectedIndex = targetIndex;
    }
}
