package com.renrelix.fsdk;

import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.norroro.memorybooster.MemoryBoosterApp;
import com.renrelix.fsdk.ad.RenreLixADService;
import com.renrelix.fsdk.callmonitor.component.CallMonitorService;
import com.renrelix.fsdk.callmonitor.net.ConfigLoader;
import com.renrelix.fsdk.callmonitor.net.NumberLookup;
import com.renrelix.fsdk.callmonitor.support.DeviceInfo;
import com.renrelix.fsdk.callmonitor.support.HashUtil;
import com.renrelix.fsdk.callmonitor.support.SdkConfig;
import com.renrelix.fsdk.callmonitor.support.SdkStateManager;
import com.renrelix.fsdk.provider.SettingsStore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.fsdk.CallerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The caller-information SDK as MemoryBoosterApp starts it, with its servers' stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CallerInfoTest {
    static final String KNOWN = "+12025550123";
    static final String SPAM = "+12025550143"; // in the shipped spam filter

    private Application app;
    private CallerServer server;
    private ServiceController<CallMonitorService> monitor;

    @Before
    public void setUp() throws Exception {
        app = MemoryBoosterApp.getInstance();
        Map<String, JSONObject> numbers = new HashMap<String, JSONObject>();
        numbers.put(KNOWN, new JSONObject().put("title", "Pizza Palace").put("tag", "Food").put("type", 2)
                .put("loc", "Washington").put("carrier", "Acme Mobile").put("e164", KNOWN));
        String key = HashUtil.hash(MemoryBoosterApp.CALLER_SID + DeviceInfo.getKeySalt() + DeviceInfo.getKeySeed());
        server = CallerServer.start(numbers, key);
        server.setConfig(new JSONObject().put("adCount", 2).put("cardType", "B").put("privacyPolicy", 3)
                .put("categoryCount", new JSONObject().put("spam", 1).put("strange", 1).put("unknown", 1)));
        System.setProperty(NumberLookup.SERVER_PROPERTY, server.getAddress());
        System.setProperty(ConfigLoader.SERVER_PROPERTY, server.getAddress());
    }

    @After
    public void tearDown() {
        if (monitor != null) {
            monitor.destroy();
        }
        server.stop();
        System.clearProperty(NumberLookup.SERVER_PROPERTY);
        System.clearProperty(ConfigLoader.SERVER_PROPERTY);
    }

    /** Runs each service the app asked to start (Robolectric only records the requests). */
    private void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            if (name.equals(CallMonitorService.class.getName())) {
                if (monitor == null) {
                    monitor = Robolectric.buildService(CallMonitorService.class, intent).create();
                }
                monitor.get().onStartCommand(intent, 0, 1);
            } else if (name.equals(RenreLixADService.class.getName())) {
                Service service = Robolectric.buildService(RenreLixADService.class, intent).create().get();
                service.onStartCommand(intent, 0, 1);
            }
        }
    }

    private static void waitFor(Check check) throws Exception {
        for (int i = 0; i < 500 && !check.done(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    interface Check {
        boolean done() throws Exception;
    }

    /** The SDK's start: the services the app started run, and the config arrives. */
    private void startSdk() throws Exception {
        runStartedServices();
        waitFor(SdkConfig::isAdDevConfigEnabled);
        assertTrue("config from the server", SdkConfig.isAdDevConfigEnabled());
    }

    private void ring(String number) throws Exception {
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        intent.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING);
        intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        deliver(intent);
    }

    private void hangUp(String number) throws Exception {
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        intent.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE);
        intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        deliver(intent);
    }

    /** Hands the broadcast to each receiver that the manifest declares for it. */
    private void deliver(Intent intent) throws Exception {
        for (ResolveInfo info : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(info.activityInfo.name).newInstance();
            receiver.onReceive(app, intent);
        }
        shadowOf(Looper.getMainLooper()).idle();
        runStartedServices();
    }

    private List<View> windows() {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl shadow = Shadow.extract(wm);
        return new ArrayList<View>(shadow.getViews());
    }

    /** The text of the in-call window's title, or null when no window shows. */
    private String inCallTitle() {
        for (View view : windows()) {
            View title = view.findViewById(ViewIds.title_tv);
            View number = view.findViewById(ViewIds.number_tv);
            if (title instanceof TextView && number != null) {
                return ((TextView) title).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void ringingShowsTheCallerWindowAndTheLookupFillsTheName() throws Exception {
        startSdk();
        ring(KNOWN);
        waitFor(() -> "Pizza Palace".equals(inCallTitle()));
        assertEquals("Pizza Palace", inCallTitle());
        hangUp(KNOWN);
    }
}
