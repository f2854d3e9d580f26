package app.dbdriver.helper;

import android.database.sqlite.SQLiteOpenHelper;

import app.db.orm.core.sql.config.SymbolValue;
import app.dbdriver.database.Database;
import app.dbdriver.database.SQLiteDatabaseWrapper;

/**
 * Opens the writable database of an SQLiteOpenHelper (which creates and upgrades the tables).
 */
public class OpenHelperDelegate implements SymbolValue {

    public final SQLiteOpenHelper helper;
    public Database database;

    public OpenHelperDelegate(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    @Override
    public synchronized Database getDatabase() {
        if (database == null) {
            database = new SQLiteDatabaseWrapper(helper.getWritableDatabase());
        }
        return database;
    }
}
