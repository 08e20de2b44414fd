/*
 * Hosts the scene dialogs. It reads the scene name from the launching intent, creates the fragment
 * registered for it and places it in the dialog container, replacing any earlier fragment when a
 * new intent arrives. It also keeps a HomeKeyReceiver registered for its lifetime, so pressing
 * home finishes it.
 */
package com.dl.shell.scenerydispatcher.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.dl.shell.scenerydispatcher.R;
import com.dl.shell.scenerydispatcher.log.SceneLog;

import java.util.LinkedHashMap;
import java.util.Map;

public class ShellDialogActivity extends FragmentActivity {
    public static final boolean debugEnabled = SceneLog.isDebug();
    private static String sceneryName = null;
    /**
     * A static map filled by every constructor call. Repeated puts with the same keys overwrite
     * existing entries, so the map never grows, and LinkedHashMap keeps insertion order.
     */
    private static final Map<String, Class<? extends SceneryDialogFragment>> fragmentRegistry =
            new LinkedHashMap<>();
    
    private HomeKeyReceiver closeReceiver;
    
    // Maps each scenery name to the fragment that presents it
    public ShellDialogActivity() {
        // Runs on each instance creation, before onCreate, so the registry is filled before the
        // first showScene.
        fragmentRegistry.put("scenery_battery_sharpdec", BatterySharpDecFragment.class);
        fragmentRegistry.put("scenery_uninstall", UninstallSceneFragment.class);
        fragmentRegistry.put("scenery_memoryusage", MemoryFragment.class);
        fragmentRegistry.put("scenery_phonetemperture", PhoneTempFragment.class);
        fragmentRegistry.put("scenery_flashlight", FlashlightFragment.class);
        fragmentRegistry.put("scenery_install", InstallFragment.class);
        fragmentRegistry.put("scenery_netsafe", NetsafeFragment.class);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shell_dialogactivity);
        final Intent intent = getIntent();
        sceneryName = intent.getStringExtra("scenery_extra_name");
        
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        closeReceiver = new HomeKeyReceiver(this);
        // Registered here and unregistered in onDestroy. The receiver holds the activity only
        // weakly.
        registerReceiver(closeReceiver, filter);
        
        showScene(intent);
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent runs first so that getIntent returns the new intent, both for showScene and
        // for any later caller.
        setIntent(intent);
        showScene(getIntent());
    }
    
    private static SceneryDialogFragment createFragment(String tag) {
        SceneryDialogFragment fragment = null;
        // An unknown tag yields null. Reflection needs an accessible no-argument constructor; if
        // instantiation fails, the stack trace is printed and null is returned, which showScene
        // treats as nothing to show.
        Class<? extends SceneryDialogFragment> fragmentClazz = fragmentRegistry.get(tag);
        if (fragmentClazz != null) {
            try {
                fragment = fragmentClazz.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
                fragment = null;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                fragment = null;
            }
        }
        
        return fragment;
    }
    
    public boolean showScene(Intent intent) {
        boolean res = false;
        if (intent == null) {
            return res;
        }
        
        String sceneKey = intent.getStringExtra("scenery_extra_name");
        // No fragment is added while the activity is finishing or when there is no scene name, and
        // the result stays false.
        if (isFinishing() || TextUtils.isEmpty(sceneKey)) {
            return res;
        }
        
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        
        SceneryDialogFragment fragment = createFragment(sceneKey);
        
        if (fragment != null) {
            res = true;
            fragment.setIntent(intent);
            // replace removes whatever fragment held the container, so a new intent swaps scenes
            // instead of stacking them. commit only schedules the change, so the fragment's view
            // is built later.
            transaction.replace(R.id.dialog_container, fragment);
            transaction.commit();
        }
        
        return res;
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        if (closeReceiver != null) {
            unregisterReceiver(closeReceiver);
            closeReceiver = null;
        }
    }
}
