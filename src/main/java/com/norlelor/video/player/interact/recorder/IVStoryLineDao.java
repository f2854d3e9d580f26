/*
 * Reads and writes rows of the active storyline history table through a SQLiteDatabase that the
 * caller hands in, always keyed by an album id and launch tvid pair. query turns matching rows
 * into storyline beans, insert adds one block with empty link ids, insertAll adds a list of beans
 * with their links in one transaction, and deleteAll removes every row for a pair. When the
 * database handle is null, each method skips SQLite and returns its default value. SQLite failures
 * are logged and rethrown as IVRecordDbException carrying only the operation name.
 */
package com.norlelor.video.player.interact.recorder;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norlelor.video.lib.framework.core.utils.LogUtils;
import com.norlelor.video.player.interact.recorder.data.IVHistoryBlockInfo;
import com.norlelor.video.player.interact.recorder.data.IVStoryLineBlockBean;
import com.norlelor.video.player.interact.recorder.exception.IVRecordDbException;

import java.util.ArrayList;
import java.util.List;

public class IVStoryLineDao {
    /**
     * The hash suffix tells apart log lines from different DAO instances.
     */
    private final String TAG = "IVStoryLineDao@" + Integer.toHexString(hashCode());

    /**
     * May be null; the DAO never opens or closes this handle.
     */
    private SQLiteDatabase mDb;

    public IVStoryLineDao(SQLiteDatabase db) {
        mDb = db;
    }

    /**
     * Returns an empty list when nothing matches or mDb is null; the order of rows is whatever
     * SQLite gives, since there is no ORDER BY.
     */
    public List<IVStoryLineBlockBean> query(String albumId, String launchtvid) throws IVRecordDbException {
        if (LogUtils.mIsDebug) {
            LogUtils.d(TAG, ">>query ,albumId = ", albumId, " launchtvid = ", launchtvid);
        }

        List<IVStoryLineBlockBean> result = new ArrayList<IVStoryLineBlockBean>();

        Cursor cs = null;
        try {
            if (mDb != null) {
                // String.valueOf turns a null argument into the text "null" rather than binding
                // NULL, so a null id matches only rows that store that literal text.
                cs = mDb.rawQuery("select * from " + IVRecorderDatabaseConstants.StoryLineHistoryConstants.TABLE_NAME_ACTIVE_STORY_LINE_HISTORY + " where " +
                    IVRecorderDatabaseConstants.StoryLineHistoryConstants.COLUMN_NAME_ALBUM_ID + " = ?" +
                    " and " + IVRecorderDatabaseConstants.StoryLineHistoryConstants.COLUMN_NAME_LAUNCHTVID + " = ?",
                    new String[]{String.valueOf(albumId), String.valueOf(launchtvid)});

                // A fresh cursor sits before the first row, so moveToNext steps through each row
                // once; the getCount check makes an empty result skip the loop.
                while (cs != null && cs.getCount() > 0 && cs.moveToNext()) {
                    IVStoryLineBlockBean bean = new IVStoryLineBlockBean();
                    IVHistoryBlockInfo blockInfo = new IVHistoryBlockInfo();
                    // Album id and launch tvid come from the arguments, not from the row, because
                    // the WHERE clause already fixes them.
                    blockInfo.setAlbumId(albumId);
                    blockInfo.setLaunchTvid(launchtvid);
                    blockInfo.setTvid(cs.getString(cs.getColumnIndex(IVRecorderDatabaseConstants.StoryLineHistoryConstants.COLUMN_NAME_TVID)));
                    blockInfo.setBlockId(cs.getString(cs.getColumnIndex(IVRecorderDatabaseConstants.StoryLineHistoryConstants.COLUMN_NAME_BLOCK_ID)));
                    blockInfo.setCombineBlockId(cs.getString(cs.getColumnIndex(IVRecorderDatabaseConstants.StoryLineHistoryConstants.COLUMN_NAME_COMBINE_BLOCK_ID)));
                    blockInfo.setPlaytime(cs.getString(cs.getColumnIndex(IVRecorderDatabaseConstants.StoryLineHistoryConstants.COLUMN_NAME_PLAYTIME)));
                    blockInfo.setType(cs.getString(cs.getColumnIndex(IVRecorderDatabaseConstants.StoryLineHistoryConstants.COLUMN_NAME_TYPE)));
                    blockInfo.setDes(cs.getString(cs.getColumnIndex(IVRecorderDatabaseConstants.StoryLineHistoryConstants.COLUMN_NAME_TITLE)));
                    blockInfo.setEndingStatus(cs.getInt(cs.getColumnIndex(IVRecorderDatabaseConstants.StoryLineHistoryConstants.COLUMN_NAME_ENDING_STATUS)));

                    bean.setPlaybackBlock(blockInfo);
                    // The link ids belong to the bean, not the block info, matching how insertAll
                    // reads them back out.
                    bean.setPreBlockId(cs.getString(cs.getColumnIndex(IVRecorderDatabaseConstants.StoryLineHistoryConstants.COLUMN_NAME_PRE_BLOCK_ID)));
                    bean.setNextBlockId(cs.getString(cs.getColumnIndex(IVRecorderDatabaseConstants.StoryLineHistoryConstants.COLUMN_NAME_NEXT_BLOCK_ID)));

                    result.add(bean);
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "storyline_history query", e);
            // The original exception is only logged; the thrown one carries just the operation
            // name.
            throw new IVRecordDbException("storyline_history query");
        } finally {
            // Runs on every path, so the cursor is released even when reading a row throws.
            if (cs != null) {
                cs.close();
            }
        }

        if (LogUtils.mIsDebug) {
            LogUtils.d(TAG, "<<query ,result = ", result);
        }
        return result;
    }

    /**
     * Returns 400 for null input and 200 when mDb is null; otherwise it returns the SQLite row id,
     * which SQLiteDatabase.insert reports as -1 on failure instead of throwing, for example when
     * album id is null and breaks NOT NULL.
     */
    public long insert(IVHistoryBlockInfo blockInfo) throws IVRecordDbException {
        if (LogUtils.mIsDebug) {
            LogUtils.d(TAG, ">>insert ,blockInfo = ", blockInfo);
        }
        if (blockInfo == null) {
            return 400;
        }

        String albumId = blockInfo.getAlbumId();
        String launchtvid = blockInfo.getLaunchTvid();
        String tvid = blockInfo.getTvid();
        String blockId = blockInfo.getBlockId();
        String combineBlockId = blockInfo.getCombineBlockId();
        String playtime = blockInfo.getPlaytime();
        String type = blockInfo.getType();
        String title = blockInfo.getDes();
        int endingStatus = blockInfo.getEndingStatus();

        long result = 200;
        try {
            if (mDb != null) {
                ContentValues values = new ContentValues();
                values.put(IVRecorderDatabaseConstants.StoryLineHistoryConstants.COLUMN_NAME_ALBUM_ID, albumId);
                values.put(IVRecorderDatabaseConstants.StoryLineHistoryConstants.COLUMN_NAME_LAUNCHTVID, launchtvid);
                values.put(IVRecorderDatabaseConstants.StoryLineHistoryConstants.COLUMN_NAME_TVID, tvid);
                values.put(IVRecorderDatabaseConstants.StoryLineHistoryConstants.COLUMN_NAME_BLOCK_ID, blockId);
                values.put(IVRecorderDatabaseConstants.StoryLineHistoryConstants.COLUMN_NAME_COMBINE_BLOCK_ID, combineBlockId);
                values.put(IVRecorderDatabaseConstants.StoryLineHistoryConstants.COLUMN_NAME_PLAYTIME, playtime);
                values.put(IVRecorderDatabaseConstants.StoryLineHistoryConstants.COLUMN_NAME_TYPE, type);
                values.put(IVRecorderDatabaseConstants.StoryLineHistoryConstants.COLUMN_NAME_TITLE, title);
                values.put(IVRecorderDatabaseConstants.StoryLineHistoryConstants.COLUMN_NAME_ENDING_STATUS, endingStatus);
                // Single inserts store empty strings rather than NULL for both links; only
                // insertAll writes real link ids.
                values.put(IVRecorderDatabaseConstants.StoryLineHistoryConstants.COLUMN_NAME_PRE_BLOCK_ID, "");
                values.put(IVRecorderDatabaseConstants.StoryLineHistoryConstants.COLUMN_NAME_NEXT_BLOCK_ID, "");

                result = mDb.insert(IVRecorderDatabaseConstants.StoryLineHistoryConstants.TABLE_NAME_ACTIVE_STORY_LINE_HISTORY, null, values);

            }
        } catch (Exception e) {
            LogUtils.e(TAG, "storyline_history insert", e);
            throw new IVRecordDbException("storyline_history insert");
        }

        return result;
    }

    /**
     * Writes every bean or none: with three beans where the second fails, the transaction rolls
     * back and no rows remain. Null or empty input returns 200 without touching the database, and
     * so does a null mDb.
     */
    public long insertAll(List<IVStoryLineBlockBean> record) throws IVRecordDbException {
        if (LogUtils.mIsDebug) {
            LogUtils.d(TAG, ">>insertAll ,storylineBlockBeans = ", record);
        }
        if (record == null || record.isEmpty()) {
            return 200;
        }

        if (mDb != null) {
            // beginTransaction sits outside the try, so the finally block only ends a transaction
            // that was actually begun.
            mDb.beginTransaction();
            try {
                for (IVStoryLineBlockBean blockBean : record) {
                    ContentValues values = new ContentValues();
                    // A bean whose playback block is null throws here; the catch turns that into
                    // IVRecordDbException after the rollback.
                    String albumId = blockBean.getPlaybackBlock().getAlbumId();
                    String launchtvid = blockBean.getPlaybackBlock().getLaunchTvid();
                    String tvid = blockBean.getPlaybackBlock().getTvid();
                    String blockId = blockBean.getPlaybackBlock().getBlockId();
                    String combineBlockId = blockBean.getPlaybackBlock().getCombineBlockId();
                    String playtime = blockBean.getPlaybackBlock().getPlaytime();
                    String type = blockBean.getPlaybackBlock().getType();
                    String title = blockBean.getPlaybackBlock().getDes();

                    String preBlockId = blockBean.getPreBlockId();
                    String nextBlockId = blockBean.getNextBlockId();
                    int endingStatus = blockBean.getPlaybackBlock().getEndingStatus();
                    values.put(IVRecorderDatabaseConstants.StoryLineHistoryConstants.COLUMN_NAME_ALBUM_ID, albumId);
                    values.put(IVRecorderDatabaseConstants.StoryLineHistoryConstants.COLUMN_NAME_LAUNCHTVID, launchtvid);
                    values.put(IVRecorderDatabaseConstants.StoryLineHistoryConstants.COLUMN_NAME_TVID, tvid);
                    values.put(IVRecorderDatabaseConstants.StoryLineHistoryConstants.COLUMN_NAME_BLOCK_ID, blockId);
                    values.put(IVRecorderDatabaseConstants.StoryLineHistoryConstants.COLUMN_NAME_COMBINE_BLOCK_ID, combineBlockId);
                    values.put(IVRecorderDatabaseConstants.StoryLineHistoryConstants.COLUMN_NAME_PLAYTIME, playtime);
                    values.put(IVRecorderDatabaseConstants.StoryLineHistoryConstants.COLUMN_NAME_TYPE, type);
                    values.put(IVRecorderDatabaseConstants.StoryLineHistoryConstants.COLUMN_NAME_TITLE, title);
                    values.put(IVRecorderDatabaseConstants.StoryLineHistoryConstants.COLUMN_NAME_ENDING_STATUS, endingStatus);
                    values.put(IVRecorderDatabaseConstants.StoryLineHistoryConstants.COLUMN_NAME_PRE_BLOCK_ID, preBlockId);
                    values.put(IVRecorderDatabaseConstants.StoryLineHistoryConstants.COLUMN_NAME_NEXT_BLOCK_ID, nextBlockId);

                    // insertOrThrow, unlike insert, throws on a constraint failure, and that throw
                    // is what triggers the rollback.
                    mDb.insertOrThrow(IVRecorderDatabaseConstants.StoryLineHistoryConstants.TABLE_NAME_ACTIVE_STORY_LINE_HISTORY, null, values);
                }
                // Marked successful only after every row is written, so an exception part-way
                // leaves the transaction unmarked.
                mDb.setTransactionSuccessful();
            } catch (Exception e) {
                LogUtils.e(TAG, "storyline_history insertAll", e);
                throw new IVRecordDbException("storyline_history insertAll");
            } finally {
                // Commits if the transaction was marked successful and rolls back otherwise; it
                // runs before the exception leaves the method.
                mDb.endTransaction();
            }
        }

        if (LogUtils.mIsDebug) {
            LogUtils.d(TAG, "<<insertAll ,storylineBlockBeans success ");
        }

        return 200;
    }

    /**
     * Deletes every storyline row for the pair and returns 200 whether it removed several rows,
     * none, or skipped the work because mDb is null.
     */
    public long deleteAll(String albumId, String launchtvid) throws IVRecordDbException {
        if (LogUtils.mIsDebug) {
            LogUtils.d(TAG, ">>deleteStoryline albumId = ", albumId, " launchtvid =", launchtvid);
        }

        try {
            if (mDb != null) {
                // Unlike query, the arguments are bound as given, not passed through
                // String.valueOf.
                mDb.delete(IVRecorderDatabaseConstants.StoryLineHistoryConstants.TABLE_NAME_ACTIVE_STORY_LINE_HISTORY,
                    IVRecorderDatabaseConstants.StoryLineHistoryConstants.COLUMN_NAME_ALBUM_ID + " = ?"
                        + " and "
                        + IVRecorderDatabaseConstants.StoryLineHistoryConstants.COLUMN_NAME_LAUNCHTVID + " = ?",
                    new String[]{albumId, launchtvid});
            }

        } catch (Exception e) {
            LogUtils.e(TAG, "storyline_history deleteAll", e);
            // Any failure is logged and reported by its operation name only, as in the other
            // methods.
            throw new IVRecordDbException("storyline_history deleteAll");
        }

        return 200;
    }
}
