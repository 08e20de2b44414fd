package com.ixtafen.timing;

/**
 * 定时轮询接口
 */
public interface TimedCallback {

    /**
     * 回调函数
     */
    void onExpired();

    /**
     * 回调时间设定值
     *
     * @return 时间设定值
     */
    long getDelay();
}
