/*
 * ORMLite creates the AnthologyRecord table when the database file is created. Any version change
 * drops that table with all its rows and builds it again. Table errors are only printed, so
 * opening the database goes on without the table.
 */
package com.tv.wellavex.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.tv.wellavex.bean.AnthologyRecord;

import java.sql.SQLException;

/**
 * ORMLite helper for wellavex.db that holds the AnthologyRecord table. Unlike the other helpers, it
 * has a public constructor and no shared instance.
 */
public final class WellavexDatabase extends OrmLiteSqliteOpenHelper {

    /**
     * Raising this makes onUpgrade drop every stored AnthologyRecord row.
     */
    private static final int VERSION = 1;

    public WellavexDatabase(Context context) {
        this(context,"wellavex.db", null, VERSION);
    }

    private WellavexDatabase(Context context, String name,
                           SQLiteDatabase.CursorFactory factory, int version) {
        // Always passes a null factory and VERSION, whatever arguments it is given.
        super(context, name, null, VERSION);
    }

    @Override
    public final void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // On SQLException the table is not created. The stack trace is printed, and no error
            // reaches the caller.
            TableUtils.createTable(connectionSource, AnthologyRecord.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // Passing true ignores errors such as a missing table, so the drop does not block the
            // recreate that follows.
            TableUtils.dropTable(connectionSource, AnthologyRecord.class, true);
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
