/*
 * Supplies the memory scene's icon, texts and button background to SceneryDialogFragment, binds
 * MemoryClickListener and reports entry as "MemoryEntry". Its content text is built from a memory
 * percentage carried in the intent.
 */
package com.dl.shell.scenerydispatcher.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dl.shell.scenerydispatcher.R;
import com.dl.shell.scenerydispatcher.stats.StatsReporter;

public class MemoryFragment extends SceneryDialogFragment {
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    
    @Override
    protected int getIconRes() {
        return R.drawable.shell_scenery_dl_memory_icon;
    }
    
    // Also shows the memory usage percentage over the header image
    @Override
    protected Spanned getContentText() {
        // Falls back to 85 when the extra is missing, in which case both the header and the
        // content show "85%". The intent is the one the activity passed in or, failing that, the
        // activity's own.
        int percent = intent.getIntExtra("scenery_extra_memorypercent", 85);
        String percentStr = percent + "%";
        // The base class calls this method only when no ad data exists, so with an ad the header
        // percentage is never set here.
        if (headerText != null) {
            headerText.setVisibility(View.VISIBLE);
            headerText.setText(percentStr);
        }
        return Html.fromHtml(getString(R.string.shell_dlsdk_battery_memory_content, percentStr));
    }
    
    @Override
    protected Spanned getButtonText() {
        return Html.fromHtml(getString(R.string.shell_dlsdk_battery_memory_button));
    }
    
    @Override
    protected int getButtonBgRes() {
        return R.drawable.shell_scenery_batterysharpdec_button_bg;
    }
    
    @Override
    protected void bindClickListener() {
        jumpLayout.setOnClickListener(new MemoryClickListener(this));
    }
    
    @Override
    protected void trackEntry() {
        StatsReporter.recordEntry(getActivity(), recommendPkg, "MemoryEntry");
    }
    
}
