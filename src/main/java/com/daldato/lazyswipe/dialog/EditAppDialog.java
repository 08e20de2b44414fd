/*
 * Grid dialog that lets the user pick up to nine apps from every package DeviceUtils reports, then
 * passes the chosen package names to an OnAppsSelectedListener when OK is pressed. The constructor
 * copies the preselected names, builds items with AppCache labels, and lists the preselected items
 * first, each group sorted by label. Item clicks toggle selection, enforce the nine-app limit, and
 * refresh the adapter and the title count. A static flag records whether any instance is showing,
 * and losing focus while shown stops the Swipe trigger.
 */
package com.daldato.lazyswipe.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.daldato.lazyswipe.IdRes;
import com.daldato.lazyswipe.LayoutRes;
import com.daldato.lazyswipe.SwipeManager;
import com.daldato.lazyswipe.StringRes;
import com.daldato.lazyswipe.StyleRes;
import com.daldato.lazyswipe.adapter2.EditAppAdapter;
import com.daldato.lazyswipe.adapter2.EditAppItem;
import com.daldato.lazyswipe.adapter2.EditAppViewHolder;
import com.daldato.lazyswipe.util.AppCache;
import com.daldato.lazyswipe.util.DeviceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 设置需要被响应ToolBall的应用Dialog，由GridView实现。
 */
public class EditAppDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    private GridView gridView;
    private EditAppAdapter adapter;

    private TextView titleView;
    private TextView cancelView;
    private TextView okView;

    private List<String> selectedPkgs = new ArrayList<String>();
    private OnAppsSelectedListener selectionListener;
    /**
     * Static, so it reflects the last show or dismiss of any instance.
     */
    private static boolean shown = false;

    private Context context;

    /**
     * Holds the preselected items; after loadAppItems it also holds the rest, appended behind
     * them, and it is the list given to the adapter.
     */
    private List<EditAppItem> installedItems = new ArrayList<EditAppItem>();
    private List<EditAppItem> otherItems = new ArrayList<EditAppItem>();

    private List<String> allPkgs = null;

    public EditAppDialog(Context context, List<String> selectedPkgs) {
        super(context, StyleRes.AppLockDialogStyle);
        setContentView(LayoutRes.edit_app_dialog);

        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width is 90% of the screen; for example, 1080 pixels gives 972.
        int dialogWidth = dm.widthPixels * 9 / 10;
        getWindow().getAttributes().width = dialogWidth;

        // The system alert window type lets the dialog appear above other apps from a non-activity
        // context.
        getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

        // Copied into this dialog's own list, so toggling items does not change the caller's list.
        this.selectedPkgs.addAll(selectedPkgs);

        this.context = context;
        initViews();
    }

    /**
     * 返回Dialog是否正显示
     *
     * @return
     */
    public static boolean isDialogShowing() {
        return shown;
    }

    @Override
    public void show() {
        super.show();
        shown = true;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        shown = false;
        // Icons cached by the adapter are released on every dismiss, after OK or cancel alike.
        adapter.clearIconCache();
    }

    /**
     * 设置选择监听器
     *
     * @param listener
     */
    public void setSelectionListener(OnAppsSelectedListener listener) {
        this.selectionListener = listener;
    }

    /**
     * 初始化UI
     */
    private void initViews() {
        gridView = (GridView) findViewById(IdRes.edit_app_gridview);
        gridView.setOnItemClickListener(this);

        adapter = new EditAppAdapter(context, loadAppItems());
        gridView.setAdapter(adapter);

        titleView = (TextView) findViewById(IdRes.edit_app_dialog_title);
        cancelView = (TextView) findViewById(IdRes.edit_app_dialog_cancle);
        okView = (TextView) findViewById(IdRes.edit_app_dialog_ok);
        cancelView.setOnClickListener(this);
        okView.setOnClickListener(this);

        titleView.setText(String.format(context.getString(StringRes.edit_app_title), selectedPkgs.size(),
                9));
        okView.setText(StringRes.edit_app_ok);
        cancelView.setText(StringRes.edit_app_cancel);
    }

    /**
     * 加载应用列表项
     *
     * @return 应用列表项
     */
    private List<EditAppItem> loadAppItems() {
        allPkgs = DeviceUtils.getAllPackages(context);

        AppCache cache = AppCache.getInstance();
        for (int i = 0; i < allPkgs.size(); i++) {

            String pkg = allPkgs.get(i);
            addAppItem(pkg, new EditAppItem(pkg, cache.getLabel(pkg)));
        }

        // Each group is sorted on its own before they are joined, so selected apps stay ahead of
        // the rest whatever their labels.
        sortItems(installedItems);
        sortItems(otherItems);

        installedItems.addAll(otherItems);

        return installedItems;
    }

    private void addAppItem(String pkg, EditAppItem item) {

        // Preselected items go to the front group already marked selected; all others go to the
        // second group.
        if (selectedPkgs.contains(pkg)) {
            item.selected = true;
            installedItems.add(item);
        } else {
            otherItems.add(0, item);
        }

    }

    /**
     * 对应用列表进行排序
     *
     * @param items
     */
    private void sortItems(List<EditAppItem> items) {
        Collections.sort(items, new AppLabelComparator(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.edit_app_dialog_cancle) {
            dismiss();

        } else if (id == IdRes.edit_app_dialog_ok) {
            // The dialog is dismissed before the listener runs, and the listener receives this
            // dialog's own selection list.
            dismiss();
            if (selectionListener != null) {
                selectionListener.onAppsSelected(selectedPkgs);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EditAppItem item = (EditAppItem) adapter.getItem(position);
        // Selecting a tenth app is refused with a toast, while deselecting is always allowed, even
        // at nine.
        if (!item.selected && selectedPkgs.size() >= 9) {
            Toast.makeText(context, StringRes.swipe_edit_app_dialog_limit, Toast.LENGTH_SHORT).show();
            return;
        }

        item.selected = !item.selected;

        EditAppViewHolder holder = (EditAppViewHolder) view.getTag();
        // Without a view holder the whole grid is refreshed; otherwise only the tapped icon's
        // selected state changes.
        if (holder == null) {
            adapter.notifyDataSetChanged();
        } else {
            holder.editIcon.setSelected(item.selected);
        }
        if (item.selected) {
            selectedPkgs.add(item.packageName);
        } else {
            selectedPkgs.remove(item.packageName);
        }

        // Edit mode is on exactly when nine apps are selected.
        adapter.setEditMode(selectedPkgs.size() >= 9);

        adapter.notifyDataSetChanged();

		/* 更新标题文字 */
        String textTitle = String.format(context.getString(StringRes.edit_app_title), selectedPkgs.size(),
                9);
        titleView.setText(Html.fromHtml(textTitle));

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Losing focus while shown stops the Swipe trigger but, unlike ManagedDialog, leaves this
        // dialog open.
        if (!hasFocus && shown) {
            SwipeManager.getInstance().stopTrigger(true);
        }
    }
}
