/*
 * Lists the card layouts that AdCardFactory can be asked to build.
 */
package com.daldato.lazyswipe.ad.extra;

/**
 * 卡片广告类型
 */
public enum CardType {

    SWIPECARD, SWIPEBIGCARD, SWIPESMALLCARD, SWIPEBANNERCARD, SWIPENEWBIGCARD,
}
