/*
 * Opens downloader.db at version 10 and shares one writable connection across the process, created
 * lazily by getDatabase() with double-checked locking. A fresh file gets both the soucevideo and
 * downloads tables, and onUpgrade does nothing.
 */
package com.tv.wellavex.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DownloaderDbHelper extends SQLiteOpenHelper {
    private static volatile SQLiteDatabase database = null;

    public static SQLiteDatabase getDatabase(Context context) {
        if (database == null) {
            // Locks on SQLiteOpenHelper.class, the same object UpdateTimeDbHelper uses, so the
            // first opens of both helpers run one at a time.
            synchronized (SQLiteOpenHelper.class) {
                if (database == null) {
                    database = new DownloaderDbHelper(context).getWritableDatabase();
                    // Runs even when onCreate was skipped because the file already existed, so
                    // callers can always rely on soucevideo being present.
                    database.execSQL("CREATE TABLE IF NOT EXISTS soucevideo" + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, apptitle text, appico text, "
                            + "packname TEXT,apptype INTEGER, tag INTEGER)");
                }
            }
        }
        return database;
    }

    public DownloaderDbHelper(Context context) {
        this(context, "downloader.db", null, 10);
    }

    public DownloaderDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS soucevideo" + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, apptitle text, appico text, "
                + "packname TEXT,apptype INTEGER, tag INTEGER)");
        db.execSQL("create table downloads(_id integer primary key autoincrement,  id text," + "title text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
