/*
 * Pair of callbacks: one takes a submitted query string, one takes nothing.
 */
package com.duapps.search.ui.view;

/**
 * 搜索界面的回调接口。
 */
public interface SearchCallback {
    public void onSubmit(String query);

    public void onConfirm();
}
