/*
 * Action that, after the base execute runs, opens MainActivity from the stored context; isEnabled
 * reports true in every case.
 */
package com.norroro.memorybooster.module.screensaver;

import android.content.Context;
import android.content.Intent;

import com.lemon.sweetcandy.action.BaseAction;
import com.norroro.memorybooster.main.MainActivity;

public class MainLaunchAction extends BaseAction {

    public MainLaunchAction(Context context) {
        super(context);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void execute() {
        super.execute();
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK lets startActivity work from a non-activity context, and CLEAR_TOP finishes any
        // activities stacked above an existing MainActivity so that it comes to the front.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
