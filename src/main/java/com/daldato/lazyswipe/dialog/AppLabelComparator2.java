/*
 * Orders SilentAppItem objects by label using a Collator for the default locale, so sorting
 * follows that language's rules rather than raw character codes.
 */
package com.daldato.lazyswipe.dialog;

import com.daldato.lazyswipe.adapter2.SilentAppItem;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

class AppLabelComparator2 implements Comparator<Object> {
    final SlientAppDialog dialog;
    Collator collator;

    AppLabelComparator2(SlientAppDialog dialog1) {
        dialog = dialog1;
        collator = Collator.getInstance(Locale.getDefault());
    }

    @Override
    public int compare(Object appInfo1, Object appInfo2) {
        // Both arguments are cast, so any element that is not a SilentAppItem throws
        // ClassCastException during sorting.
        return compareByLabel((SilentAppItem) appInfo1, (SilentAppItem) appInfo2);
    }

    public int compareByLabel(SilentAppItem itemInfo1, SilentAppItem itemInfo2) {
        return collator.compare(itemInfo1.label, itemInfo2.label);
    }
}
