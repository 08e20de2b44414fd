package com.duapps.resultcard.ui;

/**
 * 旋转角度<br>
 */

public enum ImageRotation {
    /** 不旋转 */
    CW_0,
    /** 顺时针旋转90 */
    CW_90,
    /** 旋转180度 */
    CW_180,
    /** 顺时针旋转270 */
    CW_270;
}
