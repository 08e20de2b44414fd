package com.dl.shell.reflux.silentdownload;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.daldato.datapipe.client.DataPipe;
import com.dl.shell.reflux.RefluxPrefs;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The silent download as MemoryBoosterApp starts it: the apps listed by DataPipe's "reflux" config, on Wi-Fi. */
@RunWith(RobolectricTestRunner.class)
public class SilentDownloadTest {
    private Application app;
    private HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<String>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            byte[] body = new byte[30000];
            for (int i = 0; i < body.length; i++) {
                body[i] = (byte) (i + exchange.getRequestURI().getPath().length());
            }
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private void network(int type) {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private void list() throws Exception {
        DataPipe.setContent(SilentDownloadEngine.CATEGORY, "{\"scenes\":{\"scene_createshortcut\":true},\"apps\":["
                + "{\"pkg\":\"com.example.silent.a\",\"url\":\"" + url("/a.apk") + "\",\"icon\":\"" + url("/a.png") + "\"},"
                + "{\"pkg\":\"com.example.silent.b\",\"url\":\"" + url("/b.apk") + "\"}]}");
    }

    @Test
    public void onWifiTheListedApksAreDownloadedOneAfterTheOtherWithTheirShortcuts() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        list();
        File stale = new File(RefluxApkPathResolver.getPackageDir("com.example.silent.a"), "old.apk");
        stale.getParentFile().mkdirs();
        assertTrue(stale.createNewFile());

        SilentDownloadManager.getInstance(app).startDownloads();
        File a = new File(RefluxApkPathResolver.getApkPath("com.example.silent.a", url("/a.apk")));
        File b = new File(RefluxApkPathResolver.getApkPath("com.example.silent.b", url("/b.apk")));
        for (int i = 0; i < 500 && !(b.isFile() && RefluxPrefs.getShortcutNum(app) == 2); i++) {
            Thread.sleep(10);
        }
        assertEquals(30000, a.length());
        assertEquals(30000, b.length());
        assertFalse(stale.exists());
        assertTrue(requests.toString(), requests.contains("/a.png"));
        assertTrue(requests.indexOf("/a.apk") < requests.indexOf("/b.apk"));
        assertEquals(2, RefluxPrefs.getShortcutNum(app));
        int shortcuts = 0;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            shortcuts += "com.android.launcher.action.INSTALL_SHORTCUT".equals(intent.getAction()) ? 1 : 0;
        }
        assertEquals(2, shortcuts);
    }

    @Test
    public void offWifiNothingIsDownloaded() throws Exception {
        network(ConnectivityManager.TYPE_MOBILE);
        list();
        SilentDownloadManager.getInstance(app).startDownloads();
        Thread.sleep(300);
        assertTrue(requests.toString(), requests.isEmpty());
    }
}
