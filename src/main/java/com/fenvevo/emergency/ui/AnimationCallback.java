package com.fenvevo.emergency.ui;

/**
 * 动画接口
 * 
 */
public interface AnimationCallback {
	/**
	 * 定时回调
	 */
	public void onTick();
}
