/*
 * SQLite helper for downloader.db, which holds the soucevideo table of app video sources and the
 * downloads title list. Callers get one writable database shared by the whole process through
 * getDatabase, and VideoSourceDao reads and writes both tables through it.
 */
package com.tv.wellavex.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DownloaderDatabase extends SQLiteOpenHelper {

    /**
     * Double-checked lazy init: the volatile field lets callers skip the lock once the database is
     * open. The lock is on SQLiteOpenHelper.class, so it contends with any other code that
     * synchronizes on that class.
     */
    public static SQLiteDatabase getDatabase(Context context) {
        if (instance == null) {
            synchronized (SQLiteOpenHelper.class) {
                // Runs the same CREATE TABLE IF NOT EXISTS as onCreate, so soucevideo also exists
                // in a file that was created earlier and for which onCreate does not run again.
                if (instance == null) {
                    // 创建数据库对象
                    instance = new DownloaderDatabase(context).getWritableDatabase();
                    // 执行SQL语句
                    instance.execSQL("CREATE TABLE IF NOT EXISTS "
                            + "soucevideo"
                            + "(" + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                            + "apptitle text" + ", "
                            + "appico text" + ", "
                            + "packname TEXT" + ","
                            + "apptype INTEGER" + ","
                            + "tag INTEGER" + ")");
                }
            }
        }
        return instance;
    }

    private static volatile SQLiteDatabase instance = null;

    private DownloaderDatabase(Context context, String name,
                               SQLiteDatabase.CursorFactory factory, int version) {
        // Ignores the factory and version arguments and always passes null and VERSION.
        super(context, name, null, VERSION);
    }

    private DownloaderDatabase(Context context) {
        this(context, "downloader.db", null, VERSION);
    }

    private static final int VERSION = 20;

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS "
                + "soucevideo"
                + "(" + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "apptitle text" + ", "
                + "appico text" + ", "
                + "packname TEXT" + ","
                + "apptype INTEGER" + ","
                + "tag INTEGER" + ")");
        // The downloads table is created only here, so only when the file is created new.
        db.execSQL("create table downloads" + "(" + "_id integer primary key autoincrement, "
                + " id text" + "," + "title text" + ")");
    }

    /**
     * Empty, so raising VERSION leaves the existing tables unchanged.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
