package com.daldato.lazyswipe.dialog;

import java.util.List;

/**
 * 应用选择完毕监听器
 */
public interface OnAppsSelectedListener {

    /**
     * 回调当应用选择完毕
     *
     * @param selected 已选择的所有应用
     */
    void onAppsSelected(List<String> selected);
}
