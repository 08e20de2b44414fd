/*
 * Per-scene settings filled by SceneManager.getSceneRule, which supplies the fields without
 * defaults here; toString prints only enabled, interval, threshold and installEnable.
 */
package com.duapps.scene;

public class SceneRule {
    public boolean enabled;
    public int intervalHours;
    public int threshold;
    public boolean singlePage = true;
    public boolean fullPage = false;
    public boolean installEnable = false;
    /** Always the single result page, whatever singlePage says. */
    public boolean forceSinglePage = false;

    @Override
    public String toString() {
        return "开关" + enabled + "时间间隔" + intervalHours + "阈值" + threshold + "booster/b" + installEnable;
    }
}
