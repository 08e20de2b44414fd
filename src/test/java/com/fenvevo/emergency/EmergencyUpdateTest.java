package com.fenvevo.emergency;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.daldato.datapipe.client.DataPipe;
import com.fenvevo.emergency.download.DownloadManager;
import com.fenvevo.emergency.download.FilePaths2;
import com.fenvevo.emergency.download.StringPair;
import com.fenvevo.emergency.prefs.EmergencyPrefs;
import com.fenvevo.emergency.ui.EmergencyUpdateActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The emergency update as MemoryBoosterApp starts it: its config arrives through DataPipe's local setting. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyUpdateTest {
    private static final String CATEGORY = "emergency";
    private static final int NOTIFICATION_ID = 100165;

    private Application app;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        EmergencyPrefs.setLastShowEmNotificationTime(0); // the prefs outlive a test: no 6-hour wait from another one
    }

    @After
    public void withdrawUpdate() {
        // The manager is a singleton: leave it without an update, so the next app start registers nothing twice.
        configure("{\"replace\":false,\"content\":[]}");
    }

    private void configure(String json) {
        DataPipe.setContent(CATEGORY, json);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String config(String pkg, String url, boolean replace) {
        return "{\"pkg\":\"" + pkg + "\",\"url\":\"" + url + "\",\"replace\":" + replace
                + ",\"content\":[{\"en\":\"Get the new booster\"},{\"fr\":\"Installez le nouveau booster\"}]}";
    }

    @Test
    public void configFromDataPipeIsStoredAndShowsTheUpdateNotification() {
        String json = config("com.example.newbooster", "http://127.0.0.1:9/a.apk", true);
        configure(json);

        assertEquals(json, EmergencyPrefs.getContent());
        assertTrue(EmergencyPrefs.getUpdateFlag());
        assertEquals("com.example.newbooster", EmergencyManager.getData().getPackageName());
        assertTrue(EmergencyManager.getInstance().isUpdateReady());
        Notification notification = shadowOf(notifications).getNotification(NOTIFICATION_ID);
        assertNotNull(notification);
        assertEquals(DrawableIds.ic_emergency_ticker, notification.icon);

        configure(config("com.example.newbooster", "http://127.0.0.1:9/a.apk", false));
        assertNull(shadowOf(notifications).getNotification(NOTIFICATION_ID));
        assertFalse(EmergencyManager.getInstance().isUpdateReady());
    }

    @Test
    public void notificationOpensThePageWithTheTextOfTheLocale() {
        configure(config("com.example.newbooster", "http://127.0.0.1:9/b.apk", true));
        Notification notification = shadowOf(notifications).getNotification(NOTIFICATION_ID);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(1, open.getIntExtra("from", 0));

        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.FRANCE);
        try {
            EmergencyUpdateActivity page = Robolectric.buildActivity(EmergencyUpdateActivity.class, open).setup().get();
            assertEquals("Installez le nouveau booster", ((TextView) page.findViewById(ViewIds.update_information)).getText().toString());
            assertEquals("UPDATE NOW", ((TextView) page.findViewById(ViewIds.download_button)).getText().toString());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void updateNowDownloadsTheApkAndAsksToInstallIt() throws Exception {
        final byte[] apk = new byte[20000];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/booster.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/booster.apk";
            configure(config("com.example.newbooster", url, true));
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            EmergencyUpdateActivity page = Robolectric.buildActivity(EmergencyUpdateActivity.class).setup().get();
            CountDownLatch done = new CountDownLatch(1);
            DownloadManager.getInstance().addListener(url, info -> {
                if (info.status == 200) {
                    done.countDown();
                }
            });

            page.findViewById(ViewIds.download_button).performClick();
            assertTrue(done.await(10, TimeUnit.SECONDS));
            shadowOf(Looper.getMainLooper()).idle();

            File file = new File(FilePaths2.getCacheFilePath(url, null));
            assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
            Intent install = shadowOf(app).getNextStartedActivity();
            assertEquals(Uri.fromFile(file), install.getData());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals(app.getString(StringIds.download_complete),
                    ((TextView) page.findViewById(ViewIds.progress_info)).getText().toString());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void malformedConfigIsIgnoredAndAnInstalledPackageGetsNoNotification() {
        String installed = config("com.example.installed", "http://127.0.0.1:9/c.apk", true);
        shadowOf(app.getPackageManager()).installPackage(packageInfo("com.example.installed"));
        configure(installed);
        assertEquals(installed, EmergencyPrefs.getContent());
        assertFalse(EmergencyManager.getInstance().isUpdateReady());
        assertNull(shadowOf(notifications).getNotification(NOTIFICATION_ID));

        configure("{\"pkg\":\"com.example.newbooster\",");
        configure("{\"pkg\":\"com.example.newbooster\",\"replace\":true}");
        assertEquals(installed, EmergencyPrefs.getContent());
        assertEquals("com.example.installed", EmergencyManager.getData().getPackageName());
    }

    private static android.content.pm.PackageInfo packageInfo(String pkg) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        return info;
    }

    @Test
    public void aStringPairReadsBackFromJavaSerialization() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(StringPair.create("Range", "bytes=10-"));
        out.close();
        StringPair pair = (StringPair) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("Range", pair.first);
        assertEquals("bytes=10-", pair.second);
    }
}
