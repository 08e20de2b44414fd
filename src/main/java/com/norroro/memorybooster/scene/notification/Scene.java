/*
 * Base for notification scenes: each subclass supplies its type, interval check, condition and
 * notification, and tryNotify combines the two checks.
 */
package com.norroro.memorybooster.scene.notification;

import android.app.Notification;

import com.norroro.memorybooster.scene.SceneSettings;
import com.norroro.memorybooster.scene.SceneType;

public abstract class Scene {

    /**
     * Returns true only when the interval has elapsed and the condition holds. If the interval has
     * elapsed but the condition fails, the stored failure count for this scene type goes up by
     * one. Nothing is built here.
     */
    public boolean tryNotify() {
        if (!isIntervalElapsed()) {
            return false;
        }
        if (!shouldNotify()) {
            SceneType sceneType = getSceneType();
            int count = SceneSettings.getSceneFailCount(sceneType);
            SceneSettings.setSceneFailCount(sceneType, count + 1);
            return false;
        }
        return true;
    }

    public abstract SceneType getSceneType();
    public abstract Notification buildNotification();
    public abstract boolean shouldNotify();
    public abstract boolean isIntervalElapsed();

    public boolean isPersistent() {
        return false;
    }
}
