/*
 * Wraps a Context so that databases opened through it are placed on mounted external storage, and
 * falls back to the app's internal database directory otherwise. When a step fails it stores
 * DbFileSettings.setInternal(true). getDatabasePath and openDatabaseSafely check that flag first,
 * so later opens stay internal. Both openOrCreateDatabase overloads lead to openDatabaseSafely.
 */
package ad.storage.sqlite;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteReadOnlyDatabaseException;
import android.os.Environment;

import java.io.File;

import app.device2.DeviceIdUtils;
import app.storage2.HiddenDirectory;

public class SafeDatabaseContext extends ContextWrapper {

    public SafeDatabaseContext(Context base) {
        super(base);
    }

    /**
     * When storage is mounted and creating the file succeeds, returns the file from
     * HiddenDirectory.ensureHiddenDir; otherwise it sets the internal flag and returns the default
     * internal path.
     */
    @Override
    public File getDatabasePath(String name) {
        if (!DbFileSettings.isInternal()) {
            File dbFile = null;
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                // 优先创建在SD卡
                try {
                    File hiddenDir = HiddenDirectory.ensureHiddenDir();
                    dbFile = DeviceIdUtils.getOrCreateFile(hiddenDir.getAbsolutePath(), name);
                } catch (Throwable t) {
                    reportError(2, t.toString());
                }
            } else {
                reportError(1, "Have no available SDCard!");
            }
            if (dbFile != null) {
                return dbFile;
            } else {
                // 无法在SD卡创建文件时，在内部创建文件，并把标志位置位
                DbFileSettings.setInternal(true);
            }
        }
        return super.getDatabasePath(name);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode,
                                               SQLiteDatabase.CursorFactory factory) {
        return openDatabaseSafely(name, mode, factory, null);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode,
                                               SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        return openDatabaseSafely(name, mode, factory, errorHandler);
    }

    public final SQLiteDatabase openDatabaseSafely(String name, int mode,
                                              SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        // getDatabasePath has to run before the flag check, because it may switch the flag to
        // internal itself and the check must see that change.
        File dbFile = getDatabasePath(name);
        String path = dbFile.getAbsolutePath();
        if (DbFileSettings.isInternal()) {
            return super.openOrCreateDatabase(name, mode, factory, errorHandler);
        }

        SQLiteDatabase db = null;
        try {
            // CREATE_IF_NECESSARY creates a missing file, and NO_LOCALIZED_COLLATORS skips setting
            // up the locale collator and its android_metadata table.
            db = SQLiteDatabase.openDatabase(
                    path, factory, SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS,
                    errorHandler);
            reportError(0, null);
        } catch (Exception e) {
            // The file on external storage cannot be opened, so use internal storage instead.
            DbFileSettings.setInternal(true);
            return super.openOrCreateDatabase(name, mode, factory, errorHandler);
        }
        try {
            // Creating and dropping a throwaway table tests whether the opened file accepts
            // writes.
            db.execSQL("CREATE TABLE IF NOT EXISTS euthenia_temp (name TEXT)");
            db.execSQL("DROP TABLE euthenia_temp");
        } catch (SQLiteReadOnlyDatabaseException readOnlyException) {
            // SD卡上的数据库只读时，改用内部存储
            db.close();
            DbFileSettings.setInternal(true);
            reportError(3, readOnlyException.toString());
            db = super.openOrCreateDatabase(name, mode, factory, errorHandler);
        } catch (Throwable throwable) {
            // For any other failure the error is reported but the external database is still
            // returned.
            reportError(4, throwable.toString());
        }
        return db;
    }

    public final void reportError(Integer error, String message) {
    }
}
