/*
 * Finds the HTTP proxy host for a URL by calling the platform's
 * android.net.Proxy.getPreferredHttpHost through reflection; the method is looked up once, when
 * the class loads.
 */
package com.fenvevo.emergency.download;

import android.content.Context;

import com.daldato.base.net.NetworkHelper;

import java.lang.reflect.Method;

import org.apache.http.HttpHost;

public class ProxyHost {

    private static Method proxyMethod;

    static {
        // If the lookup fails, the stack trace is printed and proxyMethod stays null, so every
        // later call returns null.
        try {
            ClassLoader classLoader = ClassLoader.getSystemClassLoader();
            Class<?> cls = classLoader.loadClass("android.net.Proxy");
            proxyMethod = cls.getDeclaredMethod("getPreferredHttpHost", Context.class, String.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final HttpHost getPreferredHttpHost(Context context, String url) {
        // Null means a direct connection: no proxy network, no reflected method, or a failed
        // invocation.
        if (!NetworkHelper.isProxyNetwork()) {
            return null;
        }

        if (proxyMethod != null) {
            try {
                return (HttpHost) proxyMethod.invoke(null, context, url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
