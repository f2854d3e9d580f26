/*
 * Opens the SQLite database at schema version 6 and lets the manager's schema binder create and
 * upgrade the tables. Both callbacks wrap the raw database, bind the wrapper to the binder and
 * keep it in database. onUpgrade first drops or alters the older schema, then reuses onCreate to
 * build the tables.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.dbdriver.database.Database;
import app.dbdriver.database.SQLiteDatabaseWrapper;
import app.symbol.SchemaBinder;
import app.symbol.SymbolHolder;

public class DbHelper extends SQLiteOpenHelper {
    public Database database;

    public SymbolHolder manager;

    public DbHelper(Context context, String name, SymbolHolder manager) {
        // manager is set after the chained call because this(...) must come first. It is read only
        // in the open callbacks, which SQLiteOpenHelper runs when the database is first opened,
        // not during construction.
        this(context, name, null, 6);
        this.manager = manager;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        database = new SQLiteDatabaseWrapper(db);
        SchemaBinder binder = manager.getBinder();
        binder.bindDatabase(database);
        binder.createTables(database, true);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        database = new SQLiteDatabaseWrapper(db);
        SchemaBinder binder = manager.getBinder();
        binder.bindDatabase(database);
        String msg = "onUpgrade oldVersion:" + oldVersion + ",newVersion:" + newVersion;

        // 版本5以前的表整体重建，版本5只补充mddUserId列
        if (oldVersion < 5) {
            // Failures here and in the ALTER below are printed and swallowed, so onCreate still
            // runs.
            try {
                binder.dropTables(database);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (oldVersion == 5) {
            try {
                database.execSQL("ALTER TABLE `userInfo` ADD COLUMN `mddUserId` char(20)");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        onCreate(db);
    }


    public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
}
