/*
 * Handles a pushed scene-config value: empty values are ignored, otherwise the cached ad-unlock
 * config is dropped, the JSON is stored, the general config is rebuilt, SceneManager3 is notified
 * and recommendation timing is reapplied.
 */
package com.duapps.scene;

import android.text.TextUtils;

import com.daldato.datapipe.client.ContentListener;
import com.duapps.utils.DebugLog;

/**
 * 系统配置数据监听
 */
final class ConfigUpdateListener implements ContentListener {
    @Override
    public void onContentChanged(String key, String value) {
        if (SceneManager.DEBUG) {
            DebugLog.debug("DuScene", "DuScene dataPipe("+key+"): " + value);
        }
        //有更新，并且不为空
        if (!TextUtils.isEmpty(value)) {
            SceneManager.adUnlockConfig=null;
            //缓存最新的配置数据
            CoolerUtils.saveSceneConfig(SceneManager2.getAppContext(), value);
            // Must follow the save, because loadGeneralConfig reads the stored config rather than
            // the pushed value.
            SceneManager.generalConfig = SceneManager.loadGeneralConfig(SceneManager2.getAppContext());
            //触发配置变更
            SceneManager3.getInstance().onConfigChanged();
            SceneManager.applyRecommandTiming(SceneManager2.getAppContext(), value);
        }
    }
}
