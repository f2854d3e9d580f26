/*
 * Lazily opens one process-wide writable connection to updatetime.db. Its only table, videoupdate,
 * keeps time strings, and VideoUpdateDao reaches it through getDatabase().
 */
package com.tv.wellavex.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class UpdateTimeDbHelper extends SQLiteOpenHelper {

    public static SQLiteDatabase getDatabase(Context context) {
        if (database == null) {
            // The volatile field plus the second null check stop racing first callers from opening
            // two connections. The lock is shared with DownloaderDbHelper.
            synchronized (SQLiteOpenHelper.class) {
                if (database == null) {
                    database = new UpdateTimeDbHelper(context).getWritableDatabase();
                }
            }
        }
        return database;
    }

    public UpdateTimeDbHelper(Context context) {
        this(context, "updatetime.db", null, 1);
    }

    private static volatile SQLiteDatabase database = null;

    public UpdateTimeDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, "updatetime.db", factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Rows are only ever appended, never updated.
        db.execSQL("create table videoupdate(_id integer primary key autoincrement, uptime text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
