/*
 * Thread that builds the AppInfo for a scene id away from the UI thread and posts it back through
 * SceneLoadedCallback for display.
 */
package com.duapps.scene;

import com.duapps.scene.process.AppInfo;

class LoadSceneThread extends Thread {
    final LandingPageActivity activity;
    final String sceneId;

    LoadSceneThread(LandingPageActivity activity, String sceneId) {
        this.activity = activity;
        this.sceneId = sceneId;
    }

    @Override
    public void run() {
        AppInfo topInfo = AppInfo.create(activity, sceneId);
        activity.runOnUiThread(new SceneLoadedCallback(this, topInfo));
    }
}
