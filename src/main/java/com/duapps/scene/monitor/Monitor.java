package com.duapps.scene.monitor;

/**
 * 信息监听器的接口
 */
public interface Monitor {
}
