/*
 * Orders EditAppItem objects by label with a Collator for the default locale, so sorting follows
 * that locale's alphabetical rules. It is a raw Comparator: compare casts both arguments to
 * EditAppItem.
 */
package com.daldato.lazyswipe.dialog;

import com.daldato.lazyswipe.adapter2.EditAppItem;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

class AppLabelComparator implements Comparator {
    Collator collator;
    final EditAppDialog dialog;

    AppLabelComparator(EditAppDialog editAppDialog) {
        dialog = editAppDialog;
        collator = Collator.getInstance(Locale.getDefault());
    }

    @Override
    public int compare(Object object, Object object1) {
        return compareByLabel((EditAppItem) object, (EditAppItem) object1);
    }

    public int compareByLabel(EditAppItem editAppItem, EditAppItem editAppItem1) {
        return collator.compare(editAppItem.label, editAppItem1.label);
    }
}
