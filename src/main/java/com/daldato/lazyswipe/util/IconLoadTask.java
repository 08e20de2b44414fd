package com.daldato.lazyswipe.util;

/**
 * One queued icon load: reads the icon of a package into the app cache, then refreshes the list.
 */
class IconLoadTask {
    final AppIconLoader loader;
    final String pkg;
    final int position;

    IconLoadTask(AppIconLoader loader, String pkg, int position) {
        this.loader = loader;
        this.pkg = pkg;
        this.position = position;
    }

    /** Returns false when the worker is to stop. */
    boolean run() {
        if (loader.appCache.getIcon(pkg) != null) {
            loader.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    loader.adapter.notifyDataSetChanged();
                }
            });
        }
        return true;
    }
}
