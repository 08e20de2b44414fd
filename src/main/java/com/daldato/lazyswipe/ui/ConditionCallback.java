/*
 * Asks whether an action may go ahead.
 */
package com.daldato.lazyswipe.ui;

public interface ConditionCallback {

    boolean canProceed();

}
