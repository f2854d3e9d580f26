/*
 * Singleton that reads and writes watch history directly in SQLite, without going through the
 * provider. Each public method is synchronized on the instance, opens a database from the shared
 * helper, performs one operation, and closes it before returning. Records are stored as serialized
 * WatchHistory blobs keyed by epgid, and savetime orders the rows when fullHandle prunes the
 * oldest ones.
 */
package com.ixraren.ottplayer.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixraren.ottplayer.data.bean.WatchHistory;
import com.ixraren.ottplayer.util.Byte_File_Obj;
import com.ixraren.ottplayer.util.DateUtil;
import com.ixraren.protocols.utils.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WatchHistroyDataActionImpl {
    // the singleton instance
    private static volatile WatchHistroyDataActionImpl instance;
    /**
     * Built once, from the context passed to the first successful getInstance call.
     */
    private volatile WatchHistoryDbHelper dbHelper;

    private WatchHistroyDataActionImpl(Context context) {
        dbHelper = new WatchHistoryDbHelper(context);
    }

    /**
     * Uses double-checked locking on the class, and the volatile field makes the built instance
     * visible to other threads. A null context on the first call returns null and leaves the field
     * unset, so a later call can still build it. Once the instance exists, the context argument is
     * ignored.
     */
    public static WatchHistroyDataActionImpl getInstance(Context context) {
        if (instance == null) {
            synchronized (WatchHistroyDataActionImpl.class) {
                if (instance == null) {
                    if (context == null) {
                        LogUtils.e("DB--", "appContext is null,won't build");
                    } else {
                        LogUtils.v("DB--", "appContext is not null, build");
                        instance = new WatchHistroyDataActionImpl(context);
                    }
                }
            }
        }
        return instance;
    }

    /**
     * Returns every stored record, deserialized from the watchrecord column in the order SQLite
     * returns rows. An empty table yields an empty list, not null.
     */
    public synchronized List<WatchHistory> getHistory() {
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        Cursor c = database.query("watch_history",
                new String[]{"epgid", "watchrecord"},
                null,
                null,
                null, null, null);
        List<WatchHistory> histories = new ArrayList<>();
        if (c != null && c.getCount() > 0) {
            // The column index is looked up once, outside the row loop.
            int historyByte = c.getColumnIndex("watchrecord");
            while (c.moveToNext()) {
                // read detail
                histories.add((WatchHistory) Byte_File_Obj.getObjectFromBytes(c.getBlob(historyByte)));
            }
        }
        if (c != null) {
            c.close();
        }
        // Closing here means the next call reopens the database through the helper.
        database.close();
        return histories;
    }

    // save a data with the table structure
    public synchronized boolean saveHistory(WatchHistory history) {
        if (history == null) {
            return false;
        }
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("epgid", Long.valueOf(history.getEpgId()));
        values.put("savetime", history.getSaveDate());
        // If serialization throws, this empty array remains and the row is still inserted with an
        // empty blob.
        byte[] detailBytes = new byte[0];

        try {
            detailBytes = Byte_File_Obj.getBytesFromObject(history);
        } catch (IOException e) {
            LogUtils.e("DB--", "write detail with IOException");
        }
        values.put("watchrecord", detailBytes);

        // A plain insert: when a row with the same epgid already exists, the primary-key conflict
        // makes insert return -1 instead of replacing the row. updateHistory is the method that
        // rewrites an existing row.
        long insertId = database.insert("watch_history",
                null,
                values);
        database.close();

        LogUtils.i("DB--", "result:" + insertId + "transaction:insert epgid:"
                + history.getEpgId() + "subepgid:" + history.getSubId()
                + "savetime:" + history.getSaveDate() + "isCollectionUpdating:"
                + history.isCollectionUpdating()
                + "-watchTime:" + history.getWatchTime()
                + "--totalTime:" + history.getTotalTime());
        // For an INTEGER PRIMARY KEY the rowid equals epgid, so an epgid of 0 or below reports
        // false even when the row is stored.
        return insertId > 0;
    }

    public synchronized boolean deleteAllHistory() {
        SQLiteDatabase database = dbHelper.getWritableDatabase();

        int count = database.delete("watch_history",
                null, null);
        database.close();
        LogUtils.i("DB--", "deleteAllHistroy");
        // Returns false when the table was already empty.
        return count > 0;
    }

    public synchronized boolean deleteHistory(String id) {

        SQLiteDatabase database = dbHelper.getWritableDatabase();

        // The id is bound as text, and the integer affinity of epgid converts numeric text such as
        // "42" before comparing.
        int count = database.delete("watch_history",
                "epgid=?",
                new String[]{id});
        LogUtils.i("DB--", "delete one column with id" + id + "return:" + count);

        database.close();
        return count > 0;
    }

    public synchronized boolean updateHistory(WatchHistory history) {
        if (history == null) {
            LogUtils.e("DB--", "====updateHistory failed !!invalid parameters,the watchhistroy is null ");
            return false;
        }

        // Stamped before serializing, so the stored blob carries the new modify date.
        history.setModifyDate(DateUtil.getString(new Date()));
        SQLiteDatabase database = dbHelper.getWritableDatabase();

        String selectValue = new StringBuilder()
                .append(history.getEpgId())
                .toString();

        ContentValues values = new ContentValues();
        try {
            values.put("watchrecord", Byte_File_Obj.getBytesFromObject(history));
        } catch (IOException e) {
            LogUtils.e("DB--", "updateHistory with id:" + history.getEpgId() + "occurs IOException:" + e.getMessage());
        }

        // Only watchrecord is rewritten. savetime keeps its insert value, so updates do not change
        // the pruning order in fullHandle.
        int count = database.update
                ("watch_history",
                        values,
                        "epgid=?",
                        new String[]{selectValue});

        LogUtils.i("DB--", "update column" + count + "id:" + history.getEpgId() + "--" + values.keySet().toString() + "--with value:" + values.valueSet().toString());
        database.close();
        return count > 0;
    }

    /**
     * Prunes the oldest rows by savetime. For example, with 105 rows and preserveCount 100,
     * needMovePosition is 5. The cursor sorted ascending lands on the sixth-oldest row with time
     * T, and deleting savetime < T removes the five rows before it when times are distinct.
     */
    public synchronized void fullHandle(long preserveCount) {
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        Cursor cursor;

        // count(*) always returns exactly one row, so moveToFirst and getLong(0) are safe to call.
        cursor = database.rawQuery("select count(*) from " + "watch_history", null);
        cursor.moveToFirst();
        Long totalDbItemCount = cursor.getLong(0);

        LogUtils.v("APP--", "preserveCount:" + preserveCount + ",totalDbItemCount:" + totalDbItemCount);

        long needMovePosition = totalDbItemCount - preserveCount;
        cursor.close();
        // With fewer rows than preserveCount, nothing is removed. An equal count passes this check
        // but fails the > check below, so nothing is removed then either.
        if (totalDbItemCount < preserveCount) {
            database.close();
            return;
        }

        cursor = database.query("watch_history", null, null, null, null, null, "savetime ASC");

        boolean isMoved = false;
        if (totalDbItemCount > preserveCount) {
            isMoved = cursor.moveToPosition((int) needMovePosition);
            String time = cursor.getString(cursor.getColumnIndex("savetime"));

            LogUtils.v("APP--", "preserveCount:" + preserveCount + ",time:" + time + ",move:" + isMoved);
            if (isMoved) {
                // The strict less-than keeps the row at the position and any row sharing its
                // savetime, so ties can leave more than preserveCount rows.
                String filter = "savetime" + "<?";
                String[] filterValues = new String[]{time};
                int clearCount = database.delete("watch_history", filter, filterValues);

                LogUtils.v("APP--", "db clear with count" + clearCount);
            }
        }
        cursor.close();
        database.close();
        LogUtils.v("DB--", "count:" + totalDbItemCount);
    }

    /**
     * Returns the deserialized record for the given epgid, or null when no row matches.
     */
    public synchronized WatchHistory queryHistory(String id) {
        WatchHistory history = null;
        LogUtils.v("DB--", "queryHistory(" + id + ") begin--");
        SQLiteDatabase database = dbHelper.getReadableDatabase();

        Cursor cursor = database.query("watch_history",
                null,
                "epgid=?",
                new String[]{id},
                null,
                null,
                null);
        // Primary-key lookup, so at most one row is read.
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
            int detailColumnIndex = cursor.getColumnIndex("watchrecord");
            byte[] hisBytesBlob = cursor.getBlob(detailColumnIndex);
            history = (WatchHistory) Byte_File_Obj.getObjectFromBytes(hisBytesBlob);
            LogUtils.i("DB--", "hisBytesBlob length:" + hisBytesBlob.length + "--" + (history == null ? "null" : "not null"));
            LogUtils.i("DB--", "query epgid success,with id:" + id
                    + "with result subepgid" + (history == null ? " result is null" : "" + history.getSubId()));

        }
        if (cursor != null) {
            cursor.close();
        }

        database.close();

        LogUtils.v("DB--", "queryHistory(" + id + ") end--");
        return history;
    }
}
