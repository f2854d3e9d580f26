/*
 * Exposes the watch_history table through a ContentProvider. URIs under the provider's authority
 * match code 1 for one row, named by a trailing numeric epgid, or code 2 for the whole table.
 * query, insert, delete and update accept only code 1 and throw IllegalArgumentException for
 * anything else, while getType answers both codes. Each operation opens the database from the
 * shared helper, stores it in a field, and always ANDs the URI's epgid into the where clause.
 */
package com.ixraren.ottplayer.data.local;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ixraren.protocols.utils.LogUtils;

public class WatchHistroyContentProvider extends ContentProvider {
    /**
     * Unmatched URIs return NO_MATCH (-1), which falls into the throwing default branch of each
     * switch.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Code 1 matches one row: # takes a numeric segment, as in watch_history/42.
        uriMatcher.addURI("com.ixraren.ottplayer.data.watchrechrod.cp",
                "watch_history/#",
                1);
        // Code 2 matches the whole table, but only getType handles it.
        uriMatcher.addURI("com.ixraren.ottplayer.data.watchrechrod.cp",
                "watch_history",
                2);
    }

    private WatchHistoryDbHelper dbHelper;
    /**
     * Holds the handle opened by the most recent operation. Each call reassigns it, and onCreate
     * only reads it for logging while it is still null.
     */
    private SQLiteDatabase database;

    @Override
    public boolean onCreate() {
        // The helper does not open the file yet; the database is created or upgraded on the first
        // getWritableDatabase or getReadableDatabase call.
        dbHelper = new WatchHistoryDbHelper(getContext());
        LogUtils.d("CP--","onCreate:"+ (database==null?" false ":"true"));
        // dbHelper was just assigned a new object, so this returns true.
        return dbHelper != null;
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        database = dbHelper.getWritableDatabase();

        Cursor cursor;
        switch (uriMatcher.match(uri)) {
            case 1:
                // parseId reads the last path segment, so watch_history/42 yields 42.
                long epgId1 = ContentUris.parseId(uri);
                String selectParam2 = "epgid=" + epgId1;
                if (!TextUtils.isEmpty(selection)) {
                    // The caller's selection is appended without parentheses. For watch_history/42
                    // and "savetime<?" the clause becomes "epgid=42 and savetime<?".
                    selectParam2 += " and " + selection;
                }
                cursor = database.query("watch_history", projection, selectParam2, selectionArgs, null, null, sortOrder);
                break;
            default:
                // Code 2 URIs and unmatched URIs both end here.
                throw new IllegalArgumentException("unknow uri:" + uri.toString());
        }

        return cursor;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        String MIME;
        switch (uriMatcher.match(uri)) {
            case 1:
                // Item type for a single-row URI; the dir type below covers the table URI.
                MIME = "vnd.android.cursor.item/vnd.pptv.histroy";
                break;
            case 2:
                MIME = "vnd.android.cursor.dir/vnd.pptv.histroies";
                break;
            default:
                throw new IllegalArgumentException("unkown Uri:" + uri.toString());
        }
        return MIME;
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri newUri;
        // getReadableDatabase normally returns the same writable connection, which lets the write
        // below proceed.
        database = dbHelper.getReadableDatabase();
        switch (uriMatcher.match(uri)) {
            case 1:
                // With "epgid" as the null-column hack, an empty ContentValues still inserts a
                // row. The returned rowid, or -1 on failure, is appended to the URI as given, and
                // that URI already ends in an id.
                long news_id = database.insert("watch_history", "epgid", values);
                newUri = ContentUris.withAppendedId(uri, news_id);
                break;
            default:
                throw new IllegalArgumentException("Unkown Uri:" + uri.toString());
        }
        return newUri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int deleteNums;
        database = dbHelper.getReadableDatabase();
        switch (uriMatcher.match(uri)) {
            case 1:
                long deleteEpgId = ContentUris.parseId(uri);
                String deleteParam = "epgid=" + deleteEpgId;
                if (!TextUtils.isEmpty(selection)) {
                    // Here the caller's selection is parenthesized, so an OR inside it stays
                    // limited to this epgid.
                    deleteParam += " and (" + selection + ")";
                }
                // Returns 0 or 1, because epgid is the primary key.
                deleteNums = database.delete("watch_history", deleteParam, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unkown Uri:" + uri.toString());

        }
        return deleteNums;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int updateNums;
        database = dbHelper.getReadableDatabase();
        switch (uriMatcher.match(uri)) {
            case 1:
                long updateEpgId = ContentUris.parseId(uri);
                String updateParam = "epgid=" + updateEpgId;
                if (!TextUtils.isEmpty(selection)) {
                    updateParam += " and (" + selection + ")";
                }
                // The count is 0 or 1 for the same primary-key reason as in delete.
                updateNums = database.update("watch_history", values, updateParam, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("unknow uri" + uri.toString());

        }
        return updateNums;
    }
}
