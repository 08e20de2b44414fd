package com.duapps.search;

import android.app.Application;
import android.os.Looper;

import com.duapps.search.internal.db.SearchRecordDao;
import com.duapps.search.internal.engine.SearchRecord;
import com.norroro.memorybooster.MemoryBoosterApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search history as the app's manifest registers its provider. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {
    private SearchRecordDao dao;

    @Before
    public void setUp() {
        Application app = MemoryBoosterApp.getInstance();
        dao = SearchRecordDao.getInstance(app);
        dao.clearRecords();
    }

    @After
    public void tearDown() {
        dao.clearRecords();
    }

    private void save(String... keywords) {
        for (String keyword : keywords) {
            dao.saveRecord(keyword);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5)); // a later record has a later time
        }
    }

    private static List<String> texts(List<SearchRecord> records) {
        List<String> texts = new ArrayList<String>();
        for (SearchRecord record : records) {
            texts.add(record.getText());
        }
        return texts;
    }

    @Test
    public void recordsAreKeptNewestFirstAndSavedOnce() {
        save("apple", "banana", "-1", "cherry", "apple", "-1");

        // Recent: newest first, one row per keyword (also for "-1"), then the empty "delete all" row.
        assertEquals(Arrays.asList("-1", "apple", "cherry", "banana", ""), texts(dao.getRecentRecords()));
        // Fuzzy: at most 2, newest first.
        save("pineapple");
        assertEquals(Arrays.asList("pineapple", "apple"), texts(dao.searchRecords("app")));

        dao.removeRecord("apple");
        assertEquals(Arrays.asList("pineapple"), texts(dao.searchRecords("app")));
        dao.clearRecords();
        assertEquals(0, dao.getRecentRecords().size());
    }

    @Test
    public void theOldestRecordGoesAtTheCapOfTwenty() {
        for (int i = 1; i <= 21; i++) {
            save("word" + i);
        }
        assertEquals(-1, dao.getRecordId("word1"));
        assertTrue(dao.getRecordId("word2") > 0);
        assertTrue(dao.getRecordId("word21") > 0);
    }
}
