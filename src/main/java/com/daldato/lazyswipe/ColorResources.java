package com.daldato.lazyswipe;

/**
 * The swipe panel's colours (res/values/swipe.xml).
 */
public final class ColorResources {
    public static final int swipe_commonPrograssBar1 = R.color.swipe_commonPrograssBar1;
    public static final int swipe_commonPrograssBar2 = R.color.swipe_commonPrograssBar2;
}
