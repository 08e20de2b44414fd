package com.daldato.c.prefs;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * SharedPreferences of one file read and written through SharedPrefsProvider, so that every
 * process of the app sees the same values. Each call is ContentResolver.call(uri, method, null,
 * extras) with extras filename, filemode, key, type (1 int, 2 long, 3 boolean, 4 float,
 * 5 String) and value; the answer holds result and value.
 */
public class MultiProcessPreferences implements SharedPreferences {

    private static final HashMap<String, MultiProcessPreferences> sInstances =
            new HashMap<String, MultiProcessPreferences>();

    private final ContentResolver resolver;
    private final String name;
    private final int mode;

    public static SharedPreferences getInstance(Context ctx, String name) {
        synchronized (sInstances) {
            if (SharedPrefsProvider.sSharedPrefsUri == null) {
                SharedPrefsProvider.setAuthority(ctx.getPackageName() + ".SharedPrefsProvider");
            }
            MultiProcessPreferences prefs = sInstances.get(name);
            if (prefs == null) {
                prefs = new MultiProcessPreferences(ctx.getApplicationContext(), name, Context.MODE_PRIVATE);
                sInstances.put(name, prefs);
            }
            return prefs;
        }
    }

    private MultiProcessPreferences(Context context, String name, int mode) {
        this.resolver = context.getContentResolver();
        this.name = name;
        this.mode = mode;
    }

    private Bundle extras(String key, int type) {
        Bundle extras = new Bundle();
        extras.putString("filename", name);
        extras.putInt("filemode", mode);
        extras.putString("key", key);
        extras.putInt("type", type);
        return extras;
    }

    /**
     * The provider's answer, or null when it gave no result.
     */
    private Bundle call(String method, Bundle extras) {
        Bundle result = resolver.call(SharedPrefsProvider.sSharedPrefsUri, method, null, extras);
        return result != null && result.getBoolean("result") ? result : null;
    }

    @Override
    public int getInt(String key, int defValue) {
        Bundle extras = extras(key, 1);
        extras.putInt("value", defValue);
        Bundle result = call("get", extras);
        return result != null ? result.getInt("value", defValue) : defValue;
    }

    @Override
    public long getLong(String key, long defValue) {
        Bundle extras = extras(key, 2);
        extras.putLong("value", defValue);
        Bundle result = call("get", extras);
        return result != null ? result.getLong("value", defValue) : defValue;
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        Bundle extras = extras(key, 3);
        extras.putBoolean("value", defValue);
        Bundle result = call("get", extras);
        return result != null ? result.getBoolean("value", defValue) : defValue;
    }

    @Override
    public float getFloat(String key, float defValue) {
        Bundle extras = extras(key, 4);
        extras.putFloat("value", defValue);
        Bundle result = call("get", extras);
        return result != null ? result.getFloat("value", defValue) : defValue;
    }

    @Override
    public String getString(String key, String defValue) {
        Bundle extras = extras(key, 5);
        extras.putString("value", defValue);
        Bundle result = call("get", extras);
        return result != null ? result.getString("value", defValue) : defValue;
    }

    @Override
    public boolean contains(String key) {
        Bundle result = call("contains", extras(key, 0));
        return result != null && result.getBoolean("value");
    }

    /** The provider has no operation for these. */
    @Override
    public Map<String, ?> getAll() {
        throw new UnsupportedOperationException("getAll");
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> defValues) {
        throw new UnsupportedOperationException("getStringSet");
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException("registerOnSharedPreferenceChangeListener");
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException("unregisterOnSharedPreferenceChangeListener");
    }

    @Override
    public Editor edit() {
        return new MultiProcessEditor();
    }

    /**
     * Collects the changes and sends them on apply or commit: clear first, then the puts and
     * removes in the order made.
     */
    private class MultiProcessEditor implements Editor {
        private boolean clear = false;
        private final List<String> methods = new ArrayList<String>();
        private final List<Bundle> changes = new ArrayList<Bundle>();

        private Editor put(Bundle extras) {
            methods.add("put");
            changes.add(extras);
            return this;
        }

        @Override
        public Editor putInt(String key, int value) {
            Bundle extras = extras(key, 1);
            extras.putInt("value", value);
            return put(extras);
        }

        @Override
        public Editor putLong(String key, long value) {
            Bundle extras = extras(key, 2);
            extras.putLong("value", value);
            return put(extras);
        }

        @Override
        public Editor putBoolean(String key, boolean value) {
            Bundle extras = extras(key, 3);
            extras.putBoolean("value", value);
            return put(extras);
        }

        @Override
        public Editor putFloat(String key, float value) {
            Bundle extras = extras(key, 4);
            extras.putFloat("value", value);
            return put(extras);
        }

        @Override
        public Editor putString(String key, String value) {
            Bundle extras = extras(key, 5);
            extras.putString("value", value);
            return put(extras);
        }

        @Override
        public Editor putStringSet(String key, Set<String> values) {
            throw new UnsupportedOperationException("putStringSet");
        }

        @Override
        public Editor remove(String key) {
            methods.add("remove");
            changes.add(extras(key, 0));
            return this;
        }

        @Override
        public Editor clear() {
            clear = true;
            return this;
        }

        @Override
        public boolean commit() {
            boolean ok = true;
            if (clear) {
                ok = call("clear", extras(null, 0)) != null;
            }
            for (int i = 0; i < methods.size(); i++) {
                ok &= call(methods.get(i), changes.get(i)) != null;
            }
            clear = false;
            methods.clear();
            changes.clear();
            return ok;
        }

        @Override
        public void apply() {
            commit();
        }
    }
}
