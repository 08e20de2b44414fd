package com.renrelix.fsdk.callmonitor.support;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.daldato.dxservice.core.StatsClient;
import com.renrelix.fsdk.DrawableIds;
import com.renrelix.fsdk.StringIds;
import com.renrelix.fsdk.callmonitor.model.PhoneNumberInfo;
import com.renrelix.fsdk.init.AppContext;

/**
 * What goes with a number type (1 service, 2 food, 3 hotel, 4 express, 5 transport, 6 health,
 * 7 travel, 10 education, 12 shopping, 13 scam, 14 spam, 15 spam-like) and a card scene (spam
 * 1, 2, 14; identify 3, 6, 15; unknown the rest); the contacts; the SDK's background work and
 * its events.
 */
public final class CallTypeHelper {
    public static final String STATS_KEY = "renrelix";

    private static Handler worker;

    /** Runs the task on the SDK's worker thread, which has a looper (the phone state listener needs one). */
    public static synchronized void execute(Runnable task) {
        if (worker == null) {
            HandlerThread thread = new HandlerThread("fsdk-worker");
            thread.start();
            worker = new Handler(thread.getLooper());
        }
        worker.post(task);
    }

    /** The SDK was started (its context is kept). */
    public static boolean isReady() {
        return AppContext.getContext() != null;
    }

    public static void recordEvent(String event) {
        Context context = AppContext.getContext();
        if (context != null) {
            StatsClient.getInstance(context).reportNumber(STATS_KEY, event, 1);
        }
    }

    public static void reportEvent(String event) {
        recordEvent(event);
    }

    // ---- scenes ----

    private static boolean isSpamScene(int scene) {
        return scene == 1 || scene == 2 || scene == 14;
    }

    private static boolean isIdentifyScene(int scene) {
        return scene == 3 || scene == 6 || scene == 15;
    }

    /** The configured number of ads a day for the scene's group. */
    public static String getSceneNumKey(int scene) {
        if (isSpamScene(scene)) {
            return SdkConfig.getSpamNumKey();
        }
        return isIdentifyScene(scene) ? SdkConfig.getStrangeNumKey() : SdkConfig.getUnknownNumKey();
    }

    /** The developer's override of getSceneNumKey. */
    public static String getDevSceneNumKey(int scene) {
        return "dev_" + getSceneNumKey(scene);
    }

    /** The count of ads shown today in the scene's group. */
    public static String getSceneShowCountKey(int scene) {
        if (isSpamScene(scene)) {
            return SdkConfig.getSpamCountKey();
        }
        return isIdentifyScene(scene) ? SdkConfig.getStrangeCountKey() : SdkConfig.getUnknownCountKey();
    }

    public static String getCountKey(int scene) {
        return getSceneShowCountKey(scene);
    }

    /** The settings switch of the scene's group. */
    public static String getSceneSwitchKey(int scene) {
        if (isSpamScene(scene)) {
            return "spam_switch";
        }
        return isIdentifyScene(scene) ? "identifi_switch" : "unknown_switch";
    }

    // ---- types ----

    public static int getIconRes(int type) {
        switch (type) {
            case 1: return DrawableIds.dc_icon_services;
            case 2: return DrawableIds.dc_icon_cafe;
            case 3: return DrawableIds.dc_icon_hotel;
            case 4: return DrawableIds.dc_icon_express;
            case 5: return DrawableIds.dc_icon_taxi;
            case 6: return DrawableIds.dc_icon_health;
            case 7: return DrawableIds.dc_icon_travel;
            case 10: return DrawableIds.dc_icon_education;
            case 12: return DrawableIds.dc_icon_shopping;
            case 13: return DrawableIds.dc_icon_scam;
            case 14: return DrawableIds.dc_icon_spam;
            case 15: return DrawableIds.dc_icon_telemarketing;
            default: return DrawableIds.dc_icon_unknow;
        }
    }

    public static int getIconResId(int type) {
        return getIconRes(type);
    }

    public static int getTypeIcon(int type) {
        return getIconRes(type);
    }

    public static int getTagRes(int type) {
        switch (type) {
            case 1: return StringIds.du_caller_tag_service;
            case 2: return StringIds.du_caller_tag_food;
            case 3: return StringIds.du_caller_tag_hotel;
            case 4: return StringIds.du_caller_tag_express;
            case 5: return StringIds.du_caller_tag_transport;
            case 6: return StringIds.du_caller_tag_health;
            case 7: return StringIds.du_caller_tag_travel;
            case 10: return StringIds.du_caller_tag_education;
            case 12: return StringIds.du_caller_tag_shopping;
            case 13: return StringIds.du_caller_tag_scam;
            case 14: return StringIds.du_caller_tag_spam;
            case 15: return StringIds.du_caller_tag_spamlike;
            default: return StringIds.du_caller_others;
        }
    }

    public static int getTitleResId(int type) {
        return getTagRes(type);
    }

    public static int getLabelRes(int type) {
        return getTagRes(type);
    }

    public static int getTypeLabel(int type) {
        return getTagRes(type);
    }

    // ---- contacts ----

    /** The contact name the number is saved under, or null. */
    public static String lookupContact(String number) {
        Context context = AppContext.getContext();
        if (context == null || TextUtils.isEmpty(number)) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
            cursor = resolver.query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // no contacts provider or no permission: the number counts as no contact
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /** The number in its other form (international or national) looked up again. */
    public static String lookupFallback(String number) {
        if (TextUtils.isEmpty(number)) {
            return null;
        }
        String international = SystemUtils.toInternationalNumber(number);
        if (!international.equals(number)) {
            return lookupContact(international);
        }
        return null;
    }

    public static void addContact(PhoneNumberInfo info) {
        Context context = AppContext.getContext();
        if (context == null || info == null) {
            return;
        }
        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, info.number);
        if (!TextUtils.isEmpty(info.name) && !TextUtils.equals(info.name, info.number)) {
            intent.putExtra(ContactsContract.Intents.Insert.NAME, info.name);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public static void addToContacts(PhoneNumberInfo info) {
        addContact(info);
    }
}
