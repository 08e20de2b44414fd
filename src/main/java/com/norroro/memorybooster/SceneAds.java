package com.norroro.memorybooster;

import android.content.Context;

import com.duapps.scene.SceneConfig;

/**
 * The scene SDK's settings for this app: the ad sids of its result pages (ads, then ad unlock),
 * of the process page, the guide sids of its recommendations, and the DataPipe category of the
 * scene config.
 */
final class SceneAds {
    static final int INNER_MULTI = 2001;
    static final int INNER_SINGLE = 2002;
    static final int OUTER_SCENE = 2003;
    static final int OUTER_FUNC = 2004;
    static final int AD_UNLOCK = 2005;
    static final int PROC_FULL = 2006;
    /** The DataPipe category of the scene config. */
    static final String CONFIG_CATEGORY = "scene";

    private SceneAds() {
    }

    /**
     * AD_CONFIG's slots for these sids: MoPub native first, then Ogury; the ad unlock's ads, whose
     * app install unlocks, come from the ad server's download ads first.
     */
    static String slots() {
        StringBuilder sb = new StringBuilder();
        for (int sid : new int[]{INNER_MULTI, INNER_SINGLE, OUTER_SCENE, OUTER_FUNC, AD_UNLOCK, PROC_FULL}) {
            sb.append(sb.length() == 0 ? "" : ",").append("{\"pid\":").append(sid)
                    .append(sid == AD_UNLOCK ? ",\"priority\":[\"dl\",\"mopub\",\"ogury\"]" : ",\"priority\":[\"mopub\",\"ogury\"]")
                    .append(",\"mopub\":[\"scene-").append(sid).append("\"]}");
        }
        return sb.toString();
    }

    static SceneConfig sceneConfig(Context context) {
        SceneConfig config = new SceneConfig(context);
        config.ownerPackage = CONFIG_CATEGORY;
        config.innerMultiA = INNER_MULTI;
        config.innerMultiB = AD_UNLOCK;
        config.innerSingleA = INNER_SINGLE;
        config.innerSingleB = AD_UNLOCK;
        config.outerSceneA = OUTER_SCENE;
        config.outerSceneB = AD_UNLOCK;
        config.outerFuncA = OUTER_FUNC;
        config.outerFuncB = AD_UNLOCK;
        config.procFull = PROC_FULL;
        config.primaryId = 2101;
        config.secondaryId = 2102;
        config.tertiaryId = 2103;
        config.debugMode = MemoryBoosterApp.DEBUG;
        return config;
    }
}
