/*
 * An ImageView that acts as an on/off switch: it keeps its own checked flag and swaps between an
 * on and an off drawable whenever that flag changes or the drawable state refreshes. A click that
 * no listener handles flips the flag through toggle, and while disabled the background is faded by
 * a configurable alpha factor.
 */
package com.norroro.memorybooster.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.norroro.memorybooster.Styleable;
import com.tools.clean.memorybooster.R;

/**
 * Combination switch button.
 */
public class DXToggleButton extends ImageView {
    private static final int[] CHECKED_STATE_SET = {
        android.R.attr.state_checked
    };

    private boolean checked = false;
    private float disabledAlpha;

    public DXToggleButton(Context context) {
        super(context);
        init(context);
    }

    public DXToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.DXToggleButton);
        // Alpha factor for the disabled background, read from index 2 of the styleable array with
        // a default of 0.5.
        disabledAlpha = a.getFloat(2, 0.5f);
        a.recycle();

        init(context);
    }

    private void init(Context context) {
        updateImage();
    }

    private void updateImage() {
        if (checked) {
            setImageResource(R.drawable.dx_toggle_button_on);
        } else {
            setImageResource(R.drawable.dx_toggle_button_off);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        final Drawable bk = getBackground();
        if (bk != null) {
            // Full opacity when enabled; otherwise the factor is scaled and truncated, e.g. 255 *
            // 0.5 = 127.5 becomes 127.
            bk.setAlpha(isEnabled() ? 255 : (int) (255 * disabledAlpha));
        }

        updateImage();
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        // toggle runs only when no click listener handled the click, so a registered listener
        // replaces the built-in flip.
        if (!handled) {
            toggle();
            handled = false;
        }
        return handled;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // An unchanged state does nothing; refreshDrawableState re-runs drawableStateChanged,
        // which also refreshes the image.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
            updateImage();
        }
    }

    public void toggle() {
        setChecked(!checked);
    }
}
