/*
 * List adapter for search records that builds each row from a newly inflated layout. A last row
 * whose text is empty is drawn as the delete-all entry. Row backgrounds depend on position, so the
 * rows form one rounded block.
 */
package com.duapps.search.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.duapps.search.LayoutIds;
import com.duapps.search.SearchDrawables;
import com.duapps.search.StringIds;
import com.duapps.search.ViewIds;
import com.duapps.search.internal.engine.SearchRecord;

import java.util.List;

public class SearchHistoryAdapter2 extends BaseAdapter {

	private Context context;
	/**
	 * Must not be null, since getCount and getItemAt read it directly.
	 */
	private List<SearchRecord> items;
	
	@Override
	public Object getItem(int arg0) {
		return getItemAt(arg0);
	}

	/**
	 * 设置数据源
	 * @param items
	 */
	public void setItems(List<SearchRecord> items) {
		// The given list is stored as is, and notifyDataSetChanged makes the list view redraw with
		// it.
		this.items = items;
		notifyDataSetChanged();
	}
	
	/**
	 * 构造方法
	 * @param context
	 * @param items 数据源
	 */
	public SearchHistoryAdapter2(Context context,List<SearchRecord> items){
		this.context = context;
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	public SearchRecord getItemAt(int position){
		return items.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so a row's id changes when the rows shift.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// convertView is not reused, so each call inflates a new row.
		View v = inflater.inflate(LayoutIds.search_history_item_layout, null);
		TextView tt =(TextView) v.findViewById(ViewIds.search_history_item_text);
		// Only the last row can become the delete-all row; an empty-text record elsewhere is shown
		// as plain empty text.
		if(position == getCount()-1 && "".equals(getItemAt(position).getText())){
			v.findViewById(ViewIds.icon).setVisibility(View.GONE);
			v.findViewById(ViewIds.up).setVisibility(View.GONE);
			tt.setText(context.getResources().getString(StringIds.search_delete_all_records));
			tt.setGravity(Gravity.CENTER_HORIZONTAL);
		}else{
			tt.setText(getItemAt(position).getText());
		}
		// A single row gets all corners rounded; otherwise, with 3 rows, row 0 gets the top shape,
		// row 1 none and row 2 the bottom shape.
		if(getCount() == 1 && position == 0){
			v.setBackgroundDrawable(context.getResources().getDrawable(SearchDrawables.search_item_all_corners_drawable));
		}else{
			if(position == 0){
				v.setBackgroundDrawable(context.getResources().getDrawable(SearchDrawables.search_item_top_two_drawable));
			}else if(position == getCount() -1){
				v.setBackgroundDrawable(context.getResources().getDrawable(SearchDrawables.search_item_bottom_two_drawable));
			}else{
				v.setBackgroundDrawable(context.getResources().getDrawable(SearchDrawables.search_item_none_drawable));
			}
		}
		
		return v;
	}

}
