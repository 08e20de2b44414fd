/*
 * Adapter for the language list. Rows come from the activity's languageNames, and the row whose
 * name matches LanguageUtils.savedLanguageName, ignoring case, is shown checked and selected. It
 * reads the activity's inflater and name list directly, so both must be set before the list asks
 * for views.
 */
package com.norroro.memorybooster.settings;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tools.clean.memorybooster.R;

public class LanguageAdapter extends BaseAdapter {

    final LanguageSettingsActivity activity;

    public LanguageAdapter(LanguageSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.languageNames.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.languageNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LanguageViewHolder holder = null;
        // Rows are recycled: a new view stores its holder in its tag, and a reused view hands that
        // holder back.
        if(convertView == null) {
            convertView = activity.inflater.inflate(R.layout.language_setting_item, parent,
                    false);
            holder = new LanguageViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (LanguageViewHolder) convertView.getTag();
        }

        String name = activity.languageNames.get(position);
        holder.languageText.setText(name);

        String savedName = LanguageUtils.savedLanguageName;
        // With no saved name yet, the first listed language counts as chosen.
        if(TextUtils.isEmpty(savedName)) {
            savedName = LanguageUtils.getLanguageName(0);
        }

        boolean isSaved = savedName.equalsIgnoreCase(name);
        // Both states are set on every bind, so a recycled row that was checked before is cleared
        // when it shows another language.
        holder.checkBox.setChecked(isSaved);
        holder.languageText.setSelected(isSaved);

        return convertView;
    }

}
