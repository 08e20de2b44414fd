/*
 * Runnable that calls resetViews on the fragment held by its PostAnimationListener owner, reading
 * that field only when run executes.
 */
package com.norroro.memorybooster.main;

class FragmentUpdateTask
    implements Runnable {
    final PostAnimationListener owner;

    FragmentUpdateTask(PostAnimationListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        owner.fragment.resetViews();
    }
}
