package com.daldato.c.prefs;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;

import com.norroro.memorybooster.MemoryBoosterApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MultiProcessPreferencesTest {

    @Test
    public void valuesPassBothWaysThroughTheProvider() {
        Context app = MemoryBoosterApp.getInstance();
        SharedPreferences prefs = MultiProcessPreferences.getInstance(app, "mp_test");
        prefs.edit().putString("s", "abc").putLong("l", 7L).apply();

        SharedPreferences file = app.getSharedPreferences("mp_test", Context.MODE_PRIVATE);
        assertEquals("abc", file.getString("s", null));
        assertEquals(7L, file.getLong("l", 0));

        // Written by the provider's other protocol (update with "put"), read through the client.
        ContentValues values = new ContentValues();
        values.put("filename", "mp_test");
        values.put("key", "i");
        values.put("type", 1);
        values.put("value", 42);
        assertEquals(1, app.getContentResolver().update(SharedPrefsProvider.sSharedPrefsUri, values, "put", null));
        assertEquals(42, prefs.getInt("i", 0));
        assertEquals(5, prefs.getInt("missing", 5));
    }

    @Test
    public void editorClearsFirstThenAppliesItsChanges() {
        SharedPreferences prefs = MultiProcessPreferences.getInstance(MemoryBoosterApp.getInstance(), "mp_clear");
        prefs.edit().putBoolean("a", true).putFloat("b", 1.5f).commit();

        assertTrue(prefs.edit().putInt("c", 3).clear().remove("b").commit());

        assertFalse(prefs.contains("a"));
        assertFalse(prefs.contains("b"));
        assertEquals(3, prefs.getInt("c", 0));
    }
}
