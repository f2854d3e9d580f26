/*
 * Sits between recorder callers and two DAOs that share one SQLiteDatabase. It validates album id
 * and launch tvid arguments, and turns DAO outcomes into result codes or recorder exceptions.
 * Playback history is a single upserted row per album and launch tvid, handled by IVHistoryDao.
 * The story line is a set of blocks linked by next block id. Saving a node rebuilds the whole
 * active path inside a transaction and replaces the stored rows, and reading walks the links from
 * the head. release closes the shared database, after which story-line saves return success
 * without writing.
 */
package com.norlelor.video.player.interact.recorder;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.norlelor.video.lib.framework.core.utils.LogUtils;
import com.norlelor.video.lib.framework.core.utils.StringUtils;
import com.norlelor.video.player.interact.recorder.data.IVHistoryBlockInfo;
import com.norlelor.video.player.interact.recorder.data.IVPlayBackHistoryBean;
import com.norlelor.video.player.interact.recorder.data.IVStoryLineActivePath;
import com.norlelor.video.player.interact.recorder.data.IVStoryLineBlockBean;
import com.norlelor.video.player.interact.recorder.exception.IVRecordBaseException;
import com.norlelor.video.player.interact.recorder.exception.IVRecordBizLogicException;
import com.norlelor.video.player.interact.recorder.exception.IVRecordDbException;
import com.norlelor.video.player.interact.recorder.exception.IVRecordIllegalArgumentException;

import java.util.ArrayList;
import java.util.List;

public class IVDaoHelper {

    /**
     * The hex identity hash in the tag tells apart log lines from different helper instances.
     */
    private final String TAG = "IVDaoHelper@" + Integer.toHexString(hashCode());

    private IVHistoryDao mIVHistoryDao;
    private IVStoryLineDao mIVStoryLineDao;
    /**
     * Both DAOs are built on this same database, so their writes join the transaction that
     * saveIVStoryLineCurrentNode opens on it.
     */
    private SQLiteDatabase mDb;


    /**
     * Requires an already open database and fails with IllegalStateException otherwise, before any
     * DAO is created.
     */
    IVDaoHelper(SQLiteDatabase db) {
        mDb = db;
        if(!mDb.isOpen()) {
            throw new IllegalStateException("Error get Writable Database in IVDaoHelper()");
        }
        mIVHistoryDao = new IVHistoryDao(mDb);
        mIVStoryLineDao = new IVStoryLineDao(mDb);
    }
    
    /**
     * Validates more strictly than IVHistoryDao.update by also requiring a play time, then upserts
     * the history row for the album and launch tvid. Returns CODE_SUCCESS (200) on success. A
     * database failure is not propagated and comes back as CODE_ERROR_DB_DEFAULT (-1), while bad
     * arguments throw IVRecordIllegalArgumentException.
     */
    public int setIVPlaybackHistory(IVHistoryBlockInfo plabackBlockInfo, String launchVideoScriptUrl) throws IVRecordBaseException {
        if(LogUtils.mIsDebug) LogUtils.d(TAG, ">>setIVPlaybackHistory");

        // check param
        if(plabackBlockInfo == null || StringUtils.isEmpty(plabackBlockInfo.getPlaytime()) 
                || StringUtils.isEmpty(plabackBlockInfo.getAlbumId()) || StringUtils.isEmpty(plabackBlockInfo.getLaunchTvid()) 
                || StringUtils.isEmpty(plabackBlockInfo.getTvid()) || StringUtils.isEmpty(plabackBlockInfo.getBlockId()) 
                || StringUtils.isEmpty(launchVideoScriptUrl)) {
            if(LogUtils.mIsDebug) LogUtils.w(TAG, "ERROR_ARGUMENTS : plabackBlockInfo = ", plabackBlockInfo, "launchVideoScriptUrl", launchVideoScriptUrl);
            throw new IVRecordIllegalArgumentException();
        }

        // Stays -1 only if update throws. The checks above already cover every field update
        // checks, so update's 400 path is not reached from here.
        int result = IVHistoryCodeConstants.CODE_ERROR_DB_DEFAULT;

        try {
            result = mIVHistoryDao.update(plabackBlockInfo, launchVideoScriptUrl);
        }catch (IVRecordDbException e) {
            // db failure keeps the default error code
        }

        return result;
    }

   /**
     * queryLastPlaybackBlockInfo option
     * 
     * @param albumId the album Id of target playing Video
     * @param launchTvid in string type.
     * @return a IVPlayBackHistoryBean included LAST playback Block Id and Play Time; throws on Errors.
     */
    public IVPlayBackHistoryBean getIVPlaybackHistory(String albumId, String launchTvid) {
        if(LogUtils.mIsDebug) LogUtils.d(TAG, ">>getIVPlaybackHistory");
        if(StringUtils.isEmpty(albumId) || StringUtils.isEmpty(launchTvid)) {
            if(LogUtils.mIsDebug) LogUtils.w(TAG, "ERROR_PARAMS : albumId = ", albumId, " ,launchtvid = ", launchTvid);
            throw new IVRecordIllegalArgumentException();  
        }
        
        IVPlayBackHistoryBean result = mIVHistoryDao.query(albumId, launchTvid);

        // query returns null both when no row matches and when the DAO has no database. Either
        // case reaches the caller as IVRecordDbException rather than a null return.
        if(result == null) {
            throw new IVRecordDbException();
        }
        else {
            if(LogUtils.mIsDebug) LogUtils.d(TAG, "<<getIVPlaybackHistory result = ", result);
        }
        return result;
    }

     /**
     * add a node for user saved a StoryLine node
     * 
     * @param currPlaybackBlockInfo the block info of current node of story.
     * @param preBlockId link params to indicate which node is the previous node of current Linked List's Iterator Node.
     *                   If {@code currPlaybackBlockInfo} is the head of Linked List, preBlockId should be setted to null;
     *                   Or preBlockId should extra set to the block Id of the link previous Node.
     * @return a {@link IVHistoryCodeConstants} indicate the result of operation.
     */
    public int saveIVStoryLineCurrentNode(IVHistoryBlockInfo currPlaybackBlockInfo, String preBlockId) throws IVRecordBaseException {
        if(LogUtils.mIsDebug) LogUtils.d(TAG, ">>saveIVStoryLineCurrentNode , currPlaybackBlockInfo = ", 
                currPlaybackBlockInfo, " preBlockId = ", preBlockId);
        // preBlockId is not validated here: null or empty marks the node as the head of a new
        // story line.
        if(currPlaybackBlockInfo == null || StringUtils.isEmpty(currPlaybackBlockInfo.getAlbumId())
                || StringUtils.isEmpty(currPlaybackBlockInfo.getLaunchTvid())
                || StringUtils.isEmpty(currPlaybackBlockInfo.getTvid()) || StringUtils.isEmpty(currPlaybackBlockInfo.getBlockId())) {
            if(LogUtils.mIsDebug) LogUtils.w(TAG, "ERROR_ARGUMENTS : currPlaybackBlockInfo = ", currPlaybackBlockInfo, 
                    " ,preBlockId = ", preBlockId);
            throw new IVRecordIllegalArgumentException();
        }
        // With no open database the call reports CODE_SUCCESS without recording anything, which is
        // the state after release.
        if(mDb == null || !mDb.isOpen()) {
            return IVHistoryCodeConstants.CODE_SUCCESS;
        }

        // Every read, delete and insert below runs in this transaction. Each branch that should
        // persist calls setTransactionSuccessful, and endTransaction in finally then commits or
        // rolls back.
        mDb.beginTransaction();
        List<IVStoryLineBlockBean> list = null;
        try {
            list = mIVStoryLineDao.query(currPlaybackBlockInfo.getAlbumId(), currPlaybackBlockInfo.getLaunchTvid());
            if (list == null || list.size() == 0) {
                // if there is no block records by now, 
                // only the head node (without preBlockId) can be saved.
                if(!StringUtils.isEmpty(preBlockId)) {
                    // This deletion is not marked successful before the throw, so endTransaction
                    // rolls it back and the stored rows stay as they were.
                    deleteStoryline(currPlaybackBlockInfo.getAlbumId(), currPlaybackBlockInfo.getLaunchTvid());
                    throw new IVRecordIllegalArgumentException("NotNull preBlockId with Null StoryLine Record.");
                }
                else {
                    // First node of a fresh story line: it is inserted alone as the head.
                    mIVStoryLineDao.insert(currPlaybackBlockInfo);
                    mDb.setTransactionSuccessful();
                }
            } else {
                /**judge ACTIVE path in storyline**/
                ArrayList<IVStoryLineBlockBean> attachedNewActivePathList = new ArrayList<IVStoryLineBlockBean>();
                IVStoryLineActivePath activePath = null;
                try {
                    // a block linked to itself is treated as a loop
                    if(StringUtils.equals(currPlaybackBlockInfo.getBlockId(), preBlockId)) {
                        // This is thrown inside the try, so the catch below handles it; the 501
                        // passed here is the value matched by the 501 case.
                        throw new IVRecordBizLogicException("storyline block link loop on save", 501);
                    }
                    // Builds a linked active path from the stored blocks plus the current block
                    // attached after preBlockId. The result, or the category of the failure,
                    // chooses one of the branches below.
                    activePath = IVHistoryDataUtils.generateLinkedStorylineBlockPath(list, currPlaybackBlockInfo, preBlockId);
                } catch (IVRecordBizLogicException e) {
                    // Category CODE_ERROR_BIZ_LOGIC_BASE (500) clears the stored story line and
                    // commits that before rethrowing. 501 commits with no changes and rethrows.
                    // Any other category falls through with activePath still null.
                    switch (e.getCategory()) {
                    case IVHistoryCodeConstants.CODE_ERROR_BIZ_LOGIC_BASE:
                        LogUtils.d(TAG, "exception in saveIVStoryLineCurrentNode:no problock in db", e);
                        deleteStoryline(currPlaybackBlockInfo.getAlbumId(), currPlaybackBlockInfo.getLaunchTvid());
                        mDb.setTransactionSuccessful();
                        throw new IVRecordIllegalArgumentException(e.getMessage());

                    case 501:
                        LogUtils.d(TAG, "exception in saveIVStoryLineCurrentNode:storyline link loop on save", e);
                        mDb.setTransactionSuccessful();
                        throw new IVRecordIllegalArgumentException(e.getMessage());
                    default:
                        break;
                    }
                }
                if (activePath != null) {
                    attachedNewActivePathList = activePath.generateStoryLineBeanList();
                } else {
                    // A null path is reached either when generation returned null or when its
                    // exception had an unhandled category. The story line is cleared and
                    // committed, and -1 is returned instead of an exception.
                    deleteStoryline(currPlaybackBlockInfo.getAlbumId(), currPlaybackBlockInfo.getLaunchTvid());
                    // commit the deletion
                    mDb.setTransactionSuccessful();
                    return IVHistoryCodeConstants.CODE_ERROR_DB_DEFAULT;
                }
                boolean isLooped = false;
                // Loop detection on the rebuilt list, keyed on the current block id, decides
                // between clearing the story line and replacing it.
                isLooped = IVHistoryDataUtils.isPathLooped(attachedNewActivePathList, currPlaybackBlockInfo.getBlockId());
                if(isLooped) {
                    if(LogUtils.mIsDebug) LogUtils.d(TAG, ">>saveIVStoryLineCurrentNode islooped");
                    deleteStoryline(currPlaybackBlockInfo.getAlbumId(), currPlaybackBlockInfo.getLaunchTvid());
                    // commit the deletion before reporting the loop
                    mDb.setTransactionSuccessful();
                    // Unlike the earlier loop case, this throw is outside the inner catch. It
                    // reaches the caller as IVRecordBizLogicException after finally commits the
                    // deletion.
                    throw new IVRecordBizLogicException("storyline block link loop on save", 501);
                }
                else {
                    if(LogUtils.mIsDebug) LogUtils.d(TAG, ">>saveIVStoryLineCurrentNode notLooped");
                    // The stored rows for this album and launch tvid are replaced wholesale, so
                    // the table holds just the path rebuilt on this save.
                    mIVStoryLineDao.deleteAll(currPlaybackBlockInfo.getAlbumId(), currPlaybackBlockInfo.getLaunchTvid());
                    mIVStoryLineDao.insertAll(attachedNewActivePathList);
                    mDb.setTransactionSuccessful();
                }
            }
        } catch (SQLiteException e) {
            // SQLite failures from the DAOs are rethrown as IVRecordDbException, and the
            // transaction still ends in finally.
            throw new IVRecordDbException();
        } finally {
            mDb.endTransaction();
        }

        return IVHistoryCodeConstants.CODE_SUCCESS;
    }

    /**
     * Rebuilds the active path by starting at the head found among the stored rows and following
     * each block's next block id. For example, rows A(next B), B(next C) and C(no next) give A, B,
     * C. The walk stops at an empty next id or at an id with no matching row. With no head, the
     * result is an empty list.
     */
    public ArrayList<IVStoryLineBlockBean> getIVStoryLineActivePath(String albumId,
			String launchTvid) {
		if (LogUtils.mIsDebug)
			LogUtils.d(TAG, ">>getIVStoryLineActivePath");
		if (StringUtils.isEmpty(albumId) || StringUtils.isEmpty(launchTvid)) {
			if (LogUtils.mIsDebug)
				LogUtils.w(TAG, "ERROR_ARGUMENTS : albumId = ", albumId,
						" ,launchtvid = ", launchTvid);
			throw new IVRecordIllegalArgumentException("Error arguments on getIVStoryLineActivePath()");
		}
		List<IVStoryLineBlockBean> list = mIVStoryLineDao.query(albumId,
				launchTvid);
		IVStoryLineActivePath firstPathNode = null;
		IVStoryLineBlockBean headNode = IVHistoryDataUtils.findHeadNode(list);
		if (headNode != null) {
			firstPathNode = new IVStoryLineActivePath();
            firstPathNode.setPreNode(null);
            firstPathNode.setNextNode(null);
			firstPathNode.setPlaybackBlock(headNode.getPlaybackBlock());
			String nextBlockId = headNode.getNextBlockId();
			IVStoryLineActivePath thisPathNode = firstPathNode;
			IVStoryLineActivePath pathTmp = null;
			IVStoryLineBlockBean childNode = null;
			while(!StringUtils.isEmpty(nextBlockId)) {
			    childNode = IVHistoryDataUtils.findNode(list, nextBlockId);
			    if(childNode != null) {
			        // Removing each matched node shrinks the list passed to findNode, so the walk
			        // cannot revisit a node it has already taken.
			        list.remove(childNode);
			    }
			    else {
			        break;
			    }
				pathTmp = new IVStoryLineActivePath();
				pathTmp.setPlaybackBlock(childNode.getPlaybackBlock());
				pathTmp.setPreNode(thisPathNode);
				pathTmp.setNextNode(null);
				thisPathNode.setNextNode(pathTmp);
				thisPathNode = pathTmp;
				nextBlockId = childNode.getNextBlockId();
			}
			// The doubly linked path nodes are flattened back into a bean list for the caller.
			return firstPathNode.generateStoryLineBeanList();
		}
		
		return new ArrayList<IVStoryLineBlockBean>();
	}

    /**
     * 删除剧情树的互动选项的选择历史
     * @param albumId 专辑id
     * @param launchtvid
     * @return the value from delete action.
     */
    public int deleteStoryline(String albumId, String launchtvid) {
        // Also called inside saveIVStoryLineCurrentNode's transaction, where the deletion sticks
        // only if that method marks the transaction successful.
        if(LogUtils.mIsDebug) LogUtils.d(TAG, ">>deleteStoryline albumId = ", albumId, " launchtvid =", launchtvid);
        if(!StringUtils.isEmpty(albumId) && !StringUtils.isEmpty(launchtvid)) {
            return (int) mIVStoryLineDao.deleteAll(albumId, launchtvid);
        }
        else {
            if(LogUtils.mIsDebug) LogUtils.w(TAG ,"deleteStoryline ERROR_PARAMS : albumId = ", albumId, " ,launchtvid = ", launchtvid);
            throw new IVRecordIllegalArgumentException("deleteStoryline");
        }
    }

    /**
     * 删除剧情树的视频播放历史
     * @param albumId 专辑id
     * @param launchTvid
     * @return the value from delete action.
     */
    public int deleteVideoHistory(String albumId, String launchTvid) {
        if(LogUtils.mIsDebug) LogUtils.d(TAG, ">>deleteVideoHistory albumId = ", albumId, " launchtvid =", launchTvid);
        if(!StringUtils.isEmpty(albumId) && !StringUtils.isEmpty(launchTvid)) {
            // IVHistoryDao.deleteAll returns CODE_SUCCESS rather than a row count, so this returns
            // 200 whether or not any row matched.
            return (int) mIVHistoryDao.deleteAll(albumId, launchTvid);
        }
        else {
            if(LogUtils.mIsDebug) LogUtils.w(TAG ,"deleteVideoHistory ERROR_PARAMS : albumId = ", albumId, " ,launchtvid = ", launchTvid);
            throw new IVRecordIllegalArgumentException("deleteVideoHistory");
        }
    }

    public void release() {
        // Closes the database shared with both DAOs. They keep their own references, so only this
        // helper's null checks see the release.
        mDb.close();
        mDb = null;
    }
}
