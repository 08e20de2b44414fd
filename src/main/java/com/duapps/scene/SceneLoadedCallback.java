/*
 * UI-thread half of the scene load: closes the progress dialog, then shows the AppInfo that
 * LoadSceneThread produced for the top app.
 */
package com.duapps.scene;

import com.duapps.scene.process.AppInfo;

class SceneLoadedCallback implements Runnable {
    final LoadSceneThread thread;
    final AppInfo result;

    SceneLoadedCallback(LoadSceneThread thread, AppInfo result) {
        this.thread = thread;
        this.result = result;
    }

    @Override
    public void run() {
        thread.activity.dismissProgressDialog();
        thread.activity.showTopApp(result);
    }
}
