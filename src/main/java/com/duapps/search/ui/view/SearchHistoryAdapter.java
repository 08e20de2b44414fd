/*
 * List adapter for search suggestion rows built from SearchRecord items. setItems replaces the
 * whole list and the query; getView inflates a new row each time, bolds the first case-insensitive
 * match of the query in the record's text, picks an icon by record type and picks a background by
 * the row's place in the list.
 */
package com.duapps.search.ui.view;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.duapps.search.LayoutIds;
import com.duapps.search.SearchDrawables;
import com.duapps.search.ViewIds;
import com.duapps.search.internal.engine.SearchRecord;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends ArrayAdapter<SearchRecord> {

    private Context context;
    /**
     * Set by setItems and read by highlightQuery, so setItems must run before any row is drawn.
     */
    private String query;

    public void setItems(List<SearchRecord> items, String query) {
        this.query = query;
        // Notifications are paused so clear and each add do not refresh the list; the single
        // notifyDataSetChanged at the end also turns automatic notification back on in
        // ArrayAdapter.
        setNotifyOnChange(false);
        clear();
        // ArrayAdapter.addAll exists only from API 11, so older devices add the items one by one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            addAll(items);
        } else {
            for (SearchRecord item : items) {
                add(item);
            }
        }
        notifyDataSetChanged();
    }

    public SearchHistoryAdapter(Context context) {
        super(context, 0, new ArrayList<SearchRecord>());
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(LayoutIds.search_mysearch_item_layout,
                null);
        ((TextView) view.findViewById(ViewIds.search_history_item_text))
                .setText(Html.fromHtml(highlightQuery(getItem(position).getText())));
        // Only type 0 gets the history icon; other types keep the layout's icon.
        if (getItem(position).getType() == 0) { // 历史记录
            ((ImageView) view.findViewById(ViewIds.icon)).setImageDrawable(context
                    .getResources().getDrawable(SearchDrawables.search_history_icon));
        }
        if (getCount() == 1 && position == 0) { // 只有一条
            view.setBackgroundDrawable(context.getResources().getDrawable(
                    SearchDrawables.search_item_all_corners_drawable));
        } else if (position == 0) { // 最顶部
            view.setBackgroundDrawable(context.getResources().getDrawable(
                    SearchDrawables.search_item_top_two_drawable));
        } else if (position == getCount() - 1) { // 最底部
            view.setBackgroundDrawable(context.getResources().getDrawable(
                    SearchDrawables.search_item_bottom_two_drawable));
        } else { // 中间
            view.setBackgroundDrawable(context.getResources().getDrawable(SearchDrawables.search_item_none_drawable));
        }
        return view;
    }

    /**
     * Example: item "Hello World" with query "wor" matches at index 6 and yields
     * Hello&nbsp;<b>Wor</b>ld; an empty query matches at 0 and adds an empty bold pair.
     */
    private String highlightQuery(String item) {
        String temp = item.toLowerCase();
        StringBuilder sb = new StringBuilder();
        int index = temp.indexOf(query.toLowerCase());
        // With no match the item text is kept without bold tags.
        if (index > -1) {
            sb.append(item.substring(0, index));
            sb.append("<b>");
            sb.append(item.substring(index, index + query.length()));
            sb.append("</b>");
            sb.append(item.substring(index + query.length(), item.length()));
        } else {
            sb.append(item);
        }
        // Spaces become &nbsp; so Html.fromHtml keeps them instead of collapsing runs of
        // whitespace.
        return sb.toString().replaceAll(" ", "&nbsp;");
    }
}
