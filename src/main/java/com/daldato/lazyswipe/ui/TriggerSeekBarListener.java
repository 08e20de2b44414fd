/*
 * Resizes the trigger area preview live as the slider moves. The value is saved only when OK is
 * pressed.
 */
package com.daldato.lazyswipe.ui;

import android.widget.SeekBar;

class TriggerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final TriggerAreaWindow owner;

    TriggerSeekBarListener(TriggerAreaWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so changes made in code also resize the preview.
        owner.triggerArea.setTriggerAreaPercent(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
