package com.dalsaria.zenith.library.provider.dal.db.helper;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalsaria.zenith.library.provider.bll.application.ZenithProviderApplication;

/**
 * The current user's database: each user has a file of their own, opened by resetDatabase when
 * the user is switched.
 */
public class ZenithDatabaseFactory {
    public static final String TABLE_USER = "zenith_user";
    private static final ZenithDatabaseFactory INSTANCE = new ZenithDatabaseFactory();

    private SQLiteOpenHelper helper;

    public static ZenithDatabaseFactory getInstance() {
        return INSTANCE;
    }

    /** Closes the open database and opens (creating when new) the file of that name. */
    public synchronized void resetDatabase(String name) {
        if (helper != null) {
            helper.close();
        }
        helper = new SQLiteOpenHelper(ZenithProviderApplication.getInstance().getApplication(), name, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE_USER + " (userid INTEGER PRIMARY KEY, token TEXT, nickname TEXT, logo TEXT,"
                        + " card INTEGER, account TEXT, rank INTEGER, usertype INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public synchronized SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }
}
