/*
 * Creates and versions the SQLite database for watch history: a single table keyed by epgid,
 * holding a save time and a serialized record blob. Any upgrade discards every stored row and
 * rebuilds the table, while a downgrade leaves the schema as it is.
 */
package com.ixraren.ottplayer.data.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class WatchHistoryDbHelper extends SQLiteOpenHelper {
    public WatchHistoryDbHelper(Context context) {
        // Schema version 5 is compared with the stored version on first open, and a higher number
        // here runs onUpgrade, which drops all history.
        super(context, "history.db", null, 5);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + "watch_history" + " ("
                + "epgid" + " INTEGER PRIMARY KEY,"
                + "savetime" + " DATETIME,"
                + "watchrecord" + " BLOB "
                + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // drop the old table and recreate it

        db.execSQL("DROP TABLE IF EXISTS " + "watch_history");

        // Recreates the empty table so that later reads and writes find the same schema as a fresh
        // install.
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
