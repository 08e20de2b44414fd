/*
 * Main screen that hosts the boost fragment and a settings popup. onCreate finds the fragment,
 * wires the settings button and refreshes result-card ads with a page type chosen by the
 * "extra.from" extra. The settings button and the MENU key both go through showSettingsMenu, which
 * rebuilds the popup and shares it with the small listener classes through the optionsMenu field.
 * Back presses pass through an optional exit ad, then an exit-ad activity on the first press, then
 * a 2000 ms two-press window. The exit-ad activity's result can instead open a dialog for stopping
 * the clean.
 */
package com.norroro.memorybooster.main;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.daldato.lazyswipe.SwipeManager;
import com.daldato.outerads.OuterAdManager;
import com.daldato.outerads.ad.exit.ExitAdActivity;
import com.duapps.resultcard.PageType;
import com.duapps.resultcard.ui.ResultCardManager;
import com.duapps.search.internal.engine.FloatSearchHelper;
import com.fenvevo.emergency.EmergencyManager;
import com.norroro.memorybooster.MemoryBoosterApp;
import com.norroro.memorybooster.base.SingleInstanceActivity;
import com.norroro.memorybooster.common.ToastHelper;
import com.norroro.memorybooster.main.view.CancelDialog;
import com.norroro.memorybooster.util.AppSessionManager;
import com.norroro.memorybooster.util.StatsReporter;
import com.norroro.memorybooster.view.quickaction.OptionsMenu;
import com.norroro.memorybooster.view.quickaction.OptionsMenuItem;
import com.tools.clean.memorybooster.R;

/**
 * 主界面
 */
public class MainActivity extends SingleInstanceActivity {

    /**
     * Set by initViews; SettingsClickListener also reads it as the popup anchor.
     */
    View settingsButton;
    /**
     * Replaced on every accepted showSettingsMenu call; menu item listeners read it to dismiss the
     * popup, and it stays null until the menu is first shown.
     */
    OptionsMenu optionsMenu = null;
    /**
     * Time of the last accepted menu open in ms; -1 makes the first open always pass the 350 ms
     * check.
     */
    private long lastMenuClickTime = -1;
    /**
     * Only a cache of optionsMenu.isShowing(), recomputed right before each use.
     */
    private boolean menuShowing = false;
    public Fragment currentFragment;
    /**
     * Found by id in onCreate; StopDialogStopListener also reads it.
     */
    BoostMainFragment mainFragment = null;

    /**
     * Set true by the first back press, and by the exit-ad activity returning result 2; nothing
     * here sets it back to false.
     */
    private boolean backPressedOnce = false;
    /**
     * The first back press sets backPressedOnce but leaves this at -1, so the next press always
     * takes the toast branch; only a press within 2000 ms of that toast, or of an exit-ad result
     * 2, finishes.
     */
    private long lastBackPressTime = -1;
    /**
     * Built once on the first showStopDialog and then reused; both dialog listeners read it.
     */
    CancelDialog stopDialog;

    /**
     * True only when the launch intent carried "extra.from" equal to "from_notify".
     */
    boolean fromNotify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mainFragment = (BoostMainFragment) getFragmentManager().findFragmentById(R.id.fg_main);
        currentFragment = mainFragment;

        initViews();

        Intent intent = getIntent();
        String fromStr = intent.getStringExtra("extra.from");

        // The null check guards the equals call; any other or missing value selects
        // PageType.OUTER_FUNC.
        if (fromStr != null && fromStr.equals("from_notify")) {
            ResultCardManager.refreshAds(getApplicationContext(),PageType.OUTER_SCENE);
            fromNotify = true;
        }else {
            ResultCardManager.refreshAds(getApplicationContext(),PageType.OUTER_FUNC);
            fromNotify = false;
        }

        OuterAdManager.getInstance().refresh();
    }

    /**
     * 获取设置按钮
     */
    public View getSettingsButton() {
        return settingsButton;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells AppSessionManager the main screen is gone; this runs after super.onDestroy.
        AppSessionManager.getInstance().onMainDestroy();
    }

    private void initViews(){
        settingsButton =  findViewById(R.id.settings);
        settingsButton.setOnClickListener(new SettingsClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            menuShowing = optionsMenu != null && optionsMenu.isShowing();
            if (menuShowing && optionsMenu != null) {
                optionsMenu.dismiss();
            } else {
                if (settingsButton != null) {
                    // MENU is consumed (returns true) even when no popup opens, e.g. when another
                    // fragment is current or the button is missing.
                    if(currentFragment == mainFragment){
                        showSettingsMenu(settingsButton);
                    }
                }
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * Lets the trigger exit ad be tried at most once per activity instance, even when showExitAd
     * returns false, because it is set before the show attempt.
     */
    boolean exitAdShown;
    @Override
    public void onBackPressed() {
        // When the fragment reports its trigger opened, an exit ad is prepared; if it is shown, it
        // consumes this press entirely.
        if (!exitAdShown && mainFragment != null && mainFragment.isTriggerOpened()) {
            OuterAdManager.getInstance().prepareExitAd();
            exitAdShown = true;
            if (OuterAdManager.getInstance().showExitAd(this)) {
                return;
            }
        }

        long currentPressTime = System.currentTimeMillis();

        if (backPressedOnce) {
            // Example: a toast at t=10000 and a press at 11500 differ by 1500 < 2000, so the
            // activity finishes; a press at 12500 instead restarts the window with a toast and a
            // stats event.
            if (currentPressTime - lastBackPressTime < 2000) {
                finish();
            } else {
                //记录第二次点击退出的日志  id：easf6
                StatsReporter.getInstance(MemoryBoosterApp.getInstance()).reportEvent("eaac", "easf6", 1);
                lastBackPressTime = currentPressTime;
                ToastHelper.makeToastFromResource(this, R.string.toast_press_backbtn_tip, Toast.LENGTH_SHORT).show();
            }
        } else {
            // only first time show exit ad
            Intent exitAdIntent = new Intent(this, ExitAdActivity.class);
            // Request code 0 matches onActivityResult, where only result code 2 from this activity
            // is acted on.
            startActivityForResult(exitAdIntent, 0);
            backPressedOnce = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // With result 2, a cleaning fragment leads to the stop dialog; otherwise the two-press
        // window starts now, so pressing back within 2000 ms exits.
        if (requestCode == 0 && resultCode == 2) {
            if (mainFragment.isCleaning()) {
                showStopDialog();
            } else {
                // arm the two-press exit so a quick second press exits the activity
                backPressedOnce = true;
                lastBackPressTime = System.currentTimeMillis();
                ToastHelper.makeToastFromResource(this, R.string.toast_press_backbtn_tip, Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The new-tip badge follows EmergencyManager's ready state on every resume; INVISIBLE
        // keeps its layout space.
        View newTipView = findViewById(R.id.new_tip);
        if(EmergencyManager.getInstance().isUpdateReady()){
            newTipView.setVisibility(View.VISIBLE);
        }else{
            newTipView.setVisibility(View.INVISIBLE);
        }

        //记录日志
        StatsReporter.getInstance(getApplicationContext()).reportUi(1);
    }

    /**
     * 展示设置菜单
     */
    protected void showSettingsMenu(View btn){
        // The stats event is sent on every call, including calls that the check below rejects.
        StatsReporter.getInstance(MemoryBoosterApp.getInstance()).reportEvent("main_setting", "slef_cl", 1);
        long now = System.currentTimeMillis();
        menuShowing = optionsMenu != null && optionsMenu.isShowing();
        // A call within 350 ms of the last accepted one, or while the popup is showing, returns at
        // once; e.g. calls at 1000 and 1200 ms open the popup only once.
        if (now - lastMenuClickTime < 350 || menuShowing) {
            return;
        }
        lastMenuClickTime = now;


        // A new popup is built on each accepted call, so its entries reflect the current
        // availability checks.
        optionsMenu = new OptionsMenu(btn);

        // Entries are added in display order; lock screen, ignore list, language and about are
        // always present, while float search, lazy swipe and emergency depend on runtime checks.
        OptionsMenuItem lockScreenMenuItem = new OptionsMenuItem();
        lockScreenMenuItem.setTitle(getString(R.string.lock_screen_switch));
        lockScreenMenuItem.setOnClickListener(new ChargingSettingsClickListener(this));
        optionsMenu.addAction(lockScreenMenuItem);

        //float search setting
        if (FloatSearchHelper.isAvailable(this)) {
            OptionsMenuItem floatSearchMenuItem = new OptionsMenuItem();
            floatSearchMenuItem.setTitle(getString(R.string.float_search_setting));
            floatSearchMenuItem.setOnClickListener(new FloatSearchClickListener(this));
            optionsMenu.addAction(floatSearchMenuItem);
        }

        //lazy swipe setting
        if (SwipeManager.getInstance().isSupported()) {
            OptionsMenuItem lazySwipeMenuItem = new OptionsMenuItem();
            lazySwipeMenuItem.setTitle(getString(R.string.du_swipe));
            lazySwipeMenuItem.setOnClickListener(new LazySwipeClickListener(this));
            optionsMenu.addAction(lazySwipeMenuItem);
        }

        OptionsMenuItem ignoreListMenuItem = new OptionsMenuItem();
        ignoreListMenuItem.setTitle(getString(R.string.antivirus_ignore_list));
        ignoreListMenuItem.setOnClickListener(new IgnoreListClickListener(this));
        optionsMenu.addAction(ignoreListMenuItem);

        //language
        OptionsMenuItem languageMenuItem = new OptionsMenuItem();
        languageMenuItem.setTitle(getString(R.string.languagesetting_title));
        languageMenuItem.setOnClickListener(new LanguageClickListener(this));
        optionsMenu.addAction(languageMenuItem);

        //emergency
        if(EmergencyManager.getInstance().isUpdateReady()){
            // EmergencyManager is told each time the popup is built with the emergency entry.
            EmergencyManager.getInstance().reportSettingShown();
            OptionsMenuItem emergnecyUpdateItem = new OptionsMenuItem();
            emergnecyUpdateItem.setTitle(getString(R.string.emergency_update));
            emergnecyUpdateItem.setOnClickListener(new EmergencyUpdateClickListener(this));
            emergnecyUpdateItem.setNewTip(true);
            optionsMenu.addAction(emergnecyUpdateItem);
        }

        OptionsMenuItem about = new OptionsMenuItem();
        about.setTitle(getString(R.string.about_title));
        about.setOnClickListener(new AboutClickListener(this));
        optionsMenu.addAction(about);

        optionsMenu.show();
    }

    /**
     * Does nothing when the stop dialog was never created.
     */
    public void dismissStopDialog() {
        if (stopDialog != null) {
            stopDialog.dismiss();
        }
    }

    /**
     * 显示停止 清理的提示框
     */
    private void showStopDialog() {
        // Button listeners are attached only on first creation; title, message and centre gravity
        // are applied again before every show.
        if (stopDialog == null) {
            //记录UI的显示
            StatsReporter.getInstance(MemoryBoosterApp.getInstance()).reportEvent("main_home", "stop_dialog_show", 1);

            stopDialog = new CancelDialog(this);
            stopDialog.setCancelButton(R.string.booster_cancel_dialog_cancel, new StopDialogStopListener(this));
            stopDialog.setOkButton(R.string.booster_cancel_dialog_continue, new StopDialogContinueListener(this));
        }
        stopDialog.setTitle(R.string.booster_cancel_dialog_title);
        stopDialog.setMessage(getString(R.string.booster_cancel_dialog_content));
        stopDialog.getWindow().setGravity(Gravity.CENTER);
        stopDialog.show();
    }

}
