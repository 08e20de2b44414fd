/*
 * A RadioGroup version of the trigger-mode picker. It inflates the layout, adds the new-guide icon
 * to the third option when the flag is set, and checks the radio for the stored mode. It then
 * attaches TriggerModeCheckListener, which stores later changes and passes them on.
 */
package com.daldato.lazyswipe.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.daldato.lazyswipe.DrawableResources;
import com.daldato.lazyswipe.IdRes;
import com.daldato.lazyswipe.LayoutRes;
import com.daldato.lazyswipe.StringRes;
import com.daldato.lazyswipe.StyleRes;
import com.daldato.lazyswipe.util.GuideSpan;
import com.daldato.lazyswipe.util.SwipeSharedPref;

public class TriggerModeDialog extends ManagedDialog {
    public TriggerModeDialog(Context context) {
        super(context, StyleRes.Swipe_Intelligence_Dialog);
        setContentView(LayoutRes.swipe_trigger_mode_dialog);

        RadioButton third = (RadioButton) findViewById(IdRes.float_helper_and_trigger_from_bottom_radio);
        if(SwipeSharedPref.getInstance().isFloatGuideNewShown()){
            SpannableStringBuilder builder = new SpannableStringBuilder(context.getString(StringRes.duswipe_trigger_mode_float_helper_and_trigger_from_corner));
            // Only two spaces are added here; the span covers the last one. For a 10-character
            // label the span covers index 11 to 12.
            builder.append("  ");
            GuideSpan span = new GuideSpan(context, DrawableResources.duswipe_trigger_mode_guide_new);
            int len = builder.length();
            builder.setSpan(span, len - 1, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            third.setText(builder);
        }

        RadioGroup group = (RadioGroup) findViewById(IdRes.trigger_mode_radio_group);
        // The initial check happens before the listener is attached, so restoring the stored mode
        // is not stored again or reported.
        group.check(modeToRadioId(SwipeSharedPref.getInstance().getTriggerMode()));
        group.setOnCheckedChangeListener(new TriggerModeCheckListener(this));
    }

    public void setOnModeChangedListener(RadioGroup.OnCheckedChangeListener listener) {
        checkChangeListener = listener;
    }

    /**
     * Any mode outside 0 to 2 maps to the bottom-only radio, so the group always has a valid id to
     * check.
     */
    private int modeToRadioId(int mode) {
        switch (mode) {
            case 0:
                return IdRes.trigger_from_bottom_only_radio;

            case 1:
                return IdRes.float_helper_only_radio;

            case 2:
                return IdRes.float_helper_and_trigger_from_bottom_radio;

            default:
                return IdRes.trigger_from_bottom_only_radio;
        }
    }

    /*package*/ RadioGroup.OnCheckedChangeListener checkChangeListener;
}
