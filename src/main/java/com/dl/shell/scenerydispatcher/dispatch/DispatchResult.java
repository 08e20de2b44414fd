package com.dl.shell.scenerydispatcher.dispatch;

import java.util.List;

/**
 * the result of scenes: memory values, the scene list and a warning flag.<br>
 * 场景调度结果，包含内存数据、场景列表以及是否为警告状态。<br>
 * 
 */
public class DispatchResult {

	/**
	 * is in warning.
	 * <p>
	 * 是否为警告状态。
	 * 
	 */
	private boolean usePrimary = false;

	/**
	 * 缓存内存。<br>
	 * cached memory.<br>
	 */
	private double primary;

	/**
	 * 总内存。<br>
	 * total memory.<br>
	 */
	private double secondary;

	/**
	 * 场景数据列表。<br>
	 * the scene list.
	 */
	private List<SceneItem> items;

	/**
	 * public constructor.
	 * 
	 * @param primary
	 * @param secondary
	 * @param usePrimary
	 * @param items
	 */
	public DispatchResult(double primary, double secondary, boolean usePrimary,
			List<SceneItem> items) {
		this.primary = primary;
		this.secondary = secondary;
		this.items = items;
		this.usePrimary = usePrimary;
	}

	/**
	 * When usePrimary is true the count is primary alone, otherwise primary plus secondary. For
	 * example, 3.9 and 2.5 give 3 or 6, because the cast truncates.
	 */
	public int getCount() {
		return usePrimary ? (int) primary : (int) (secondary + primary);
	}
}
