package app.dbdriver.database;

import android.database.Cursor;

import app.dbdriver.statement.DbStatement;

/**
 * The SQLite database that the mappers and DAOs work on.
 */
public interface Database {

    void execSQL(String sql);

    default void execSql(String sql) {
        execSQL(sql);
    }

    Cursor rawQuery(String sql, String[] args);

    DbStatement compileStatement(String sql);

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();
}
