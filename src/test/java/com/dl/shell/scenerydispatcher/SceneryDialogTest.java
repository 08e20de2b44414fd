package com.dl.shell.scenerydispatcher;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldato.datapipe.client.DataPipe;
import com.daldato.dxservice.core.StatsClient;
import com.dl.shell.scenerydispatcher.log.SceneryPrefs;
import com.dl.shell.scenerydispatcher.ui.ShellDialogActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The scene dialogs as MemoryBoosterApp starts them: the dispatcher opens them, within the cloud config's limits. */
@RunWith(RobolectricTestRunner.class)
public class SceneryDialogTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(store);
    }

    private void configure(String json) {
        DataPipe.setContent(SceneryDispatcher.CATEGORY, json);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ShellDialogActivity open(Intent intent) {
        return Robolectric.buildActivity(ShellDialogActivity.class, intent).setup().get();
    }

    @Test
    public void anUninstallOpensItsDialogOnceAGap() {
        configure("{\"newuserprotecttime\":0,\"showgap\":3600000,\"scenes\":{\"scenery_uninstall\":{\"switch\":true}}}");
        shadowOf(app).clearNextStartedActivities();
        Intent removed = new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.gone"));
        app.sendBroadcast(removed);
        shadowOf(Looper.getMainLooper()).idle();

        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertEquals(ShellDialogActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals("scenery_uninstall", dialog.getStringExtra("scenery_extra_name"));
        assertEquals(app.getString(R.string.shell_dlsdk_pkgname_cleaner), dialog.getStringExtra("scenery_extra_recommend_package"));
        assertEquals(1, SceneryPrefs.getTotalShowCount(app));

        app.sendBroadcast(removed);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        ShellDialogActivity activity = open(dialog);
        assertEquals(app.getString(R.string.shell_dlsdk_battery_uninstall_content),
                ((TextView) activity.findViewById(R.id.dialog_content)).getText().toString());
        activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theMemoryDialogsButtonOpensTheStorePageAndStoresTheClick() {
        String pkg = app.getString(R.string.shell_dlsdk_pkgname_booster);
        Intent intent = new Intent(app, ShellDialogActivity.class).putExtra("scenery_extra_name", "scenery_memoryusage")
                .putExtra("scenery_extra_recommend_package", pkg).putExtra("scenery_extra_memorypercent", 91);
        ShellDialogActivity activity = open(intent);
        assertEquals("91%", ((TextView) activity.findViewById(R.id.image_header_textview)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.dialog_content)).getText().toString().contains("91%"));
        assertTrue(StatsClient.getInstance(app).getEvents().toString().contains("MemoryEntry"));

        activity.findViewById(R.id.jump_to_google_play).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("com.android.vending", store.getPackage());
        assertTrue(store.getDataString(), store.getDataString().contains("id=" + pkg + "&referrer=")
                && store.getDataString().contains("MemoryEntry"));
        assertEquals("MemoryEntry", SceneryPrefs.getClickEntry(app, pkg));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPartnersAdDataGivesTheTextsAndTheUrl() {
        configure("{\"addata\":[{\"pkg\":\"com.example.partner.flash\",\"content\":\"Brightest light\","
                + "\"button\":\"Try it\",\"url\":\"http://www.example.com/flash\"}]}");
        Intent intent = new Intent(app, ShellDialogActivity.class).putExtra("scenery_extra_name", "scenery_flashlight")
                .putExtra("scenery_extra_recommend_package", "com.example.partner.flash");
        ShellDialogActivity activity = open(intent);
        assertEquals("Brightest light", ((TextView) activity.findViewById(R.id.dialog_content)).getText().toString());
        assertEquals("Try it", ((TextView) activity.findViewById(R.id.install_btn_textview)).getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aNewSceneReplacesTheShownDialog() {
        Intent memory = new Intent(app, ShellDialogActivity.class).putExtra("scenery_extra_name", "scenery_memoryusage")
                .putExtra("scenery_extra_recommend_package", app.getString(R.string.shell_dlsdk_pkgname_booster))
                .putExtra("scenery_extra_memorypercent", 91);
        ActivityController<ShellDialogActivity> controller = Robolectric.buildActivity(ShellDialogActivity.class, memory).setup();
        controller.newIntent(new Intent(app, ShellDialogActivity.class).putExtra("scenery_extra_name", "scenery_uninstall")
                .putExtra("scenery_extra_recommend_package", app.getString(R.string.shell_dlsdk_pkgname_cleaner)));
        shadowOf(Looper.getMainLooper()).idle();
        ShellDialogActivity activity = controller.get();
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.dialog_container)).getChildCount());
        assertEquals(app.getString(R.string.shell_dlsdk_battery_uninstall_content),
                ((TextView) activity.findViewById(R.id.dialog_content)).getText().toString());
    }
}
