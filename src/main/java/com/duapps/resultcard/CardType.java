/*
 * Card kinds, each with the string key that names it in slot lists and card keys.
 */
package com.duapps.resultcard;

/**
 * 结果页卡片类型
 */
public enum CardType {
    AD("ad"),
    MAIN_RECOMMEND("mrecommend"),
    COMMON_RECOMMEND("crecommend"),
    ADUNLOCK("adunlock");


    public String key;

    private CardType(String key) {
        this.key = key;
    }
}
