/*
 * Names the positions a trigger can take on the left and right edges.
 */
package com.daldato.lazyswipe.ui;

public enum TriggerSide {
    EnumTriggerSideLeft,
    EnumTriggerSideLeftBottom,
    EnumTriggerSideLeftAdd,
    EnumTriggerSideRight,
    EnumTriggerSideRightBottom,
    EnumTriggerSideRightAdd,
}
