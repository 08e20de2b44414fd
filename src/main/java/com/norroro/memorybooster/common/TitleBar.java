/*
 * Wraps a title bar layout already present in an activity. The constructor looks up its child
 * views and wires the logo, settings and edit buttons to three listener classes, which read this
 * object's package-private listener fields at click time. The setters change text, logo visibility
 * and listeners afterwards and return this so they can be chained.
 */
package com.norroro.memorybooster.common;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norroro.memorybooster.util.DensityUtil;
import com.tools.clean.memorybooster.R;

public final class TitleBar
{
    private View             root;
    
    private View paddingView;
    
    private LinearLayout     titleLayout;
    
    public ImageButton       settingsButton;
    
    private ImageView        logoView;
    
    private TextView         titleView;
    
    private FrameLayout      settingsLayout;
    
    private ImageView        settingsIndicator;
    
    private FrameLayout      editLayout;
    
    public ImageButton       editButton;
    
    private ImageView        editIndicator;
    
    /**
     * Package-private, like the two click listeners below, so the listener classes in this package
     * can read them on each click.
     */
    TitleBarCallback     listener;
    
    View.OnClickListener settingsClickListener;
    
    View.OnClickListener editClickListener;
    
    /**
     * resId is the view id of the title bar root inside the activity's content, so setContentView
     * must have run first; if the id is not found, the constructor fails when it looks up the
     * child views.
     */
    public static TitleBar attach(Activity activity, int resId)
    {
        TitleBar titleBar = new TitleBar(activity, resId);
        return titleBar;
    }
    
    private TitleBar(Activity activity, int titleResId)
    {
        root = activity.findViewById(titleResId);
        
        paddingView = root.findViewById(R.id.paddingBegin);
        
        titleLayout = (LinearLayout) root.findViewById(R.id.title_am_ly);
        
        settingsLayout = (FrameLayout) root.findViewById(R.id.settings_ly);
        
        editLayout = (FrameLayout) root.findViewById(R.id.edit_ly);
        
        logoView = (ImageView) root.findViewById(R.id.logo);
        
        settingsIndicator = (ImageView) root.findViewById(R.id.settings_indicator);
        
        editIndicator = (ImageView) root.findViewById(R.id.edit_indicator);
        
        logoView.setOnClickListener(new LeftButtonListener(this));
        
        titleView = (TextView) root.findViewById(R.id.title);
        
        settingsButton = (ImageButton) root.findViewById(R.id.settings);
        settingsButton.setOnClickListener(new RightButtonListener(this));
        
        editButton = (ImageButton) root.findViewById(R.id.edit);
        editButton.setOnClickListener(new EditButtonListener(this));
        
    }
    
    public TitleBar setTitle(int textId)
    {
        // Positive values are taken as string resource ids; zero or a negative value clears the
        // title instead.
        if (textId > 0)
        {
            titleView.setText(root.getContext().getString(textId));
        }
        else
        {
            titleView.setText("");
        }
        return this;
    }
    
    public TitleBar setLogoVisible(boolean flag)
    {
        ViewGroup.LayoutParams params = paddingView.getLayoutParams();
        // The leading spacer is 9dp when the logo is shown and 16dp when it is hidden.
        int paddingDp = flag ? 9 : 16;
        params.width = DensityUtil.dpToPx(paddingView.getContext(), paddingDp);
        // The layout params object is changed in place, so requestLayout is needed for the new
        // width to be measured.
        paddingView.requestLayout();
        logoView.setVisibility(flag ? View.VISIBLE : View.GONE);
        return this;
    }
    
    public TitleBar setListener(TitleBarCallback titleBarListener)
    {
        // A non-null callback makes the logo visible, since the logo is its click target; passing
        // null keeps the current visibility.
        if (titleBarListener != null)
        {
            showLogo();
        }
        
        listener = titleBarListener;
        return this;
    }
    
    public TitleBar setSettings(int resId, View.OnClickListener listener)
    {
        // A positive resId sets the button image and shows the settings frame; otherwise the whole
        // frame is hidden. The listener is stored in both cases.
        if (resId > 0)
        {
            settingsButton.setImageResource(resId);
            settingsLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            settingsLayout.setVisibility(View.GONE);
        }
        settingsClickListener = listener;
        return this;
    }
    
    public TitleBar showLogo()
    {
        setLogoVisible(true);
        return this;
    }
    
}
