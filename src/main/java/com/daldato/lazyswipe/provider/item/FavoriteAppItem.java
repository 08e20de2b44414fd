/*
 * Add button that opens an EditAppDialog seeded with the saved favorite packages. The selection
 * goes to FavoriteAppSelectListener, which saves it, and dismiss closes the dialog if it is
 * showing.
 */
package com.daldato.lazyswipe.provider.item;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.daldato.lazyswipe.dialog.EditAppDialog;
import com.daldato.lazyswipe.util.SwipeSharedPref;

import java.util.List;

public class FavoriteAppItem extends BaseItem {
    private EditAppDialog dialog;
    /**
     * Package-private so that FavoriteAppSelectListener can read this context and these
     * preferences.
     */
    Context context2;
    SwipeSharedPref settings;

    public FavoriteAppItem(Context context) {
        super(context);
        this.context2 = context;
        settings = SwipeSharedPref.getInstance();
    }

    @Override
    public void onClick(View view) {
        // No dialog opens for a finishing Activity. A click while the dialog is showing does
        // nothing, so at most one dialog from this item is visible.
        if (context2 instanceof Activity && ((Activity) context2).isFinishing()) {
            return;
        }
        if ((dialog != null) && dialog.isShowing()) {
            return;
        }
        List<String> appPackages = settings.getFavoriteItems();
        dialog = new EditAppDialog(context2, appPackages);
        dialog.setSelectionListener(new FavoriteAppSelectListener(this));
        dialog.show();
    }

    @Override
    public Object getTag() {
        return "favorite_app_add";
    }

    @Override
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
