/*
 * Part of the stand-in for the maker's foreground-app monitor (not in the first commit): what a
 * listener of AppForegroundMonitor is told. Used by search's FloatWindowController and the swipe
 * panel.
 */
package com.daldato.foreground;

public interface AppForegroundListener {

    /** The app with these package names came to the foreground. */
    void onEnter(String[] packages);

    /** The app with these package names left the foreground. */
    void onLeave(String[] packages);
}
