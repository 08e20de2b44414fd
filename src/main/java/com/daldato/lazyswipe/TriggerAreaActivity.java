/*
 * Editor for the swipe trigger area. A seek bar sets the area percent, and two toggle views choose
 * the bottom-left and bottom-right triggers, with TriggerAreaView previewing each change. Starting
 * values come from SwipeCoopServiceMgr, and nothing is written back until OK, which passes the
 * seek bar progress and both selected states to updateSettings and finishes. Tapping the preview
 * view is handled by TriggerAreaCloseListener.
 */
package com.daldato.lazyswipe;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import com.daldato.lazyswipe.coop.SwipeCoopServiceMgr;
import com.daldato.lazyswipe.ui.TriggerAreaView;

public class TriggerAreaActivity extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private View bottomLeftCheckbox;
    private View bottomRightCheckbox;
    private SwipeCoopServiceMgr settings;
    private SeekBar areaSeekBar;
    private View okButton;
    private TriggerAreaView triggerAreaView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // FEATURE_NO_TITLE has to be requested before the content view is set.
        requestWindowFeature(1);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.swpie_trigger_area_layout);
        this.settings = SwipeCoopServiceMgr.getInstance();
        initViews();
    }

    private void initViews() {
        this.areaSeekBar = (SeekBar) findViewById(IdRes.area_seekbar);
        // getCacheLimit() seeds both the seek bar and the preview percent.
        this.areaSeekBar.setProgress(this.settings.getCacheLimit());
        this.areaSeekBar.setOnSeekBarChangeListener(this);
        this.bottomLeftCheckbox = findViewById(IdRes.bottom_left_checkbox);
        // isSwipeEnabled() seeds the left toggle and isSwipeAllowed() the right one; the same
        // values go to the preview.
        boolean hasLeft = this.settings.isSwipeEnabled();
        this.bottomLeftCheckbox.setSelected(hasLeft);
        this.bottomLeftCheckbox.setOnClickListener(this);
        this.bottomRightCheckbox = findViewById(IdRes.bottom_right_checkbox);
        boolean hasRight = this.settings.isSwipeAllowed();
        this.bottomRightCheckbox.setSelected(hasRight);
        this.bottomRightCheckbox.setOnClickListener(this);
        this.okButton = findViewById(IdRes.trigger_area_ok);
        this.okButton.setOnClickListener(this);
        this.triggerAreaView = (TriggerAreaView) findViewById(IdRes.trigger_area_view);
        this.triggerAreaView.setTriggerAreaPercent(this.settings.getCacheLimit());
        this.triggerAreaView.setLeftTrigger(hasLeft);
        this.triggerAreaView.setRightTrigger(hasRight);
        this.triggerAreaView.setOnClickListener(new TriggerAreaCloseListener(this));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Fires for drags and programmatic changes alike, so the preview follows every change
        // without saving it.
        this.triggerAreaView.setTriggerAreaPercent(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onClick(View v) {
        boolean selected = false;
        if (v != null) {
            if (v == this.okButton) {
                // The only branch that writes settings back; the other taps change just the views
                // and the preview.
                this.settings.updateSettings(this.areaSeekBar.getProgress(), this.bottomLeftCheckbox.isSelected(), this.bottomRightCheckbox.isSelected());
                finish();
            } else if (v == this.bottomLeftCheckbox) {
                // A tap flips the view's selected state; for example, a view selected before the
                // tap gives checked true, so the view and the preview both become unselected.
                boolean checked = this.bottomLeftCheckbox.isSelected();
                this.bottomLeftCheckbox.setSelected(!checked);
                // selected is set to the new selected state, the inverse of checked.
                if (!checked) {
                    selected = true;
                }
                this.triggerAreaView.setLeftTrigger(selected);
                // Re-evaluated after each toggle so that OK turns off when both sides are off.
                updateOkEnabled();
            } else if (v == this.bottomRightCheckbox) {
                boolean checked = this.bottomRightCheckbox.isSelected();
                this.bottomRightCheckbox.setSelected(!checked);
                if (!checked) {
                    selected = true;
                }
                this.triggerAreaView.setRightTrigger(selected);
                updateOkEnabled();
            }
        }
    }

    // At least one trigger side has to stay selected
    private void updateOkEnabled() {
        // For example, left off and right on keeps OK enabled, and turning right off too disables
        // it.
        this.okButton.setEnabled(this.bottomLeftCheckbox.isSelected() || this.bottomRightCheckbox.isSelected());
    }
}
