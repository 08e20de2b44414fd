/*
 * Kinds of ad card view that CardFactory can build.
 */
package com.duapps.resultcard.adbase;

/**
 * 结果页卡片
 */
public enum CardType {
    RESULTCARD,
    SCREENLOCKCARD,
    SCREENLOCKBIGCARD,
    NEWRESULTCARD,
    SINGLE_FULL
}
