/*
 * Lazily creates one holder that keeps a writable SQLite database, opened through AdDatabaseHelper
 * on a SafeDatabaseContext around the ad manager's application context. The database is opened in
 * the constructor, so the first getInstance call does the disk work and any open failure reaches
 * that caller.
 */
package app.retry;

import android.database.sqlite.SQLiteDatabase;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

import ad.storage.sqlite.AdDatabaseHelper;
import ad.storage.sqlite.SafeDatabaseContext;

public final class DatabaseHolder {

    public static DatabaseHolder instance;

    public SQLiteDatabase database;

    public DatabaseHolder() {
        database = new AdDatabaseHelper(new SafeDatabaseContext(
                DalsariaAdManager.getInstance().getApplicationContext()
        )).getWritableDatabase();
    }

    public static DatabaseHolder getInstance() {
        if (instance == null) {
            instance = new DatabaseHolder();
        }
        return instance;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

}
