/*
 * A horizontal row view for a settings screen, built from XML attributes: the constructor reads
 * the texts, the enabled flag and a type string and inflates a layout into itself. onFinishInflate
 * then looks up the child views and shows or hides them according to that type. A switch-type row
 * toggles its DXToggleButton on click, reports the new boolean to a PreferenceChangeListener, and
 * enables or disables every row registered as its dependent. Clicks are handled in performClick,
 * where a listener set through setOnClickListener takes over the whole click. Children are kept
 * from taking focus, so the row behaves as one item.
 */
package com.norroro.memorybooster.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norroro.memorybooster.Styleable;
import com.tools.clean.memorybooster.R;

import java.util.HashSet;

/**
 * Preference row view. XML attributes: layout, title, name, summary, enabled,
 * type (switch, triangle, icon, none) and new tip.
 */
public class DxPreference extends LinearLayout {
    protected TextView nameView;
    protected TextView summaryView;
    protected DXToggleButton toggleButton;
    protected View normalPanel;
    protected View trianglePanel;
    protected ImageView moreView;
    protected ImageView newTipImage;
    protected TextView triangleNameView;
    protected TextView triangleSummaryView;
    protected ImageView iconView;
    protected ImageView detailIconView;
    private DxPreference dependence;
    /**
     * Kept here instead of being passed to View, so performClick can choose between this listener
     * and the switch behaviour.
     */
    private OnClickListener clickListener = null;
    protected PreferenceChangeListener listener = null;

    protected String title = null;
    protected String name = null;
    protected String summary = null;
    protected String value = null;
    protected String type = null;
    protected boolean enabled;
    protected boolean switchMode;
    protected boolean triangleMode;
    protected boolean iconMode;
    protected boolean noneMode;
    protected boolean showNewTip;
    protected int layout;
    protected View newTipView;

    /**
     * Rows whose enabled state follows this row's checked state; filled by setDependence, and a
     * set, so a row registered twice is held once.
     */
    private HashSet<DxPreference> dependents = new HashSet<DxPreference>();
    private Resources resources = getResources();

    public DxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);

        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.DxPreference);

        // Runs before the layout attribute is read, so a subclass can assign this.layout in onInit
        // to override the XML value; none of the fields below are assigned yet at that point.
        onInit();

        // Falls back to the attribute at index 6, default R.layout.preference, only when onInit
        // left the layout at zero.
        if (this.layout == 0) {
            this.layout = a.getResourceId(6, R.layout.preference);
        }

        this.title = a.getString(0);
        this.name = a.getString(1);
        this.summary = a.getString(2);
        this.enabled = a.getBoolean(3, true);
        this.type = a.getString(4);
        // At most one of the four mode flags is true; a null or unknown type leaves all of them
        // false, which lands in the final else branch of onFinishInflate.
        this.switchMode = "switch".equals(this.type);
        this.triangleMode = "triangle".equals(this.type);
        this.iconMode = "icon".equals(this.type);
        this.noneMode = "none".equals(this.type);
        this.showNewTip = a.getBoolean(5, false);

        a.recycle();

        // Inflating with this row as root attaches the layout's children to it; they are looked up
        // in onFinishInflate, which runs after this constructor when the row itself is inflated
        // from XML.
        inflate(getContext(), this.layout, this);
    }

    protected void onInit() {
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        normalPanel = findViewById(R.id.normal_panel);
        trianglePanel = findViewById(R.id.triangle_panel);
        moreView = (ImageView) findViewById(R.id.more);
        nameView = (TextView) findViewById(R.id.name);
        newTipImage = (ImageView) findViewById(R.id.dx_preference_new_tip_imageView);
        iconView = (ImageView) findViewById(R.id.icon);
        detailIconView = (ImageView) findViewById(R.id.detail_icon);
        // Only an explicit name overrides the layout's own text and visibility for the name line.
        if (this.name != null) {
            nameView.setText(this.name);
            nameView.setVisibility(View.VISIBLE);
        }

        triangleNameView = (TextView) findViewById(R.id.triangle_name);
        if (null != triangleNameView) {
            triangleNameView.setText(this.name);
        }

        summaryView = (TextView) findViewById(R.id.summary);
        // An empty or missing summary hides the summary line; this branch assumes the layout
        // contains a summary view.
        if (!TextUtils.isEmpty(this.summary)) {
            setSummary(this.summary);
        } else {
            summaryView.setVisibility(View.GONE);
        }

        triangleSummaryView = (TextView) findViewById(R.id.triangle_summary);
        if (null != triangleSummaryView) {
            triangleSummaryView.setText(this.summary);
        }

        toggleButton = (DXToggleButton) findViewById(R.id.toggle);
        // Switch shows the toggle; none shows neither toggle nor arrow; triangle swaps to the
        // triangle panel; icon shows both icons plus the arrow; any other type shows only the
        // arrow.
        if (switchMode) {
            toggleButton.setVisibility(View.VISIBLE);
            moreView.setVisibility(View.GONE);
            // Passes the toggle's current state through setChecked so that any dependents already
            // registered match it.
            setChecked(isChecked());
        } else if (noneMode) {
            toggleButton.setVisibility(View.GONE);
            moreView.setVisibility(View.GONE);
        } else if (triangleMode) {
            toggleButton.setVisibility(View.GONE);
            moreView.setVisibility(View.GONE);
            normalPanel.setVisibility(View.GONE);
            trianglePanel.setVisibility(View.VISIBLE);
        } else if(iconMode){
            iconView.setVisibility(View.VISIBLE);
            detailIconView.setVisibility(View.VISIBLE);
            toggleButton.setVisibility(View.GONE);
            moreView.setVisibility(View.VISIBLE);
        } else {
            toggleButton.setVisibility(View.GONE);
            moreView.setVisibility(View.VISIBLE);
        }

        // NewTip
        newTipView = findViewById(R.id.new_tip);
        // Layouts without a new_tip view skip this, since setNewTipVisible does not check for
        // null.
        if (newTipView != null) {
            setNewTipVisible(showNewTip);
        }

        setFocusable(true);
        // Children never take focus, so the row is focused and clicked as a whole.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        updateEnabled();
        
        // The default list background is applied only when neither the XML nor the code gave this
        // row one.
        if(getBackground() == null) {
            setBackgroundResource(R.drawable.common_list_item_bkg);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        updateEnabled();
    }

    /**
     * Self-dependence is ignored, and a row is registered only with a switch row, because only
     * switch rows drive dependents through setChecked.
     */
    public void setDependence(DxPreference dependence) {
        if (dependence == this) {
            return;
        }
        this.dependence = dependence;
        if (dependence != null && dependence.switchMode) {
            dependence.dependents.add(this);
        }
    }

    private void updateEnabled() {

        nameView.setEnabled(enabled);
        if (summaryView != null) {
            summaryView.setEnabled(enabled);
        }
        if (moreView != null) {
            moreView.setEnabled(enabled);
        }
        if (toggleButton != null) {
            toggleButton.setEnabled(enabled);
        }
        if (toggleButton != null) {
            toggleButton.setEnabled(enabled);
        }

        //triangle enabled
        if (null != triangleNameView) {
            triangleNameView.setEnabled(enabled);
        }
        if (null != triangleSummaryView) {
            triangleSummaryView.setEnabled(enabled);
        }

        setClickable(enabled);
        setFocusable(enabled);
    }

    @Override
    public void setOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Dependents follow the given state even when the toggle's state did not change; e.g.
     * setChecked(false) on an unchecked row still disables every dependent. Without a toggle
     * nothing happens.
     */
    public void setChecked(boolean checked) {
        if (toggleButton != null) {
            toggleButton.setChecked(checked);
            for (DxPreference dependent : dependents) {
                dependent.setEnabled(checked);
            }
        }
    }

    public boolean isChecked() {
        // Rows without a toggle report unchecked.
        return toggleButton != null ? toggleButton.isChecked() : false;
    }

    public void setValue(String value) {
        this.value = value;
        // Shows the value in the summary line without changing that line's visibility.
        summaryView.setText(value);
    }

    public void setSpanned(Spanned value) {
        // Stores the plain text in value but shows the styled text in the name line, not the
        // summary.
        this.value = value.toString();
        nameView.setText(value);
    }

    public void setValue(int stringId) {
        setValue(resources.getString(stringId));
    }

    public void setSummary(CharSequence text) {

        if (summaryView != null) {
            // Null or empty text hides the summary line; the triangle summary is set either way.
            if (text != null && text.length() > 0) {
                summaryView.setVisibility(View.VISIBLE);
                summaryView.setText(text);
            } else {
                summaryView.setVisibility(View.GONE);
            }
        }
        if (null != triangleSummaryView) {
            triangleSummaryView.setText(text);
        }
    }

    /**
     * Unlike the CharSequence version, this always makes the summary line visible.
     */
    public void setSummary(int stringId) {
        if (summaryView != null) {
            summaryView.setVisibility(View.VISIBLE);
            summaryView.setText(stringId);
        }
        if (null != triangleSummaryView) {
            triangleSummaryView.setText(stringId);
        }
    }

    public void setTitle(int stringId) {
        this.title = resources.getString(stringId);
    }

    public void setIndicator(int id) {
        nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, id, 0);
    }

    public void setName(CharSequence name) {
        nameView.setText(name);
    }

    public void setName(int stringId) {
        setName(resources.getString(stringId));
    }

    public void setNameColor(int color) {
        nameView.setTextColor(color);
    }

    @Override
    public void setPressed(boolean isPressed) {
        // Mirrors the pressed state onto the arrow so it highlights along with the row.
        if (moreView != null) {
            moreView.setPressed(isPressed);
        }
        super.setPressed(isPressed);
    }

    public void setIcon(int id) {
        iconView.setImageResource(id);
    }

    public void setDetailIcon(Drawable drawable) {
        if (drawable == null) {
            detailIconView.setVisibility(View.GONE);
        } else {
            detailIconView.setVisibility(View.VISIBLE);
            detailIconView.setImageDrawable(drawable);
        }

    }

    public void setDetailIcon(int id) {
        // A zero or negative id hides the detail icon instead of loading a resource.
        if (id <= 0) {
            detailIconView.setVisibility(View.GONE);
        } else {
            detailIconView.setVisibility(View.VISIBLE);
            detailIconView.setImageResource(id);
        }

    }

    public void setNewTipVisible(boolean isShowNewTip) {
        newTipView.setVisibility(isShowNewTip ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean performClick() {
        // A disabled row returns false; in every other case the click is reported as handled.
        if (!enabled) {
            return false;
        }

        Log.d(this.getClass().getSimpleName(), "doClick");
        // A click listener takes over entirely, so a switch row that has one neither toggles nor
        // notifies the change listener.
        if (clickListener != null) {

            clickListener.onClick(this);
        } else if (switchMode) {
            // For example, an unchecked switch row becomes checked, its dependents are enabled,
            // and the listener receives Boolean true.
            boolean checked = !isChecked();
            setChecked(checked);
            if (listener != null) {
                listener.onPreferenceChange(this, checked);
            }
        }

        return true;
    }

    public String getValue() {
        return value;
    }

    public CharSequence getText() {
        return summaryView.getText();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void setOnPrefenceChangeListener(PreferenceChangeListener listener) {
        this.listener = listener;
    }

    public void setNameMarquee() {
        nameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        nameView.setSelected(true);
    }
}
