/*
 * Stores one playback-history row per album id and launch tvid in the playback_block_history table
 * of the database it is given. update acts as an upsert: it calls query for the pair, then either
 * calls the private insert or rewrites the existing row. A null database is tolerated: query
 * returns null, and writes or deletes report CODE_SUCCESS without touching storage. Unexpected
 * exceptions are logged and rethrown as IVRecordDbException.
 */
package com.norlelor.video.player.interact.recorder;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norlelor.video.lib.framework.core.utils.LogUtils;
import com.norlelor.video.lib.framework.core.utils.StringUtils;
import com.norlelor.video.player.interact.recorder.data.IVHistoryBlockInfo;
import com.norlelor.video.player.interact.recorder.data.IVPlayBackHistoryBean;
import com.norlelor.video.player.interact.recorder.exception.IVRecordDbException;

class IVHistoryDao {
    private final String TAG = "IVHistoryDao@" + Integer.toHexString(hashCode());
    private static String TABLE_IV_HISTORY = "playback_block_history";

    private SQLiteDatabase mDb;


    public IVHistoryDao(SQLiteDatabase db) {
        mDb = db;
    }

    /**
     * Returns null when there is no database or no matching row, and otherwise builds the result
     * from the first matching row. Album id and launch tvid are copied from the arguments, not
     * read from columns.
     */
    public IVPlayBackHistoryBean query(String albumid, String launchtvid) {
        if(LogUtils.mIsDebug) LogUtils.d(new Object[] { TAG, ">> query ", " ,albumid = ", albumid, " ,launchtvid = ", launchtvid });
        IVPlayBackHistoryBean result = null;
        Cursor cursor = null;
        try {
            if(mDb == null) {
                return result;
            }
            String sql = "select * from " + TABLE_IV_HISTORY + " where album_id = ? and launchtvid = ?";
            // String.valueOf turns a null id into the text "null", which is then matched literally
            // instead of failing the query.
            cursor = mDb.rawQuery(sql, new String[] { String.valueOf(albumid), String.valueOf(launchtvid) });
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        result = new IVPlayBackHistoryBean();
                        IVHistoryBlockInfo blockInfo = new IVHistoryBlockInfo();
                        blockInfo.setAlbumId(albumid);
                        
                        blockInfo.setTvid(cursor.getString(cursor.getColumnIndex("tvid")));
                        blockInfo.setBlockId(cursor.getString(cursor
                                .getColumnIndex("block_id")));
                        blockInfo.setCombineBlockId(cursor.getString(cursor
                                .getColumnIndex("combine_block_id")));
                        blockInfo.setPlaytime(cursor.getString(cursor
                                .getColumnIndex("playtime")));
                        blockInfo.setType(cursor.getString(cursor
                                .getColumnIndex("type")));
                        blockInfo.setDes(cursor.getString(cursor
                                .getColumnIndex("title")));
                        blockInfo.setLaunchTvid(launchtvid);

                        // The stored script url is returned on the bean next to the block info, so
                        // callers can relaunch from it.
                        result.setBlockInfo(blockInfo);
                        // for return launchvideo_script_url from query
                        result.setLaunchvideoScriptUrl(cursor.getString(cursor
                                .getColumnIndex("launchvideo_script_url")));
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while querying or reading the row becomes IVRecordDbException, and the
            // cursor is still closed in finally.
            LogUtils.e(TAG, "playback_history query", e);
            throw new IVRecordDbException("playback_history query");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Returns the row id from SQLiteDatabase.insert, which is -1 on failure and so equals
     * CODE_ERROR_DB_DEFAULT. A null block gives 400 and a null database gives 200. update, its
     * only caller, ignores this value.
     */
    private long insert(IVHistoryBlockInfo blockInfo, String launchvideoScriptUrl) {
        if(LogUtils.mIsDebug) LogUtils.d(new Object[]{TAG, ">> insert blockInfo = ",blockInfo, " ,launchVideoScriptUrl = ", launchvideoScriptUrl});
        long result = IVHistoryCodeConstants.CODE_ERROR_DB_DEFAULT;
        if (blockInfo == null) {
            result = IVHistoryCodeConstants.CODE_ERROR_ARGUMENTS;
            return result;
        }
        String albumId = blockInfo.getAlbumId();
        String launchTvid = blockInfo.getLaunchTvid();
        String tvid = blockInfo.getTvid();
        String block_id = blockInfo.getBlockId();
        String combine_block_id = blockInfo.getCombineBlockId();
        String playtime = blockInfo.getPlaytime();
        String type = blockInfo.getType();
        String title = blockInfo.getDes();

        try {
            if(mDb != null) {
                ContentValues cv = new ContentValues();
                cv.put("album_id", albumId);
                cv.put("launchtvid", launchTvid);
                cv.put("tvid", tvid);
                cv.put("launchvideo_script_url", launchvideoScriptUrl);
                cv.put("block_id", block_id);
                cv.put("combine_block_id", combine_block_id);
                cv.put("playtime", playtime);
                cv.put("type", type);
                cv.put("title", title);
                result = mDb.insert(TABLE_IV_HISTORY, null, cv);
            }
            else {
                result = IVHistoryCodeConstants.CODE_SUCCESS;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "playback_history insert", e);
            throw new IVRecordDbException("playback_history insert");
        }
        return result;
    }

    /**
     * Checks the required fields, not including play time, and returns 400 on a miss. Otherwise it
     * returns CODE_SUCCESS whether it inserted, rewrote or, with no database, did nothing.
     * Failures throw IVRecordDbException.
     */
    public int update(IVHistoryBlockInfo blockInfo, String launchVideoScriptUrl) throws IVRecordDbException {
        if(LogUtils.mIsDebug) LogUtils.d(new Object[] { TAG, ">> update blockInfo = ", blockInfo, " launchVideoScriptUrl = ", launchVideoScriptUrl });

        int result;
        if(blockInfo == null || StringUtils.isEmpty(blockInfo.getAlbumId()) || StringUtils.isEmpty(blockInfo.getLaunchTvid())
                || StringUtils.isEmpty(blockInfo.getTvid()) || StringUtils.isEmpty(blockInfo.getBlockId()) 
                || StringUtils.isEmpty(launchVideoScriptUrl)) {
            result = IVHistoryCodeConstants.CODE_ERROR_ARGUMENTS;
            return result;
        }

        String albumId = blockInfo.getAlbumId();
        String launchTvid = blockInfo.getLaunchTvid();
        String tvid = blockInfo.getTvid();
        String block_id = blockInfo.getBlockId();
        String combine_block_id = blockInfo.getCombineBlockId();
        String playtime = blockInfo.getPlaytime();
        String type = blockInfo.getType();
        String title = blockInfo.getDes();

        try {
            if(mDb != null) {
                // An IVRecordDbException from query is caught by the handler below and rethrown
                // with the update message prefixed.
                if(query(blockInfo.getAlbumId(), launchTvid) == null) {
                    insert(blockInfo, launchVideoScriptUrl);
                }
                else {
                    ContentValues cv = new ContentValues();
                    cv.put("album_id", albumId);
                    cv.put("launchtvid", launchTvid);
                    cv.put("tvid", tvid);
                    cv.put("launchvideo_script_url", launchVideoScriptUrl);
                    cv.put("block_id", block_id);
                    cv.put("combine_block_id", combine_block_id);
                    cv.put("playtime", playtime);
                    cv.put("type", type);
                    cv.put("title", title);
                    // Every column, key columns included, is rewritten on the row matching album
                    // id and launch tvid. The number of rows changed is not checked.
                    mDb.update(TABLE_IV_HISTORY, cv, "album_id = ? and launchtvid = ? ",
                            new String[] { blockInfo.getAlbumId(), launchTvid });

                }
            }
            result = IVHistoryCodeConstants.CODE_SUCCESS;
        } catch (Exception e) {
            LogUtils.e(TAG, "playback_history update", e);
            throw new IVRecordDbException("playback_history update" + e.getMessage());
        }
        return result;
    }

    /**
     * Returns CODE_SUCCESS rather than the number of rows removed, and does so as well when there
     * is no database.
     */
    public long deleteAll(String albumId, String launchTvid) throws IVRecordDbException {
        if(LogUtils.mIsDebug) LogUtils.d(TAG, ">>deleteVideoHistory albumId = ", albumId, " launchtvid =", launchTvid);
        long result;
        try {
            if(mDb != null){
                mDb.delete(TABLE_IV_HISTORY, "album_id = ? and launchtvid = ?", new String[] { albumId, launchTvid });
            }
            result = IVHistoryCodeConstants.CODE_SUCCESS;
        } catch (Exception e) {
            LogUtils.e(TAG, "video_history deleteAll", e);
            throw new IVRecordDbException("video_history deleteAll");
        }
        return result;
    }
}
