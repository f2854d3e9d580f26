/*
 * Creates the two recorder tables the first time the database is opened. It drops and recreates
 * both tables when the stored version is 1 or lower, and also on a downgrade, which discards every
 * stored row. The caller supplies the file name and version.
 */
package com.norlelor.video.player.interact.recorder;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norlelor.video.lib.framework.core.utils.LogUtils;

public class IVRecorderSqliteHelper extends SQLiteOpenHelper {
    private final String TAG = "IVRecorderSqliteHelper@" + Integer.toHexString(hashCode());

    /**
     * A null cursor factory makes SQLite use its default cursors.
     */
    IVRecorderSqliteHelper(Context ctx, String name, int version) {
        super(ctx, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Upgrade and downgrade call this too, after dropping both tables, because a plain CREATE
        // TABLE fails if the table is already there.
        db.execSQL(IVRecorderDatabaseConstants.PlayBackHistoryConstants.SQL_CREATE_PLAYBACK_BLOCK_HISTORY_TABLE);
        db.execSQL(IVRecorderDatabaseConstants.StoryLineHistoryConstants.SQL_CREATE_ACTIVE_STORYLINE_HISTORY_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only old versions up to 1 are rebuilt; for example, 1 to 2 drops all history, while 2 to
        // 3 runs nothing here.
        if (oldVersion <= 1) {
            db.execSQL(IVRecorderDatabaseConstants.SQL_DROP_TABLE + IVRecorderDatabaseConstants.PlayBackHistoryConstants.TABLE_NAME_PLAYBACK_BLOCK_HISTORY);
            db.execSQL(IVRecorderDatabaseConstants.SQL_DROP_TABLE + IVRecorderDatabaseConstants.StoryLineHistoryConstants.TABLE_NAME_ACTIVE_STORY_LINE_HISTORY);
            onCreate(db);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An exception from a drop or create is logged and swallowed, so the open goes on with
        // whatever tables are left.
        if (newVersion == 0 || oldVersion > newVersion) {
            try {
                db.execSQL(IVRecorderDatabaseConstants.SQL_DROP_TABLE + IVRecorderDatabaseConstants.PlayBackHistoryConstants.TABLE_NAME_PLAYBACK_BLOCK_HISTORY);
                db.execSQL(IVRecorderDatabaseConstants.SQL_DROP_TABLE + IVRecorderDatabaseConstants.StoryLineHistoryConstants.TABLE_NAME_ACTIVE_STORY_LINE_HISTORY);
                onCreate(db);
            } catch (SQLException e) {
                LogUtils.e(TAG, "onDowngrade",e);
            }
        }
    }
}
