/*
 * Finishes the dialog's host activity when the close button is tapped, and records no click.
 */
package com.dl.shell.scenerydispatcher.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final SceneryDialogFragment fragment;

    CloseClickListener(SceneryDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
