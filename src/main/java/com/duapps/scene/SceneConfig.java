/*
 * Mutable settings holder that a host fills in before passing it to SceneManager2.init, which
 * calls validate and then copies the values into static state and page-type counters.
 */
package com.duapps.scene;

import android.content.Context;
import android.text.TextUtils;

import com.duapps.utils.Preconditions;

public class SceneConfig {
    public final Context context;
    public String ownerPackage;
    /**
     * Defaults to true; init copies it to SceneManager2's keepAlive.
     */
    public boolean keepAlive = true;
    public int innerMultiA;
    public int innerMultiB;
    public int innerSingleA;
    public int innerSingleB;
    public int outerSceneA;
    public int outerSceneB;
    public int outerFuncA;
    public int outerFuncB;
    public int procFull;
    public int primaryId;
    public int secondaryId;
    public int tertiaryId;
    public boolean debugMode = false;

    public SceneConfig(Context context) {
        this.context = context;
    }

    /**
     * Throws through Preconditions if the context is null, the owner package is empty, or any
     * inner page count, any of the three ids or procFull is zero; the outer scene and outer
     * function counts may stay zero.
     */
    void validate() {
        Preconditions.checkNotNull(context);
        Preconditions.checkArgument(!TextUtils.isEmpty(ownerPackage));
        Preconditions.checkArgument(innerMultiA != 0);
        Preconditions.checkArgument(innerMultiB != 0);
        Preconditions.checkArgument(innerSingleA != 0);
        Preconditions.checkArgument(innerSingleB != 0);
        Preconditions.checkArgument(primaryId != 0);
        Preconditions.checkArgument(secondaryId != 0);
        Preconditions.checkArgument(tertiaryId != 0);
        Preconditions.checkArgument(procFull != 0);
    }
}
