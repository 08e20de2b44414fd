/*
 * Replays a click on the view held by the second RippleEffect: run first calls
 * RippleEffect.triggerItemClick and then performClick on RippleEffect.getView of that same helper.
 */
package com.duapps.search.ui.view;

public final class DelayedClickRunnable implements Runnable
{
  public DelayedClickRunnable(RippleEffect paramRippleEffect1, RippleEffect paramRippleEffect2)
  {
    this.firstHelper = paramRippleEffect1;
    this.secondHelper = paramRippleEffect2;
  }

  final RippleEffect firstHelper;
  private final RippleEffect secondHelper;

  @Override
  public final void run()
  {
    RippleEffect.triggerItemClick(this.secondHelper);
    RippleEffect.getView(this.secondHelper).performClick();
  }
}
