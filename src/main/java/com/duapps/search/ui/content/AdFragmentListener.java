/*
 * Callbacks from AdFragment to its host: a hotword search, and a reload attempt without network.
 */
package com.duapps.search.ui.content;

public interface AdFragmentListener {
    void onSearch(String type);

    /**
     * 点击重新加载按钮时，网络不可用。
     */
    void onNetworkUnavailable();
}
