/*
 * Builds wellavex.db through OrmLite, letting TableUtils derive the table from the LaunchAds
 * class. Any version bump throws away existing rows by dropping and recreating that table.
 */
package com.tv.wellavex.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.tv.wellavex.bean.LaunchAds;

import java.sql.SQLException;

/**
 * OrmLite helper for wellavex.db, which holds only the LaunchAds table.
 */
public class WellavexDbHelper extends OrmLiteSqliteOpenHelper {

    public WellavexDbHelper(Context context) {
        this(context, "wellavex.db", null, 1);
    }

    public WellavexDbHelper(Context context, String databaseName,
                           SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        super(context, databaseName, factory, databaseVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, LaunchAds.class);
        } catch (SQLException e) {
            // The failure is only printed and swallowed, so database creation still completes.
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource,
                          int oldVersion, int newVersion) {
        try {
            // The true argument ignores errors such as a missing table, so the drop works even if
            // onCreate had failed. onCreate then rebuilds the table from the current LaunchAds
            // fields.
            TableUtils.dropTable(connectionSource, LaunchAds.class, true);
            onCreate(db, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
