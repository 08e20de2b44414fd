package com.dl.shell.scenerydispatcher.dispatch;

/**
 * Marker interface for the scene dispatcher; implemented by SceneManager.
 */
public interface Dispatcher{}
