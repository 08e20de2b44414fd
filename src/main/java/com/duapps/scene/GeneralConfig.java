/*
 * Global scene display limits, whose defaults apply when the stored JSON has no general section.
 */
package com.duapps.scene;

public class GeneralConfig {

    public int maxShow = 5;
    public int interval = 3;
    public int validTime = 4;
    public boolean organic = false; //标准化渠道，入口是否可展示
    public boolean notOrganic = true; //非标准化渠道，入口是否可展示
    public boolean appsMutex = true;//入口全局互斥
}
