/*
 * Adapter that shows running apps as rows with an icon, a memory size text and a checked mark.
 * setItems copies a new list into the adapter's own list. getView reuses rows through ViewHolder
 * tags. For any row whose size text is "0B", getView hands the size work to a background
 * SizeLoadRunnable, which later writes the text only if the row still shows the same app. The
 * ActivityManager field is read by that runnable.
 */
package com.norroro.memorybooster.main;

import android.app.ActivityManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norroro.memorybooster.process.RunningAppInfo;
import com.norroro.memorybooster.async.thread.ThreadHelper;
import com.norroro.memorybooster.ui.FontTextView;
import com.norroro.memorybooster.util.ValidationUtil;
import com.tools.clean.memorybooster.R;

import java.util.ArrayList;
import java.util.List;

/**
 * app列表适配器
 */
public class AppListAdapter extends BaseAdapter {

    private List<RunningAppInfo> items;
    private Context context;
    /**
     * Package-visible so SizeLoadRunnable can pass it to ProcessManager.fillMemory.
     */
    ActivityManager activityManager;

    public AppListAdapter(Context context) {
        super();
        this.context = context;
        items = new ArrayList<RunningAppInfo>();

        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    /**
     * When ValidationUtil.isEmpty2 reports the input empty, the current rows stay and no notify
     * happens, so this method never clears the list.
     */
    public void setItems(List<RunningAppInfo> items2) {
        if (!ValidationUtil.isEmpty2(items2)) {
            items.clear();
            items.addAll(items2);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_app_view, null);

            viewHolder.icon = (ImageView) convertView.findViewById(R.id.app_icon);
            viewHolder.sizeView = (FontTextView) convertView.findViewById(R.id.app_size);
            viewHolder.checkedIcon = (ImageView) convertView.findViewById(R.id.is_checked);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        RunningAppInfo info = (RunningAppInfo) getItem(position);
        if (info != null) {
            viewHolder.icon.setImageDrawable(info.icon);
            // The pids tag records which app this reused row now shows; SizeTextUpdateRunnable
            // compares against it before writing a late result.
            viewHolder.sizeView.setTag(info.pids);
            viewHolder.sizeView.setText(info.memSizeText);
            // A "0B" text starts a background load; the row keeps showing "0B" until
            // SizeTextUpdateRunnable replaces it on the main thread.
            if("0B".equals(info.memSizeText)){
                loadAppSize(info,viewHolder.sizeView);
            }else{
                viewHolder.sizeView.setText(info.memSizeText);
            }
            if (info.checked) {
                viewHolder.checkedIcon.setImageResource(R.drawable.select);
            } else {
                viewHolder.checkedIcon.setImageResource(R.drawable.unselect);
            }
        }
        return convertView;
    }

    private void loadAppSize(final RunningAppInfo runningAppInfo, final TextView sizeview){
        ThreadHelper.execute(new SizeLoadRunnable(this, runningAppInfo, sizeview));
    }
}
