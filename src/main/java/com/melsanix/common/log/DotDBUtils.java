/*
 * Stores log records in one SQLite table named by DB_NAME, with columns id, type, log and time,
 * and counts, reads or deletes them. createDB must run first: it builds the SQLiteOpenHelper,
 * whose onCreate makes the table, and registers that helper with DatabaseManager. Each method then
 * gets the database through DatabaseManager.openDatabase and calls closeDatabase when done. A
 * single shared instance comes from getInstance. Batch inserts run in one transaction guarded by a
 * one-permit semaphore.
 */
package com.melsanix.common.log;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melsanix.common.log.bean.LogInfo;
import com.melsanix.common.player.logic.common.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

public class DotDBUtils {
    public static String TAG = "DotDBUtils";
    public String DB_NAME = "tvbclog";
    public int DB_VERSION = 1;

    public SQLiteOpenHelper sqLiteOpenHelper;
    public static DotDBUtils dbUtils;
    //同时只能一次操作
    public Semaphore semaphoreTransaction = new Semaphore(1);

    /**
     * Creates the shared instance on the first call. It has no helper until createDB is called.
     */
    public static DotDBUtils getInstance() {
        if (dbUtils == null) {
            dbUtils = new DotDBUtils();
        }
        return dbUtils;
    }

    /**
     * An Activity context is replaced by its application context before the helper keeps it, so
     * the helper does not hold the Activity.
     */
    public void createDB(Context context) {
        if (context instanceof Activity) {
            context = ((Activity) context).getApplicationContext();
        }
        sqLiteOpenHelper = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // onCreate runs only when the database file is first created. The autoincrement id
                // gives each inserted row a new id.
                String sql = "create table if not exists " + DB_NAME + "(id integer primary key autoincrement," +
                        "type integer,log text,time long)";
                db.execSQL(sql);
            }

            // DB_VERSION stays 1, so this is not reached. A schema change would need a higher
            // version and upgrade steps here.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        DatabaseManager.initializeInstance(sqLiteOpenHelper);
        LogUtil.i(TAG, "create tvbclogdb");
    }

    /**
     * Deletes one timestamp per call, each call opening and closing separately with no shared
     * transaction. If one fails, the earlier deletions stay done. A null array throws.
     */
    public void deleteByTime(Long[] times) {
        for (int i = 0; i < times.length; i++) {
            deleteDataByTime(times[i]);
        }
    }

    public void deleteDataById(long id) {
        // Returns without deleting when DatabaseManager has no database.
        if (DatabaseManager.getInstance().openDatabase() == null) {
            return;
        }
        int deletedRowCount = DatabaseManager.getInstance().openDatabase().delete(DB_NAME, LogInfo.COLUMN_ID + " = ?", new String[]{String.valueOf(id)});
        DatabaseManager.getInstance().closeDatabase();
        LogUtil.i(TAG, "deleted BY ID==============" + deletedRowCount);
    }

    /**
     * Removes every row whose time exactly equals the argument, so several logs with the same
     * timestamp all go. Returns that count, or 0 when no database is available.
     */
    public int deleteDataByTime(long time) {
        if (DatabaseManager.getInstance().openDatabase() == null) {
            return 0;
        }
        int deletedRowCount = DatabaseManager.getInstance().openDatabase().delete(DB_NAME, LogInfo.COLUMN_TIME + " = ?", new String[]{String.valueOf(time)});
        DatabaseManager.getInstance().closeDatabase();
        LogUtil.i(TAG, "deleted==============" + deletedRowCount);
        return deletedRowCount;
    }

    /**
     * Deletes by id, one row per deleteDataById call.
     */
    public void deleteLogInfos(long[] ids) {
        for (int i = 0; i < ids.length; i++) {
            deleteDataById(ids[i]);
        }
    }

    /**
     * Counts rows with DatabaseUtils.queryNumEntries and narrows the long result to int.
     */
    public int getLogInfoCount() {
        if (DatabaseManager.getInstance().openDatabase() == null) {
            return 0;
        }
        long count = DatabaseUtils.queryNumEntries(DatabaseManager.getInstance().openDatabase(), DB_NAME);
        LogUtil.i(TAG, "get DB COUNT:" + count);
        DatabaseManager.getInstance().closeDatabase();
        return (int) count;
    }

    /**
     * Reads every row in table order with no limit and logs each record as it is built.
     */
    public ArrayList<LogInfo> getLogInfos() {
        if (DatabaseManager.getInstance().openDatabase() == null)
            return new ArrayList<>();
        ArrayList<LogInfo> data = new ArrayList<>();
        Cursor cursor = DatabaseManager.getInstance().openDatabase().query(DB_NAME, null, null, null, null,
                null, null);
        while (cursor.moveToNext()) {
            int type = cursor.getInt(cursor.getColumnIndex(LogInfo.COLUMN_TYPE));
            String log = cursor.getString(cursor.getColumnIndex(LogInfo.COLUMN_LOG));
            long time = cursor.getLong(cursor.getColumnIndex(LogInfo.COLUMN_TIME));
            LogInfo logInfo = new LogInfo(time, type, log, time);
            data.add(logInfo);
            LogUtil.i(TAG, "getLogInfos=" + logInfo.toString());
        }
        // The cursor is closed before the database is handed back through closeDatabase.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        DatabaseManager.getInstance().closeDatabase();
        return data;
    }

    /**
     * Same as getLogInfos() but passes limit as the SQL LIMIT. For example, 50 returns at most the
     * first 50 rows in table order. A negative value means no limit in SQLite.
     */
    public List<LogInfo> getLogInfos(int limit) {
        if (DatabaseManager.getInstance().openDatabase() == null)
            return new ArrayList<>();
        ArrayList<LogInfo> data = new ArrayList<>();
        Cursor cursor = DatabaseManager.getInstance().openDatabase().query(DB_NAME, null, null, null, null,
                null, null, String.valueOf(limit));
        while (cursor.moveToNext()) {
            int type = cursor.getInt(cursor.getColumnIndex(LogInfo.COLUMN_TYPE));
            String log = cursor.getString(cursor.getColumnIndex(LogInfo.COLUMN_LOG));
            long time = cursor.getLong(cursor.getColumnIndex(LogInfo.COLUMN_TIME));
            LogInfo logInfo = new LogInfo(time, type, log, time);
            data.add(logInfo);
            LogUtil.i(TAG, "getLogInfos=" + logInfo.toString());
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        DatabaseManager.getInstance().closeDatabase();
        return data;
    }

    /**
     * Inserts the whole list in one transaction. If an exception is thrown,
     * setTransactionSuccessful is never reached and endTransaction rolls every row back.
     * SQLiteDatabase.insert returns -1 instead of throwing when a row fails, so such a row is only
     * logged.
     */
    public void insertAllArrList(ArrayList<LogInfo> infos) {
        if (DatabaseManager.getInstance().openDatabase() == null) {
            return;
        }
        if (DatabaseManager.getInstance().openDatabase().isOpen()) {
            try {
                // Only one batch insert can hold a transaction at a time. Other callers block here
                // until release.
                semaphoreTransaction.acquire();
                DatabaseManager.getInstance().openDatabase().beginTransaction();
                for (LogInfo info : infos) {
                    ContentValues values = new ContentValues();
                    values.put(LogInfo.COLUMN_TYPE, info.getType());
                    values.put(LogInfo.COLUMN_LOG, info.getLog());
                    values.put(LogInfo.COLUMN_TIME, info.getTime());
                    long rowId;
                    rowId = DatabaseManager.getInstance().openDatabase().insert(DB_NAME, null, values);
                    LogUtil.i(TAG, "inserted==============" + rowId);
                }
                DatabaseManager.getInstance().openDatabase().setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // endTransaction is called only when a transaction is open. closeDatabase and the
                // semaphore release then run on every path.
                if (DatabaseManager.getInstance().openDatabase() != null && DatabaseManager.getInstance().openDatabase().inTransaction()) {
                    DatabaseManager.getInstance().openDatabase().endTransaction();
                }
                DatabaseManager.getInstance().closeDatabase();
                semaphoreTransaction.release();
            }
        }
    }
}
