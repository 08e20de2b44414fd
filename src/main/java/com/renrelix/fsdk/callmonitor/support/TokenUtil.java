package com.renrelix.fsdk.callmonitor.support;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The install's token for the config request: made once and kept.
 */
public final class TokenUtil {
    public static String getToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("renreLix_sdk", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }
}
