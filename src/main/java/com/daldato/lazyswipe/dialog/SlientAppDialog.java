/*
 * Shows a grid of app packages from DeviceUtils, labelled through AppCache. Packages already
 * stored in SwipeCoopServiceMgr are marked as selected and placed first, and each group is sorted
 * by label. Tapping an item toggles its mark and keeps selectedPackages in step with it. OK writes
 * the list back to the manager, reports it to stats when it is not empty, closes the dialog and
 * calls the confirm listener. Cancel only closes, so the edits are lost.
 */
package com.daldato.lazyswipe.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.daldato.lazyswipe.IdRes;
import com.daldato.lazyswipe.LayoutRes;
import com.daldato.lazyswipe.StringRes;
import com.daldato.lazyswipe.adapter2.SilentAppAdapter;
import com.daldato.lazyswipe.adapter2.SilentAppItem;
import com.daldato.lazyswipe.adapter2.SilentAppViewHolder;
import com.daldato.lazyswipe.coop.SwipeCoopServiceMgr;
import com.daldato.lazyswipe.util.AppCache;
import com.daldato.lazyswipe.util.DeviceUtils;
import com.daldato.lazyswipe.util.StatsReporter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SlientAppDialog extends ManagedDialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Context context;
    private GridView appGridView;
    private SilentAppAdapter appAdapter;
    private TextView titleText;
    private TextView okButton;
    private TextView cancelButton;
    /**
     * A working copy of the selection, seeded from the cached packages. It is written back only
     * when OK is pressed.
     */
    private List<String> selectedPackages = new ArrayList<String>();
    private SwipeCoopServiceMgr settingsManager;
    private DialogInterface.OnClickListener dismissListener;

    public SlientAppDialog(Context context) {
        super(context);
        setContentView(LayoutRes.swipe_slient_app_dialog);
        settingsManager = SwipeCoopServiceMgr.getInstance();
        // Must be filled before initLayout, because loadAppItems reads it to decide which items
        // start selected.
        selectedPackages.addAll(settingsManager.getCachedPkgs());
        this.context = context;
        initLayout();
    }

    private void initLayout() {
        appGridView = (GridView) findViewById(IdRes.slient_app_gridview);
        appGridView.setOnItemClickListener(this);
        appAdapter = new SilentAppAdapter(context, loadAppItems());
        appGridView.setAdapter(appAdapter);
        titleText = (TextView) findViewById(IdRes.slient_app_dialog_title);
        cancelButton = (TextView) findViewById(IdRes.slient_app_dialog_cancel);
        okButton = (TextView) findViewById(IdRes.slient_app_dialog_ok);

        findViewById(IdRes.slient_app_dialog_cancel_container).setOnClickListener(this);
        findViewById(IdRes.slient_app_dialog_ok_container).setOnClickListener(this);
        titleText.setText(StringRes.slient_app_dialog_title);
        okButton.setText(StringRes.edit_app_ok);
        cancelButton.setText(StringRes.edit_app_cancel);
    }

    public void setOnConfirmListener(DialogInterface.OnClickListener listener) {
        dismissListener = listener;
    }

    /**
     * Returns the selected items first and the rest after, each sorted by label. For example,
     * packages [c, a, b] with b selected give [b, a, c] when the labels sort like the names.
     */
    private List<SilentAppItem> loadAppItems() {
        List<SilentAppItem> selectedItems = new ArrayList<SilentAppItem>();
        List<SilentAppItem> items = new ArrayList<SilentAppItem>();
        List<String> packages = DeviceUtils.getAppPackages(context);
        AppCache cache = AppCache.getInstance();
        for (int i = 0; i < packages.size(); i++) {
            String packageName = packages.get(i);
            SilentAppItem item = new SilentAppItem(packageName, cache.getLabel(packageName));
            if (selectedPackages.contains(packageName)) {
                item.selected = true;
                selectedItems.add(item);
            } else {
                items.add(item);
            }
        }
        // Sorting is skipped only when there are zero or one items, where it could not change the
        // order.
        if (selectedItems.size() > 1)
            Collections.sort(selectedItems, new SelectedAppComparator(this));
        Collections.sort(items, new AppLabelComparator2(this));
        selectedItems.addAll(items);
        return selectedItems;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.slient_app_dialog_cancel_container) {
            dismiss();
        } else if (id == IdRes.slient_app_dialog_ok_container) {
            settingsManager.setCachedPkgs(selectedPackages);
            // The stats call sends the joined package string with a count of 1, and only when at
            // least one package is chosen.
            if (!selectedPackages.isEmpty())
                StatsReporter.reportNumber(context.getApplicationContext(), "ds_sanbk",
                        DeviceUtils.joinPackages(selectedPackages), 1);
            // The dialog closes before the listener runs; the listener receives 0 as the button
            // index.
            dismiss();
            if (dismissListener != null)
                dismissListener.onClick(this, 0);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SilentAppItem item = (SilentAppItem) appAdapter.getItem(position);
        item.selected = !item.selected;
        // If the tapped view has no holder in its tag, the whole adapter is refreshed. Otherwise
        // only that icon's selected state is updated.
        SilentAppViewHolder holder = (SilentAppViewHolder) view.getTag();
        if (holder == null) {
            appAdapter.notifyDataSetChanged();
        } else {
            holder.editIcon.setSelected(item.selected);
        }
        if (item.selected) {
            selectedPackages.add(item.packageName);
        } else {
            // Removes the first matching package string. Because an item's mark and its list
            // membership change together, the string is present whenever the item was selected.
            selectedPackages.remove(item.packageName);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clears the adapter's icon cache after every close, whether by OK or Cancel.
        appAdapter.clearIconCache();
    }
}
