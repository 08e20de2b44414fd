/*
 * Lets the user choose one of three trigger modes, shown as selectable text views and numbered 0,
 * 1 and 2. The choice is stored in SwipeSharedPref, and modes 1 and 2 also show the float helper
 * and reset the trigger. The constructor inflates the layout, wires the clicks and marks the
 * stored mode. While shown, the dialog listens to SwipeManager and closes itself when swiping is
 * disabled; dismiss removes the listener and clears the static showing flag. Changes are passed to
 * an optional RadioGroup listener as a mode number.
 */
package com.daldato.lazyswipe.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.daldato.lazyswipe.DrawableResources;
import com.daldato.lazyswipe.IdRes;
import com.daldato.lazyswipe.LayoutRes;
import com.daldato.lazyswipe.StringRes;
import com.daldato.lazyswipe.StyleRes;
import com.daldato.lazyswipe.SwipeManager;
import com.daldato.lazyswipe.SwipeStateListener;
import com.daldato.lazyswipe.ui.FloatHelperManager;
import com.daldato.lazyswipe.util.GuideSpan;
import com.daldato.lazyswipe.util.SwipeSharedPref;

public class SdkTriggerModeDialog extends ManagedDialog implements View.OnClickListener, SwipeStateListener {

    private TextView bottomOnlyRadio;
    private TextView floatHelperOnlyRadio;
    private TextView floatHelperAndBottomRadio;
    private DialogInterface.OnDismissListener dismissCallback;
    /**
     * Static, so it is shared by every instance: show sets it and dismiss clears it.
     */
    private static boolean sShowing = false;
    private Context context;
    private RadioGroup.OnCheckedChangeListener checkChangeListener;
    private boolean optionChecked;

    public static boolean isSdkShowing() {
        return sShowing;
    }

    public void setDismissCallback(DialogInterface.OnDismissListener cb) {
        dismissCallback = cb;
    }

    public SdkTriggerModeDialog(Context context) {
        super(context, StyleRes.AppLockDialogStyle);
        setContentView(LayoutRes.duswipe_trigger_mode_dialog_for_sdk);
        this.context = context;
        setupViews(context);
        // Must run after setupViews, because selectMode uses the view fields assigned there.
        selectMode(SwipeSharedPref.getInstance().getTriggerMode());

    }

    private void setupViews(Context context) {
        bottomOnlyRadio = (TextView) findViewById(IdRes.trigger_from_bottom_only_radio);
        floatHelperOnlyRadio = (TextView) findViewById(IdRes.float_helper_only_radio);
        floatHelperAndBottomRadio = (TextView) findViewById(IdRes.float_helper_and_trigger_from_bottom_radio);


        bottomOnlyRadio.setOnClickListener(this);
        floatHelperOnlyRadio.setOnClickListener(this);
        floatHelperAndBottomRadio.setOnClickListener(this);

        if (SwipeSharedPref.getInstance().isFloatGuideNewShown()) {
            SpannableStringBuilder builder = new SpannableStringBuilder(context.getString(StringRes.duswipe_trigger_mode_float_helper_and_trigger_from_corner));
            // The guide span covers only the last of the three appended spaces, so two plain
            // spaces separate the icon from the text. For example, a 10-character label becomes 13
            // characters, and the span covers index 12 to 13.
            builder.append("   ");
            GuideSpan span = new GuideSpan(context, DrawableResources.duswipe_trigger_mode_guide_new);
            int len = builder.length();
            builder.setSpan(span, len - 1, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            floatHelperAndBottomRadio.setText(builder);
        }

        Window window = getWindow();
        // Uses a system window type, so the dialog is not tied to an activity window.
        window.setType(WindowManager.LayoutParams.TYPE_PHONE);
        setCanceledOnTouchOutside(true);
    }

    /** Whether the option the dialog was opened for (triggers only, no float helper) is chosen. */
    public void setOptionChecked(boolean checked) {
        optionChecked = checked;
    }

    public void setOnModeChangedListener(RadioGroup.OnCheckedChangeListener listener) {
        checkChangeListener = listener;
    }

    /**
     * Only marks the matching view as selected and leaves the others unchanged. Any unknown stored
     * value, for example 5, falls back to the bottom-only option.
     */
    private void selectMode(int mode) {
        TextView selected;
        switch (mode) {
            case 0:
                selected = bottomOnlyRadio;
                break;
            case 1:
                selected = floatHelperOnlyRadio;
                break;
            case 2:
                selected = floatHelperAndBottomRadio;
                break;
            default:
                selected = bottomOnlyRadio;
                break;
        }
        selected.setSelected(true);
    }

    @Override
    public void show() {
        super.show();
        sShowing = true;
        // Registered here and removed in dismiss, so onSwipeStateChanged is only called while the
        // dialog is open.
        SwipeManager.getInstance().addStateListener(this);
    }

    /**
     * Closes the dialog always, but calls the callback only when the argument is false; passing
     * true closes it without notice. The callback is not attached as the Dialog's own dismiss
     * listener, so a plain dismiss() never calls it.
     */
    public void dismissAndNotify(boolean dismiss) {
        dismiss();
        if (!dismiss && dismissCallback != null) {
            dismissCallback.onDismiss(this);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        sShowing = false;
        SwipeManager.getInstance().removeStateListener(this);
    }

    @Override
    public void onSwipeStateChanged(boolean enabled) {
        // The isShowing check stops a second dismiss on a dialog that is already closed.
        if (!enabled && isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Stays -1 when the click comes from any view other than the three options; then nothing
        // is stored or reported.
        int mode = -1;

        if (bottomOnlyRadio == v) {
            bottomOnlyRadio.setSelected(true);
            floatHelperOnlyRadio.setSelected(false);
            floatHelperAndBottomRadio.setSelected(false);
            mode = 0;
        } else if (floatHelperOnlyRadio == v) {
            bottomOnlyRadio.setSelected(false);
            floatHelperOnlyRadio.setSelected(true);
            floatHelperAndBottomRadio.setSelected(false);
            // Both float-helper choices set the red guide flag. Mode 2 also clears the new-guide
            // flag.
            SwipeSharedPref.getInstance().setFloatGuideRedShowFlag(0xff);
            mode = 1;
        } else if (floatHelperAndBottomRadio == v) {
            bottomOnlyRadio.setSelected(false);
            floatHelperOnlyRadio.setSelected(false);
            floatHelperAndBottomRadio.setSelected(true);
            SwipeSharedPref.getInstance().setFloatGuideRedShowFlag(0xff);
            SwipeSharedPref.getInstance().setFloatGuideNewShowFlag(false);
            mode = 2;
        }

        if (-1 != mode) {
            SwipeSharedPref.getInstance().setTriggerMode(mode);

            // Mode 0 only stores the choice. Modes 1 and 2 also show the float helper and reset
            // the trigger.
            if (mode == 1 || mode == 2) {
                FloatHelperManager.getInstance(context).show2();
                SwipeManager.getInstance().resetTrigger();
            }

            if (this.checkChangeListener != null) {
                // The group is null because no RadioGroup is involved, and the second argument is
                // the mode number (0 to 2), not a view id.
                this.checkChangeListener.onCheckedChanged(null, mode);
            }
        }
    }
}
