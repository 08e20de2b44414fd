package com.dl.shell.scenerydispatcher.dispatch;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *
 * 场景是用于显示到场景列表项中的最小单位,对使用方来说最小单位是包含场景下所有进程信息的场景对象
 * <p>
 * Scene is the minimum unit of scene list, and holds the related pids of the scene.
 *
 */
public class SceneItem implements Serializable {

    /**
     * Fixed so that serialized SceneItem data stays readable while the field layout is kept the
     * same.
     */
    private static final long serialVersionUID = 7812261183770300071L;

    /**
     * 场景对应的包名。
     * <p>
     * pkgName.
     *
     */
    public String packageName;

    /**
     * 与某一具体场景关联的进程存活id列表。
     * <p>
     * pids.
     *
     */
    public ArrayList<Integer> pids = new ArrayList<Integer>();
}
