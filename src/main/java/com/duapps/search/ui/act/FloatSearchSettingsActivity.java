/*
 * Settings screen for turning the floating search box on or off. onCreate inflates the layout and
 * applies an optional title-bar background. It sets the switch image from
 * FloatSearchHelper.isEnabled, then wires ToggleClickListener, which flips the state through
 * statusImage and container, and CloseClickListener. onResume reads the state again and hides the
 * whole switch row when the feature is not available.
 */
package com.duapps.search.ui.act;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.duapps.search.LayoutIds;
import com.duapps.search.SearchDrawables;
import com.duapps.search.ViewIds;
import com.duapps.search.internal.engine.FloatSearchHelper;

/**
 * 悬浮搜索框开关activity
 *
 */
public class FloatSearchSettingsActivity extends Activity {

    ImageView statusImage;

    LinearLayout container;

    private ImageView closeButton;

    /**
     * Static, so it is shared by every instance; 0 means no override, and the layout's own
     * title-bar background stays.
     */
    static private int backgroundRes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.float_search_window_setting_view);
        statusImage = (ImageView) findViewById(ViewIds.is_open);
        container = (LinearLayout) findViewById(ViewIds.float_search_container);
        if(backgroundRes!=0){
           View contanerTitle = findViewById(ViewIds.search_settting_bar_container);
        	contanerTitle.setBackgroundResource(backgroundRes);
        }
        if (FloatSearchHelper.isEnabled(this)) {
        	statusImage.setImageResource(SearchDrawables.setting_open);
        } else {
            statusImage.setImageResource(SearchDrawables.setting_close);
        }
        container.setOnClickListener(new ToggleClickListener(this));
        closeButton = (ImageView) findViewById(ViewIds.title_left_button);
        closeButton.setOnClickListener(new CloseClickListener(this));
        
    }

    /**
     * Repeats the image update from onCreate so the current stored state is shown on every return
     * to the screen. GONE removes the row from the layout entirely.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (FloatSearchHelper.isEnabled(this)) {
            statusImage.setImageResource(SearchDrawables.setting_open);
        } else {
            statusImage.setImageResource(SearchDrawables.setting_close);
        }
        if (FloatSearchHelper.isAvailable(getApplicationContext())) {
            container.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.GONE);
        }
    }


}
