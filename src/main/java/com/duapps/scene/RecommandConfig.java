/*
 * Recommendation switches, all on until stored JSON overrides them.
 */
package com.duapps.scene;

/**
 * 场景化-推荐配置
 */
public class RecommandConfig {
    public boolean recommandSwitch = true;//推荐列表开关
    public boolean adOrgSwitch = true;
    public boolean adNotOrgSwitch = true;
}
