/*
 * Lists the features that an ad install can unlock; each key becomes the suffix of that feature's
 * preference names in AdUnlockManager.
 */
package com.duapps.adunlock;

import com.duapps.scene.SceneManager2;

public enum AdUnlockFeature {

    AUTO_KILL_APP("autokill"),

    ;

    String key;
    AdUnlockFeature(String key) {
        this.key = key;
    }

    public boolean isEnabled() {
        return AdUnlockManager.isEnabled(SceneManager2.getAppContext(), this);
    }

    public boolean isUnlocked() {
        return AdUnlockManager.isUnlocked(SceneManager2.getAppContext(), this);
    }

    public String getKey(){
        return key;
    }
}
