/*
 * Opens the SQLite database under a fixed name and version, and manages the single DownloadEntry
 * table through ORMLite's TableUtils. The platform calls onCreate for a new database and onUpgrade
 * when the stored version is lower than DB_VERSION. onUpgrade drops the table and rebuilds it
 * through onCreate, so existing rows are discarded.
 */
package com.dalvino.downloader.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dalvino.downloader.entities.DownloadEntry;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class OrmDBHelper extends OrmLiteSqliteOpenHelper {

    public static final String DB_NAME = "oyys_downloader";

    /**
     * Raising this value makes existing installations run onUpgrade, which wipes the stored
     * entries.
     */
    public static final int DB_VERSION = 3;
    public OrmDBHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        super(context, DB_NAME, factory, DB_VERSION);
    }

    public OrmDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, DownloadEntry.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVer, int newVer) {
        try {
            // The true argument ignores errors, so a missing table does not stop the rebuild.
            TableUtils.dropTable(connectionSource, DownloadEntry.class, true);
            onCreate(sqLiteDatabase, connectionSource);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

}
