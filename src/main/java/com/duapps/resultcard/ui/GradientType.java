package com.duapps.resultcard.ui;

/** shader 几种渐变的类型 */
public enum GradientType {
    // 线性渐变
    LINEAR,
    // 放射渐变
    RADIAL;
}
