/*
 * Holds one language row's text and checkbox, looked up once by id and kept in the row's tag by
 * LanguageAdapter for reuse.
 */
package com.norroro.memorybooster.settings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tools.clean.memorybooster.R;

class LanguageViewHolder {

    TextView languageText;

    CheckBox checkBox;

    public LanguageViewHolder(View view) {
        languageText = (TextView) view.findViewById(R.id.language);
        checkBox = (CheckBox) view.findViewById(R.id.checkbox);
    }
}
