package com.daldato.lazyswipe.settings.item;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

/**
 * 设置选项接口
 */
public interface SettingItem {

    /**
     * 获取选项类型
     */
    int getType();

    /**
     * 获取选项标题
     */
    String getTitle();

    /**
     * 选项二级标题
     */
    String getSummary();

    /**
     * 选项点击事件
     */
    void onClick(Context context, BaseAdapter adapter, View view);
    
    /**
     * 选项的选中状态
     */
    boolean isEnabled();
    
    /**
     * 设置的状态
     */
    boolean isChecked();
}
