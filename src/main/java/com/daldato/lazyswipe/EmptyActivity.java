/*
 * Blank activity whose lifetime follows a static showing flag. show() sets the flag and launches
 * the activity in a new task. close() clears the flag and sends a package-scoped broadcast that
 * CloseReceiver turns into finish(). The flag makes repeated show or close calls no-ops, and an
 * instance created while the flag is off finishes at once.
 */
package com.daldato.lazyswipe;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

public class EmptyActivity extends Activity {
    private static boolean showing;
    private BroadcastReceiver closeReceiver;

    static {
        showing = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An instance created while no session is open finishes without registering the receiver.
        if (!showing) {
            finish();
        } else {
            registerCloseReceiver();
        }
    }

    public static void show(Context context) {
        if (!showing) {
            showing = true;
            Intent intent = new Intent(context, EmptyActivity.class);
            intent.addFlags(268435456);
            context.startActivity(intent);
        }
    }

    public static void close(Context context) {
        if (showing) {
            showing = false;
            Intent intent = new Intent("com.daldato.lazyswipe.CLOSE_EMPTY");
            // setPackage limits delivery to receivers in this app.
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }

    private void registerCloseReceiver() {
        // The receiver is created once per instance; onDestroy unregisters it when it exists.
        if (this.closeReceiver == null) {
            this.closeReceiver = new CloseReceiver(this);
        }
        registerReceiver(this.closeReceiver, new IntentFilter("com.daldato.lazyswipe.CLOSE_EMPTY"));
    }

    private void unregisterCloseReceiver() {
        if (this.closeReceiver != null) {
            unregisterReceiver(this.closeReceiver);
        }
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterCloseReceiver();
    }
}
