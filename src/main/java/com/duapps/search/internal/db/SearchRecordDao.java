/*
 * Keeps the user's search keywords in SearchCacheProvider, one row per keyword with its last-used
 * timestamp. A process-wide instance issues every read and write as a ContentResolver call on the
 * searchRecord URI. It catches and logs each exception, so failures show up only as empty lists,
 * -1 or no change. saveRecord ties the methods together: it looks the keyword up with getRecordId,
 * then either refreshes its row or, after evicting the oldest row once the configured cap is
 * reached, inserts it.
 */
package com.duapps.search.internal.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.duapps.ad.base.LogHelper;
import com.duapps.search.internal.engine.SearchRecord;
import com.duapps.search.internal.utils.SearchPrefs;

import java.util.ArrayList;
import java.util.List;

public class SearchRecordDao {
    static final String TAG = SearchRecordDao.class.getSimpleName();

    private static SearchRecordDao instance;

    private Context context;

    public static synchronized SearchRecordDao getInstance(Context context) {
        if (instance == null) {
            // Holding the application context keeps the singleton from retaining whatever
            // component context the first caller passed.
            instance = new SearchRecordDao(context.getApplicationContext());
        }

        return instance;
    }

    private SearchRecordDao(Context context) {
        this.context = context;
    }

    /**
     * 从数据库中找出是否有相同的关键词
     *
     * @param keyword 关键词
     * @return -1：不存在
     */
    public int getRecordId(String keyword) {
        int id = -1;
        String[] projection = new String[]{
                SearchDbHelper.RecordColumns._ID,
        };
        // LIKE with no wildcards matches the whole keyword but ignores ASCII case, and any % or _
        // inside the keyword acts as a pattern; only the first matching row's id is used.
        String selection = SearchDbHelper.RecordColumns.KEYWORD + " like ? ";
        String[] selectionArgs = {keyword};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(SearchCacheProvider.getContentUri(
                            context, SearchCacheProvider.SEARCH_RECORD_CODE), projection, selection,
                    selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                id = cursor.getInt(0);
            }
        } catch (Exception exception) {
            LogHelper.d(TAG, "querySearchRecord failed: ", exception);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return id;
    }

    /**
     * 读取最近搜索的6条记录
     *
     * @return 不为空
     */
    public List<SearchRecord> getRecentRecords() {
        List<SearchRecord> records = new ArrayList<SearchRecord>();
        String[] projection = new String[]{
                SearchDbHelper.RecordColumns.KEYWORD
        };
        Cursor cursor = null;
        try {
            // The LIMIT clause travels in the sort-order argument, so only the newest 6 rows by ts
            // come back.
            cursor = context.getContentResolver()
                    .query(SearchCacheProvider.getContentUri(
                            context, SearchCacheProvider.SEARCH_RECORD_CODE), projection,
                            null, null, "ts desc" + " LIMIT 6 OFFSET 0");
            while (cursor != null && cursor.moveToNext()) {
                String keyword = cursor.getString(0);
                records.add(new SearchRecord(keyword, 0));
            }
        } catch (Exception exception) {
            if (LogHelper.isLogEnabled()) {
                LogHelper.d(TAG, "getSearchRecord failed: ", exception);
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        // A non-empty result gets one extra record with an empty keyword at the end, so 3 stored
        // keywords give 4 entries and the most is 7; an empty table still gives an empty list.
        if (records.size() > 0) {
            records.add(new SearchRecord("", 0));
        }
        return records;
    }

    /**
     * 使用slike对本地搜索记录进行模糊匹配，最多取2条
     *
     * @param keyword 查询关键词，不能为空
     */
    public List<SearchRecord> searchRecords(String keyword) {
        List<SearchRecord> records = new ArrayList<SearchRecord>();
        String[] projection = new String[]{
                SearchDbHelper.RecordColumns.KEYWORD
        };
        String selection = SearchDbHelper.RecordColumns.KEYWORD + " like ?";
        // Wrapping the keyword in % gives a substring match: for "cat" the argument is %cat%, so
        // "cats" and "bobcat" both match, newest first, at most 2.
        String[] selectionArgs = {"%" + keyword + "%"};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    SearchCacheProvider.getContentUri(context, SearchCacheProvider.SEARCH_RECORD_CODE),
                    projection, selection, selectionArgs, "ts desc" + " LIMIT 2 OFFSET 0");
            while (cursor != null && cursor.moveToNext()) {
                String key = cursor.getString(0);
                records.add(new SearchRecord(key, 0));
            }
        } catch (Exception exception) {
            if (LogHelper.isLogEnabled()) {
                LogHelper.d(TAG, "getSearchRecord failed: ", exception);
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return records;
    }

    /**
     * 保存搜索关键词，不存在就追加，存在则更新时间戳
     *
     * @param record 搜索关键词
     */
    public void saveRecord(String record) {
        ContentValues values = new ContentValues();
        values.put(SearchDbHelper.RecordColumns.KEYWORD, record);
        // Both branches below use these values, so an update rewrites the keyword text as well as
        // the timestamp.
        values.put(SearchDbHelper.RecordColumns.KEYWORD_TS, System.currentTimeMillis());

        try {
            int id = getRecordId(record);
            if (id == -1) {
                int recordMaxSaveCount = SearchPrefs.getSearchRecordsMaxCount(context);
                List<SearchRecord> allRecords = queryAllRecords(); // 这个方法里面对结果有倒序操作
                // 记录数已达上限时，删除最旧的一条
                int currentCount = allRecords.size();
                LogHelper.d(TAG, "currentCount ---> " + currentCount);
                // allRecords is newest first, so its last element is the oldest. Eviction runs
                // only when the count equals the cap exactly: with a cap of 10 and 10 rows, the
                // oldest goes and the insert brings it back to 10. A cap of 0 or less turns
                // eviction off.
                if (recordMaxSaveCount > 0 && currentCount == recordMaxSaveCount) {

                    SearchRecord oldestOne = allRecords.get(currentCount - 1);
                    String k = oldestOne.getKeyword();
                    // removeRecord matches with =, so it deletes every row whose keyword equals
                    // the oldest one exactly.
                    removeRecord(k);
                }
                context.getContentResolver().insert(
                        SearchCacheProvider.getContentUri(context,
                                SearchCacheProvider.SEARCH_RECORD_CODE), values);
            } else {//更新时，如果已经存在，则只更新时间戳
                // Same LIKE match as getRecordId, so the rows found there are the ones updated.
                String selection = SearchDbHelper.RecordColumns.KEYWORD + " like ?";
                String[] selectionArgs = {
                        record
                };
                context.getContentResolver().update(SearchCacheProvider.getContentUri(
                        context, SearchCacheProvider.SEARCH_RECORD_CODE), values, selection,
                        selectionArgs);
            }
        } catch (Exception exception) {
            LogHelper.d(TAG, "updateSearchRecord failed: ", exception);
        }
    }

    public void removeRecord(String record) {
        // Exact equality, unlike the LIKE matches used in getRecordId and saveRecord.
        String selection = SearchDbHelper.RecordColumns.KEYWORD + "=?";
        String[] selectionArgs = {
                record
        };
        try {
            context.getContentResolver().delete(
                    SearchCacheProvider.getContentUri(context,
                            SearchCacheProvider.SEARCH_RECORD_CODE), selection, selectionArgs);
        } catch (Exception e) {
            LogHelper.d(TAG, "mDatabase removeValidClickRecord() del exception: ", e);
        }
    }

    public void clearRecords() {
        try {
            // A null selection deletes every row in the table.
            context.getContentResolver().delete(
                    SearchCacheProvider.getContentUri(context,
                            SearchCacheProvider.SEARCH_RECORD_CODE), null, null);
        } catch (Exception e) {
            LogHelper.d(TAG, "mDatabase removeValidClickRecord() del exception: ", e);
        }
    }

    private List<SearchRecord> queryAllRecords() {
        List<SearchRecord> records = new ArrayList<SearchRecord>();
        String[] projection = new String[]{
                SearchDbHelper.RecordColumns.KEYWORD
        };
        Cursor cursor = null;
        try {
            // No limit: every keyword, newest first by ts, which saveRecord uses to count rows and
            // pick the oldest.
            cursor = context.getContentResolver()
                    .query(SearchCacheProvider.getContentUri(
                            context, SearchCacheProvider.SEARCH_RECORD_CODE), projection,
                            null, null, "ts desc");
            while (cursor != null && cursor.moveToNext()) {
                String keyword = cursor.getString(0);
                records.add(new SearchRecord(keyword, 0));
            }
        } catch (Exception exception) {
            if (LogHelper.isLogEnabled()) {
                LogHelper.d(TAG, "getSearchRecord failed: ", exception);
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return records;
    }
}
