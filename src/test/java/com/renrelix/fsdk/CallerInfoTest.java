package com.renrelix.fsdk;

import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.norroro.memorybooster.MemoryBoosterApp;
import com.duapps.resultcard.ui.ResultPageTest;
import com.renrelix.fsdk.ad.RenreLixADService;
import com.renrelix.fsdk.ad.dialog.CommonActivityDialog;
import com.renrelix.fsdk.ad.ui.BaseCallCardActivity;
import com.renrelix.fsdk.ad.ui.SettingActivity;
import com.renrelix.fsdk.callmonitor.component.CallMonitorService;
import com.renrelix.fsdk.callmonitor.net.ConfigLoader;
import com.renrelix.fsdk.callmonitor.net.NumberLookup;
import com.renrelix.fsdk.callmonitor.support.CallTypeHelper;
import com.renrelix.fsdk.callmonitor.model.PhoneNumberInfo;
import com.renrelix.fsdk.callmonitor.support.DeviceInfo;
import com.renrelix.fsdk.callmonitor.support.DurationFormatter;
import com.renrelix.fsdk.callmonitor.support.MessageDispatcher;
import com.renrelix.fsdk.callmonitor.support.HashUtil;
import com.renrelix.fsdk.callmonitor.support.SdkConfig;
import com.renrelix.fsdk.callmonitor.support.SdkStateManager;
import com.renrelix.fsdk.init.UserConsent;
import com.renrelix.fsdk.provider.NumberInfoStore;
import com.renrelix.fsdk.provider.SettingsStore;
import com.tools.clean.memorybooster.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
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
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.ads.AdInventory;
import standin.fsdk.CallerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The caller-information SDK as MemoryBoosterApp starts it, with its servers' stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CallerInfoTest {
    static final String KNOWN = "+12025550123";
    static final String SPAM = "+12025550143"; // in the shipped spam filter
    static final String NO_NAME = "+12025550177"; // the server knows its carrier only
    static final String UNKNOWN = "+12025550199"; // neither the server nor the spam filter knows it

    /** One server for the class: work a test leaves on the SDK's threads still finds it. */
    private static CallerServer server;

    private Application app;
    private ServiceController<CallMonitorService> monitor;

    @Before
    public void setUp() throws Exception {
        app = MemoryBoosterApp.getInstance();
        if (server == null) {
            Map<String, JSONObject> numbers = new HashMap<String, JSONObject>();
            numbers.put(KNOWN, new JSONObject().put("title", "Pizza Palace").put("tag", "Food").put("type", 2)
                    .put("loc", "Washington").put("carrier", "Acme Mobile").put("e164", KNOWN));
            numbers.put(NO_NAME, new JSONObject().put("carrier", "Acme Mobile").put("e164", NO_NAME));
            String key = HashUtil.hash(MemoryBoosterApp.CALLER_SID + DeviceInfo.getKeySalt() + DeviceInfo.getKeySeed());
            server = CallerServer.start(numbers, key);
            System.setProperty(NumberLookup.SERVER_PROPERTY, server.getAddress());
            System.setProperty(ConfigLoader.SERVER_PROPERTY, server.getAddress());
        }
        // the cards' ad networks have ads (the ad SDK keeps its channels between tests), enough for
        // the other parts' ads that load at the same time
        JSONArray ads = new JSONArray();
        for (int i = 0; i < 20; i++) {
            ads.put(new JSONObject().put("title", "Caller ad").put("body", "Caller ad body").put("cta", "Install")
                    .put("url", "http://www.example.com/caller"));
        }
        AdInventory.set(app, "mopub", ads);
        AdInventory.set(app, "admob", ads);
        server.setConfig(new JSONObject().put("adCount", 2).put("cardType", "B").put("privacyPolicy", 3)
                .put("categoryCount", new JSONObject().put("spam", 1).put("strange", 1).put("unknown", 1)));
    }

    @After
    public void tearDown() throws Exception {
        // Work the test left on the SDK's threads finishes before the next test's app starts.
        drainSdkThreads();
        if (monitor != null) {
            monitor.destroy();
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        server = null;
        System.clearProperty(NumberLookup.SERVER_PROPERTY);
        System.clearProperty(ConfigLoader.SERVER_PROPERTY);
    }

    /** Waits for what is queued on the SDK's worker thread, then on its call-event thread. */
    private static void drainSdkThreads() throws Exception {
        CountDownLatch worker = new CountDownLatch(1);
        CallTypeHelper.execute(worker::countDown);
        worker.await(20, TimeUnit.SECONDS);
        CountDownLatch events = new CountDownLatch(1);
        MessageDispatcher.getInstance().workerThread.getThreadHandler().post(events::countDown);
        events.await(20, TimeUnit.SECONDS);
    }

    /** Runs each service the app asked to start (Robolectric only records the requests). */
    private void runStartedServices() {
        List<Intent> started = new ArrayList<Intent>();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            started.add(intent);
        }
        for (Intent each : started) {
            String name = each.getComponent().getClassName();
            if (name.equals(CallMonitorService.class.getName())) {
                if (monitor == null) {
                    monitor = Robolectric.buildService(CallMonitorService.class, each).create();
                }
                monitor.get().onStartCommand(each, 0, 1);
            } else if (name.equals(RenreLixADService.class.getName())) {
                Service service = Robolectric.buildService(RenreLixADService.class, each).create().get();
                service.onStartCommand(each, 0, 1);
            }
        }
    }

    private static void waitFor(Check check) throws Exception {
        for (int i = 0; i < 2000 && !check.done(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    interface Check {
        boolean done() throws Exception;
    }

    /**
     * The SDK's start: the services the app started run, and the config arrives. The config comes
     * first, and the phone state listener's first report is handled before the test's calls:
     * Robolectric hands a new listener the idle state at once, while a phone does so later, after
     * the service's start-up window that drops it.
     */
    private void startSdk() throws Exception {
        List<Intent> monitorStarts = new ArrayList<Intent>();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(RenreLixADService.class.getName())) {
                Robolectric.buildService(RenreLixADService.class, intent).create().get().onStartCommand(intent, 0, 1);
            } else {
                monitorStarts.add(intent);
            }
        }
        // policy_num is the last value the config stores
        waitFor(() -> SettingsStore.contains("policy_num"));
        assertTrue("config from the server", SdkConfig.isAdDevConfigEnabled());
        for (Intent start : monitorStarts) {
            app.startService(start);
        }
        runStartedServices();
        drainSdkThreads();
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

    @Test
    public void aNumberInTheSpamFileIsFlagged() throws Exception {
        startSdk();
        ring(SPAM);
        String spam = app.getString(StringIds.du_caller_call_spam);
        waitFor(() -> spam.equals(inCallTitle()));
        assertEquals(spam, inCallTitle());
        hangUp(SPAM);
    }

    @Test
    public void switchingTheSdkOffStopsCallHandling() throws Exception {
        startSdk();
        SdkStateManager.getInstance().setSdkDisabled(true);
        assertFalse(SdkConfig.getFloatViewSwitch());
        ring(KNOWN);
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertNull(inCallTitle());
        hangUp(KNOWN);
    }

    @Test
    public void theConfigBroadcastFetchesTheNewConfig() throws Exception {
        startSdk();
        assertEquals("B", SdkConfig.getAdType());
        assertEquals(2, SettingsStore.getInt("adTotal", 0));
        server.setConfig(new JSONObject().put("adCount", 5).put("cardType", "A").put("privacyPolicy", 3));
        deliver(new Intent("com.renrelix.fsdk.config"));
        waitFor(() -> "A".equals(SdkConfig.getAdType()));
        assertEquals("A", SdkConfig.getAdType());
        assertEquals(5, SettingsStore.getInt("adTotal", 0));
    }

    /** All the texts under the view. */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(texts(group.getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The row a label stands in. */
    private View row(android.app.Activity activity, int label) {
        return (View) ResultPageTest.findText(activity.getWindow().getDecorView(), app.getString(label)).getParent();
    }

    /** The switch of the settings row with the label. */
    private View switchOf(android.app.Activity activity, int label) {
        return ((ViewGroup) row(activity, label)).getChildAt(1);
    }

    private Intent waitForCard() throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull("a card was started", found[0]);
        return found[0];
    }

    @Test
    public void afterTheCallTheCardShowsTheCallerAndThePrivacyCard() throws Exception {
        startSdk();
        ring(KNOWN);
        waitFor(() -> "Pizza Palace".equals(inCallTitle()));
        hangUp(KNOWN);
        Intent card = waitForCard();
        BaseCallCardActivity activity = Robolectric.buildActivity(BaseCallCardActivity.class, card).setup().get();
        String shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains(KNOWN) && shown.contains("Food") && shown.contains("Washington"));
        assertTrue(shown, shown.contains(app.getString(StringIds.policy_content, SdkConfig.getAppLabel())));
        activity.findViewById(ViewIds.ok_btn).performClick();
        assertTrue(SdkConfig.isSdkPolicyAccepted());
    }

    private void answerAndHangUp(String number) throws Exception {
        ring(number);
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        intent.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_OFFHOOK);
        deliver(intent);
        hangUp(number);
    }

    @Test
    public void theCardShowsAnAdAndCountsIt() throws Exception {
        startSdk();
        ring(KNOWN);
        hangUp(KNOWN);
        BaseCallCardActivity activity = Robolectric.buildActivity(BaseCallCardActivity.class, waitForCard()).setup().get();
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("Caller ad"));
        assertTrue(texts(activity.getWindow().getDecorView()).contains("Caller ad"));
        // scene 6 (a known caller who rang) counts in the identify group
        assertEquals(1, SettingsStore.getInt(SdkConfig.getStrangeCountKey(), 0));
    }

    @Test
    public void reportingSpamFromTheCardStoresTheTypeAndSendsTheReport() throws Exception {
        startSdk();
        answerAndHangUp(SPAM);
        BaseCallCardActivity activity = Robolectric.buildActivity(BaseCallCardActivity.class, waitForCard()).setup().get();
        activity.findViewById(ViewIds.du_caller_btn_spam).performClick();
        waitFor(() -> NumberInfoStore.getNumberType(SPAM) == 14 && reported(SPAM, 14));
        assertEquals(14, NumberInfoStore.getNumberType(SPAM));
        assertTrue(reported(SPAM, 14));
    }

    @Test
    public void theTagCardOfANamelessNumberOpensMoreTagsAndReportsThePickedOne() throws Exception {
        startSdk();
        SdkConfig.getInstance().setSdkPolicyAccepted();
        answerAndHangUp(NO_NAME);
        BaseCallCardActivity activity = Robolectric.buildActivity(BaseCallCardActivity.class, waitForCard()).setup().get();
        ResultPageTest.findText(activity.getWindow().getDecorView(), app.getString(StringIds.du_caller_others)).performClick();
        // the first quick tag now stands for Education
        ResultPageTest.findText(activity.getWindow().getDecorView(), app.getString(StringIds.du_caller_tag_education)).performClick();
        waitFor(() -> NumberInfoStore.getNumberType(NO_NAME) == 10 && reported(NO_NAME, 10));
        assertEquals(10, NumberInfoStore.getNumberType(NO_NAME));
        assertTrue(reported(NO_NAME, 10));
    }

    private static boolean reported(String number, int type) {
        for (Map<String, String> report : server.getReports()) {
            if (number.equals(report.get("number")) && String.valueOf(type).equals(report.get("type"))) {
                return true;
            }
        }
        return false;
    }

    private void confirmDialog() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonActivityDialog.class.getName(), dialog.getComponent().getClassName());
        CommonActivityDialog activity = Robolectric.buildActivity(CommonActivityDialog.class, dialog).setup().get();
        activity.findViewById(ViewIds.ok).performClick();
    }

    @Test
    public void settingsAskBeforeTurningOffAndAllOffDisablesTheSdk() throws Exception {
        startSdk();
        org.robolectric.android.controller.ActivityController<SettingActivity> settings =
                Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity activity = settings.get();
        android.widget.ImageView spam = (android.widget.ImageView) switchOf(activity, R.string.du_caller_setting_spam);
        Object on = spam.getDrawable().getCurrent();
        spam.performClick();
        assertTrue("asks first", SdkConfig.getSpamSwitch());
        confirmDialog();
        assertFalse(SdkConfig.getSpamSwitch());
        assertNotEquals("off looks other than on", on, spam.getDrawable().getCurrent());
        switchOf(activity, R.string.du_caller_setting_identify).performClick();
        confirmDialog();
        switchOf(activity, R.string.du_caller_setting_float_view).performClick();
        switchOf(activity, StringIds.unknown_numbers).performClick();
        assertFalse(SdkConfig.isSdkDisabled());
        settings.pause().stop().destroy();
        assertTrue(SdkConfig.isSdkDisabled());
    }

    @Test
    public void theCardOfAnUnknownNumberOffersToAddTheContact() throws Exception {
        startSdk();
        ring(UNKNOWN);
        hangUp(UNKNOWN);
        BaseCallCardActivity activity = Robolectric.buildActivity(BaseCallCardActivity.class, waitForCard()).setup().get();
        activity.findViewById(ViewIds.du_caller_btn).performClick();
        Intent add = shadowOf(app).getNextStartedActivity();
        assertEquals(ContactsContract.Intents.Insert.ACTION, add.getAction());
        assertEquals(UNKNOWN, add.getStringExtra(ContactsContract.Intents.Insert.PHONE));
    }

    @Test
    public void theCardMenuReportsTheNumberAndOpensTheSettings() throws Exception {
        startSdk();
        ring(UNKNOWN);
        hangUp(UNKNOWN);
        BaseCallCardActivity activity = Robolectric.buildActivity(BaseCallCardActivity.class, waitForCard()).setup().get();
        activity.findViewById(ViewIds.more_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row(activity, StringIds.report_tips).performClick();
        assertTrue("no more cards for the number", SdkConfig.isSceneShown(UNKNOWN));
        activity.findViewById(ViewIds.more_iv).performClick(); // the menu closed after the report
        shadowOf(Looper.getMainLooper()).idle();
        row(activity, R.string.du_caller_menu_settings).performClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
    }

    @Test
    public void aGuideCardShowsWhileTheUserHasNotAcceptedAndStartAccepts() throws Exception {
        startSdk();
        SettingsStore.putBoolean("user_guide", true); // the host asks for the guide cards
        ring(KNOWN);
        hangUp(KNOWN);
        BaseCallCardActivity activity = Robolectric.buildActivity(BaseCallCardActivity.class, waitForCard()).setup().get();
        String shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Food"));
        assertFalse(UserConsent.isUserAccepted());
        row(activity, StringIds.guide_identify_btn_text).performClick();
        assertTrue(UserConsent.isUserAccepted());
    }

    @Test
    public void theInfoCardOfAnIdentifiedCallerShowsTheCallTimeAndTheTip() throws Exception {
        startSdk();
        PhoneNumberInfo info = new PhoneNumberInfo();
        info.number = KNOWN;
        info.name = "Pizza Palace";
        info.type = 2;
        info.forceShow = true;
        long ringTime = System.currentTimeMillis();
        // scene 4: an outgoing call to a known number
        BaseCallCardActivity.startCallCard(app, info, "num_ca", 0, 4, false, 30000L, ringTime, true);
        BaseCallCardActivity activity = Robolectric.buildActivity(BaseCallCardActivity.class, waitForCard()).setup().get();
        String shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains(DurationFormatter.format(ringTime) + "  " + app.getString(StringIds.du_caller_identity_tips)));
    }

    @Test
    public void theCardAfterAGuideShowsTheNextCallersNumberWhenItsLookupFails() throws Exception {
        startSdk();
        SettingsStore.putBoolean("user_guide", true);
        ring(KNOWN);
        hangUp(KNOWN);
        BaseCallCardActivity guide = Robolectric.buildActivity(BaseCallCardActivity.class, waitForCard()).setup().get();
        row(guide, StringIds.guide_identify_btn_text).performClick();
        assertTrue(UserConsent.isUserAccepted());
        drainSdkThreads();
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        // the lookup server cannot be reached for the next call
        System.setProperty(NumberLookup.SERVER_PROPERTY, "http://127.0.0.1:1");
        Intent card;
        try {
            ring(UNKNOWN);
            hangUp(UNKNOWN);
            card = waitForCard();
        } finally {
            System.setProperty(NumberLookup.SERVER_PROPERTY, server.getAddress());
        }
        BaseCallCardActivity activity = Robolectric.buildActivity(BaseCallCardActivity.class, card).setup().get();
        String shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains(UNKNOWN));
        assertFalse(shown, shown.contains("Pizza Palace") || shown.contains(KNOWN));
    }

    @Test
    public void theWindowOfANewOutgoingCallHidesAfterSixSeconds() throws Exception {
        startSdk();
        Intent outgoing = new Intent(Intent.ACTION_NEW_OUTGOING_CALL);
        outgoing.putExtra(Intent.EXTRA_PHONE_NUMBER, KNOWN);
        deliver(outgoing);
        waitFor(() -> "Pizza Palace".equals(inCallTitle()));
        assertEquals("Pizza Palace", inCallTitle());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(inCallTitle());
        hangUp(KNOWN);
    }
}
