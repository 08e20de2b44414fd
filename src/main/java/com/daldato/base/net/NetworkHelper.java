package com.daldato.base.net;

import android.text.TextUtils;

public class NetworkHelper {

    /** True while the system routes HTTP through a proxy (the http.proxyHost property is set). */
    public static boolean isProxyNetwork() {
        return !TextUtils.isEmpty(System.getProperty("http.proxyHost"));
    }
}
