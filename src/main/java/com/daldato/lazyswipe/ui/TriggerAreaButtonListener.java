/*
 * Handles the buttons of the trigger area window. OK saves the seek bar value and both side
 * selections, then closes the window. Each checkbox toggles its own selection and the preview
 * side, then rechecks whether OK is enabled.
 */
package com.daldato.lazyswipe.ui;

import android.view.View;

class TriggerAreaButtonListener implements View.OnClickListener {
    final TriggerAreaWindow owner;

    TriggerAreaButtonListener(TriggerAreaWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }

        // The slider progress and both selections are saved before dismiss, which nulls the
        // window's root layout.
        if (v == owner.okButton) {
            owner.settings.updateSettings(owner.areaSeekBar.getProgress(),
                    owner.leftCheckBox.isSelected(), owner.rightCheckBox.isSelected());
            owner.dismiss();
        } else if (v == owner.leftCheckBox) {
            boolean enabled = owner.leftCheckBox.isSelected();
            owner.leftCheckBox.setSelected(!enabled);
            owner.triggerArea.setLeftTrigger(!enabled);
            // After every toggle, OK is disabled if neither side is selected.
            owner.updateOkState();
        } else if (v == owner.rightCheckBox) {
            boolean enabled = owner.rightCheckBox.isSelected();
            owner.rightCheckBox.setSelected(!enabled);
            owner.triggerArea.setRightTrigger(!enabled);
            owner.updateOkState();
        }
    }

}
