/*
 * Defines a SQLite schema of nine tables and the open-helper lifecycle around it. SQLiteOpenHelper
 * calls onCreate for a new file and onUpgrade when the stored version is lower than 11. onUpgrade
 * drops all nine tables and recreates them, so any raise of the version discards all stored data.
 * Each create method builds one CREATE TABLE IF NOT EXISTS statement in a StringBuilder from
 * createTableClause and a column list, adds a composite key from primaryKeyConstraint for
 * freq_control, and runs it through executeSql.
 */
package ad.storage.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;

/**
 * 数据库操作辅助类
 */

public class AdDatabaseHelper extends SQLiteOpenHelper {
    private static final String CLOSE_PARENTHESIS = ")";
    /**
     * Opens the column list; the newlines only lay out the SQL text.
     */
    private static final String COLUMNS_BEGIN = "\n(\n";
    private static final String COLUMN_SEPARATOR = ", ";

    /**
     * The name string and version 11 are passed unchanged; changing the version number makes the
     * next open call onUpgrade or onDowngrade.
     */
    public AdDatabaseHelper(Context context) {
        super(context, ".D1C593128F43E2D009A968D7C663F774", null, 11);
    }

    /**
     * The table is keyed by the text uuid. Every column clause ends with a comma except
     * result_url, which comes right before the closing parenthesis, so adding a column after it
     * means adding that comma too.
     */
    public final void createTransmitRequestTable(SQLiteDatabase db) throws Throwable {
        StringBuilder builder = new StringBuilder(createTableClause("transmit_request"));
        builder.append(COLUMNS_BEGIN);
        builder.append("uuid");
        builder.append(" text PRIMARY KEY NOT NULL, \n");
        builder.append("placement_id");
        builder.append(" long, \n");
        builder.append("display_time");
        builder.append(" long, \n");
        builder.append("duration");
        builder.append(" integer, \n");
        builder.append("ad_from");
        builder.append(" integer, \n");
        builder.append("freq_type");
        builder.append(" integer, \n");
        builder.append("daily_freq");
        builder.append(" integer, \n");
        builder.append("total_freq");
        builder.append(" integer, \n");
        builder.append("ad_position");
        builder.append(" integer, \n");
        builder.append("retry_count");
        builder.append(" integer, \n");
        builder.append("ad_id");
        builder.append(" long, \n");
        builder.append("ad_key");
        builder.append(" text, \n");
        builder.append("app_version");
        builder.append(" text, \n");
        builder.append("package_name");
        builder.append(" text, \n");
        builder.append("ad_sign");
        builder.append(" text, \n");
        builder.append("is_triggered");
        builder.append(" integer, \n");
        builder.append("close_date");
        builder.append(" long, \n");
        builder.append("result_url");
        builder.append(" text \n");
        builder.append(")");
        executeSql(db, builder.toString());
    }

    /**
     * scope_package_name and ad_key are NOT NULL, so an insert without them fails with a
     * constraint error, which insertOrThrow raises. Columns declared long match none of SQLite's
     * INT, TEXT, BLOB or REAL name rules and therefore get NUMERIC affinity.
     */
    public final void createAdPlacementTable(SQLiteDatabase db) throws Throwable {
        StringBuilder builder = new StringBuilder(createTableClause("ad_placement"));
        builder.append(COLUMNS_BEGIN);
        builder.append("placement_id");
        builder.append(" long PRIMARY KEY NOT NULL, \n");
        builder.append("adid");
        builder.append(" long, \n");
        builder.append("from_package_name");
        builder.append(" text, \n");
        builder.append("freq_scope");
        builder.append(" integer, \n");
        builder.append("p_time");
        builder.append(" long, \n");
        builder.append("time_stamp");
        builder.append(" long, \n");
        builder.append("scope_package_name");
        builder.append(" text NOT NULL, \n");
        builder.append("ad_sign");
        builder.append(" text , \n");
        builder.append("app_icon_switch");
        builder.append(" integer, \n");
        builder.append("ad_key");
        builder.append(" text NOT NULL \n");
        builder.append(")");
        executeSql(db, builder.toString());
    }

    /**
     * Keyed by uuid; ad_type is the last column and has no trailing comma before
     * CLOSE_PARENTHESIS.
     */
    public final void createAdContentTable(SQLiteDatabase db) throws Throwable {
        StringBuilder builder = new StringBuilder(createTableClause("ad_content"));
        builder.append(COLUMNS_BEGIN);
        builder.append("uuid");
        builder.append(" text PRIMARY KEY NOT NULL, \n");
        builder.append("adid");
        builder.append(" long, \n");
        builder.append("ad_media_url");
        builder.append(" text, \n");
        builder.append("md5");
        builder.append(" text, \n");
        builder.append("file_md5");
        builder.append(" text, \n");
        builder.append("materialbyte");
        builder.append(" integer, \n");
        builder.append("convermd5");
        builder.append(" text, \n");
        builder.append("closetime");
        builder.append(" long, \n");
        builder.append("converurl");
        builder.append(" text, \n");
        builder.append("m3u8url");
        builder.append(" text, \n");
        builder.append("ad_type");
        builder.append(" integer\n");
        builder.append(CLOSE_PARENTHESIS);
        executeSql(db, builder.toString());
    }

    /**
     * No column has a key of its own. The last column clause keeps its trailing comma because the
     * table constraint follows it, and that constraint makes each pair of adid and
     * scope_package_name unique.
     */
    public final void createFreqControlTable(SQLiteDatabase db) throws Throwable {
        StringBuilder builder = new StringBuilder(createTableClause("freq_control"));
        builder.append(COLUMNS_BEGIN);
        builder.append("adid");
        builder.append(" long NOT NULL, \n");
        builder.append("scope_package_name");
        builder.append(" text NOT NULL, \n");
        builder.append("freq_scope");
        builder.append(" integer, \n");
        builder.append("daily_freq");
        builder.append(" integer, \n");
        builder.append("daily_freq_count");
        builder.append(" integer, \n");
        builder.append("daily_freq_time");
        builder.append(" long, \n");
        builder.append("total_freq");
        builder.append(" integer, \n");
        builder.append("total_freq_count");
        builder.append(" integer, \n");
        builder.append(primaryKeyConstraint("adid", "scope_package_name"));
        builder.append(CLOSE_PARENTHESIS);
        executeSql(db, builder.toString());
    }

    /**
     * Holds one row per from_package_name, since that text column is the key.
     */
    public final void createAppIconTable(SQLiteDatabase db) throws Throwable {
        StringBuilder builder = new StringBuilder(createTableClause("app_icon"));
        builder.append(COLUMNS_BEGIN);
        builder.append("from_package_name");
        builder.append(" text PRIMARY KEY NOT NULL, \n");
        builder.append("app_icon_url");
        builder.append(" text, \n");
        builder.append("app_icon_md5");
        builder.append(" text\n");
        builder.append(CLOSE_PARENTHESIS);
        executeSql(db, builder.toString());
    }

    /**
     * Keyed by uuid, with view_url as the last column, which closes the list without a comma.
     */
    public final void createMonitorTable(SQLiteDatabase db) throws Throwable {
        StringBuilder builder = new StringBuilder(createTableClause("monitor"));
        builder.append(COLUMNS_BEGIN);
        builder.append("uuid");
        builder.append(" text PRIMARY KEY NOT NULL, \n");
        builder.append("placement_id");
        builder.append(" long, \n");
        builder.append("ad_id");
        builder.append(" long, \n");
        builder.append("click_url");
        builder.append(" text, \n");
        builder.append("view_url");
        builder.append(" text\n");
        builder.append(CLOSE_PARENTHESIS);
        executeSql(db, builder.toString());
    }

    /**
     * apid is declared integer PRIMARY KEY, so it becomes an alias of SQLite's rowid and an insert
     * without apid gets the next row id.
     */
    public final void createPushAppTable(SQLiteDatabase db) throws Throwable {
        StringBuilder builder = new StringBuilder(createTableClause("push_app"));
        builder.append(COLUMNS_BEGIN);
        builder.append("apid");
        builder.append(" integer PRIMARY KEY NOT NULL, \n");
        builder.append("app_package");
        builder.append(" text, \n");
        builder.append("app_md5");
        builder.append(" text, \n");
        builder.append("opendate");
        builder.append(" long, \n");
        builder.append("closedate");
        builder.append(" long \n");
        builder.append(CLOSE_PARENTHESIS);
        executeSql(db, builder.toString());
    }

    /**
     * Holds one row per adid; ad_position is the last column and closes the list without a comma.
     */
    public final void createAdvertisementTable(SQLiteDatabase db) throws Throwable {
        StringBuilder builder = new StringBuilder(createTableClause("advertisement"));
        builder.append(COLUMNS_BEGIN);
        builder.append("adid");
        builder.append(" long PRIMARY KEY, \n");
        builder.append("ad_type");
        builder.append(" integer, \n");
        builder.append("settlement");
        builder.append(" text, \n");
        builder.append("seconds");
        builder.append(" integer, \n");
        builder.append("open_date");
        builder.append(" long, \n");
        builder.append("close_date");
        builder.append(" long, \n");
        builder.append("clickable");
        builder.append(" integer, \n");
        builder.append("click_params");
        builder.append(" text, \n");
        builder.append("is_fullscreen");
        builder.append(" integer, \n");
        builder.append("is_show_ad");
        builder.append(" integer, \n");
        builder.append("ad_from");
        builder.append(" integer, \n");
        builder.append("skip_time");
        builder.append(" long, \n");
        builder.append("url");
        builder.append(" text, \n");
        builder.append("ad_position");
        builder.append(" integer\n");
        builder.append(CLOSE_PARENTHESIS);
        executeSql(db, builder.toString());
    }

    /**
     * Keyed by uuid, with package_name as the last column, which closes the list without a comma.
     */
    public final void createMonitorCacheTable(SQLiteDatabase db) throws Throwable {
        StringBuilder builder = new StringBuilder(createTableClause("monitor_cache"));
        builder.append(COLUMNS_BEGIN);
        builder.append("uuid");
        builder.append(" text PRIMARY KEY NOT NULL, \n");
        builder.append("placement_id");
        builder.append(" long, \n");
        builder.append("monitor");
        builder.append(" text, \n");
        builder.append("retry_count");
        builder.append(" integer, \n");
        builder.append("package_name");
        builder.append(" text\n");
        builder.append(CLOSE_PARENTHESIS);
        executeSql(db, builder.toString());
    }

    /**
     * Every DDL statement goes through here; execSQL throws SQLException on invalid SQL, and the
     * callers let it propagate.
     */
    public final void executeSql(SQLiteDatabase db, String sql) throws Throwable {
        db.execSQL(sql);
    }

    /**
     * There are no foreign keys, so the order of creation carries no dependency. An exception
     * stops the remaining tables from being created and is rethrown, so the version is not stored.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The create methods declare Throwable, which onCreate cannot rethrow directly, so the
        // failure is wrapped in a RuntimeException.
        try {
            createTransmitRequestTable(db);
            createAdvertisementTable(db);
            createAdPlacementTable(db);
            createAdContentTable(db);
            createFreqControlTable(db);
            createMonitorCacheTable(db);
            createMonitorTable(db);
            createAppIconTable(db);
            createPushAppTable(db);
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Left empty so that opening a file with a higher stored version does not fail, because
     * SQLiteOpenHelper's default onDowngrade throws; the existing tables and data stay as they
     * are.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Drops all nine tables whatever oldVersion is, so no row survives an upgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            executeSql(db, "DROP TABLE IF EXISTS ad_placement");
            executeSql(db, "DROP TABLE IF EXISTS advertisement");
            executeSql(db, "DROP TABLE IF EXISTS ad_content");
            executeSql(db, "DROP TABLE IF EXISTS freq_control");
            executeSql(db, "DROP TABLE IF EXISTS monitor");
            executeSql(db, "DROP TABLE IF EXISTS monitor_cache");
            executeSql(db, "DROP TABLE IF EXISTS transmit_request");
            executeSql(db, "DROP TABLE IF EXISTS app_icon");
            executeSql(db, "DROP TABLE IF EXISTS push_app");
        } catch (Throwable ignored) {
        }
        // onCreate runs even if a drop failed; CREATE TABLE IF NOT EXISTS then leaves any table
        // that was not dropped with its old columns.
        onCreate(db);
    }

    /**
     * Callers append the column list directly after the returned text.
     */
    public final String createTableClause(String tableName) {
        return "CREATE TABLE IF NOT EXISTS " + tableName;
    }

    /**
     * For ("adid", "scope_package_name") it returns " CONSTRAINT adid_scope_package_name_pk
     * PRIMARY KEY (adid, scope_package_name)" followed by a newline. The constraint name joins the
     * columns with underscores, and the column list joins them with COLUMN_SEPARATOR.
     */
    public final String primaryKeyConstraint(@NonNull String... pkColumns) throws Throwable {
        StringBuilder constraint = new StringBuilder();
        StringBuilder columnList = new StringBuilder();
        StringBuilder constraintName = new StringBuilder();
        constraint.append(" CONSTRAINT ");
        // Stays 1 until the first column has been seen, so separators go only between columns,
        // never before the first.
        int first = 1;
        for (String column : pkColumns) {
           if (first != 0)
               first = 0;
           else {
               constraintName.append('_');
               columnList.append(COLUMN_SEPARATOR);
           }
           constraintName.append(column);
           columnList.append(column);
        }

        constraint.append(constraintName);
        constraint.append("_pk PRIMARY KEY (");
        constraint.append(columnList);
        constraint.append(")\n");
        return constraint.toString();
    }
}
