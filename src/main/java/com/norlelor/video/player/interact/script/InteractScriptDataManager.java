/*
 * Loads an interactive-video script for one URL and indexes its play blocks and interact blocks so
 * the player can ask which block comes next. onScriptEvent clears the previous indexes, starts the
 * script request and an asynchronous story-line fetch, and blocks up to 20 seconds until both
 * report back. onScriptJsonDataReady then fills maps of play blocks (by id and by file name, which
 * doubles as tvid) and of interact blocks (by id, and per play block in a TreeMap ordered by start
 * time). Query methods read the current tvid, position and interact type from the engine adapter
 * and walk those maps. Switch and end actions resolve to a next play block, and insert and play
 * times are written onto that shared block object.
 */
package com.norlelor.video.player.interact.script;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.norlelor.sdk.player.interact.InteractAction;
import com.norlelor.sdk.player.utils.LogUtils;
import com.norlelor.video.player.interact.model.IInteractScriptJsonDataListener;
import com.norlelor.video.player.interact.model.InteractScriptModel;
import com.norlelor.video.player.interact.model.bean.InteractActionConditionSwitch;
import com.norlelor.video.player.interact.model.bean.InteractActionSwitchVideo;
import com.norlelor.video.player.interact.model.bean.InteractCondition;
import com.norlelor.video.player.interact.model.bean.InteractGlobleVar;
import com.norlelor.video.player.interact.model.bean.InteractOtherInfo;
import com.norlelor.video.player.interact.model.bean.InteractVideoJsonData;
import com.norlelor.video.player.interact.model.bean.interactiveblock.InteractBaseInfoData;
import com.norlelor.video.player.interact.model.bean.interactiveblock.InteractInteractiveBlockData;
import com.norlelor.video.player.interact.model.bean.playerblock.InteractPlayBlockData;
import com.norlelor.video.player.interact.model.bean.preloadblock.InteractPreloadBlockInfo;
import com.norlelor.video.player.interact.recorder.IIVRecorderCallback;
import com.norlelor.video.player.interact.recorder.IVHistoryRecorderManager;
import com.norlelor.video.player.interact.recorder.data.IVStoryLineBlockBean;
import com.norlelor.video.player.interact.script.data.IISEBlock;
import com.norlelor.video.player.interact.script.data.ISEGasketBlock;
import com.norlelor.video.player.interact.script.data.ISEInteractBlock;
import com.norlelor.video.player.interact.script.data.ISEPlayBlock;
import com.norlelor.video.player.interact.script.data.ISEPreloadInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.ath;

public class InteractScriptDataManager {
    /**
     * The identity hash in the tag lets log lines from several manager instances be told apart.
     */
    private final String TAG = "Script_DataManager@" + Integer.toHexString(hashCode()) + " ";

    /**
     * Supplies the live playback state read here: current tvid, position, interact type, and the
     * boot album and tvid.
     */
    private IInteractScriptEngineAdapter mScriptEngineAdapter;
    private ISEGasketBlock mGasketBlock;
    private String mCurrentScriptUrl;
    /**
     * Script files are cached under an "interact/" folder in the app's internal files directory;
     * the path is built once in the constructor.
     */
    private String mScriptFilePath;
    private Context mContext;

    private InteractVideoJsonData mScriptJsonData;
    private InteractScriptModel mInteractScriptModel;
    /**
     * File name taken from the script's bases section; getMainPlayBlock resolves it through the
     * by-tvid map.
     */
    private String mBaseTvid;

    /**
     * Play blocks that own no interact block and have no end action, keyed by block id; filled
     * only while indexing a script that has at least one interact block.
     */
    private HashMap<String, ISEPlayBlock> mLastPlayBlock = new HashMap<String, ISEPlayBlock>();
    /**
     * Interact blocks taken out by removeInteractBlock, kept by id so they can still be looked up
     * or put back by tryRecoveryInteractBlock.
     */
    private HashMap<String, ISEInteractBlock> mRemovedInterackBlockId = new HashMap<String, ISEInteractBlock>();

    /**
     * Name and initial-value pairs from the script's global variables, appended in script order;
     * condition switches read this live list.
     */
    private List<Pair<String, String>> mGlobalVar = new ArrayList<Pair<String, String>>();
    private List<IVStoryLineBlockBean> mStoryNodeLine = new ArrayList<IVStoryLineBlockBean>();
    private HashMap<String, ISEInteractBlock> mAllInteractBlockById = new HashMap<String, ISEInteractBlock>();
    /**
     * Per play-block id, that block's interact blocks sorted by start time; each start time holds
     * one block, so a second block with the same start time replaces the first here.
     */
    private HashMap<String, TreeMap<Integer, ISEInteractBlock>> mAllIteractBlockByPlayBlockId = new HashMap<String, TreeMap<Integer, ISEInteractBlock>>();
    private HashMap<String, ISEPlayBlock> mAllPlayBlockById = new HashMap<String, ISEPlayBlock>();
    /**
     * Keyed by each play block's file name; the adapter's current tvid is looked up here, so a
     * duplicate file name keeps only the last block indexed.
     */
    private HashMap<String, ISEPlayBlock> mAllPlayBlockByTvId = new HashMap<String, ISEPlayBlock>();

    public InteractScriptDataManager(IInteractScriptEngineAdapter adapter, Context context) {
        mScriptEngineAdapter = adapter;
        mContext = context;
        mScriptFilePath = mContext.getFilesDir().getAbsolutePath() + "/interact/";
    }

    public InteractScriptModel getScriptModel() {
        return mInteractScriptModel;
    }

    public InteractVideoJsonData getScriptJsonModel() {
        return mScriptJsonData;
    }

    /**
     * Returns null when no script has set a base tvid or when no play block carries that file
     * name.
     */
    public synchronized ISEPlayBlock getMainPlayBlock() {
        ISEPlayBlock playBlock = null;
        if (!TextUtils.isEmpty(mBaseTvid)) {
            playBlock = mAllPlayBlockByTvId.get(mBaseTvid);
        }
        return playBlock;
    }

    /**
     * Returns true for a null block or a block with an empty id; otherwise true only when the id
     * is in mLastPlayBlock. If the script had no interact blocks, that map is empty and every
     * block with an id reports false.
     */
    public synchronized boolean isPlayBlockLast(ISEPlayBlock playBlock) {
        boolean isLast = true;
        if (playBlock != null) {
            String blockId = playBlock.getBlockId();
            if (!TextUtils.isEmpty(blockId)) {
                isLast = mLastPlayBlock.get(blockId) != null;
            }
        }

        return isLast;
    }

    /**
     * True when the preload list is null or empty, or when every non-empty preload target is a
     * last play block. For example, preload targets A and B with only A marked last give false,
     * because the loop stops at B.
     */
    public synchronized boolean isInteractBlockLast(ISEInteractBlock interactBlock) {
        boolean isLast = true;
        List<InteractPreloadBlockInfo> preBlockInfoList = interactBlock.getInteractiveBlockData().getPreloadBlockInfoList();
        if (preBlockInfoList != null) {
            for (InteractPreloadBlockInfo preloadBlockInfo : preBlockInfoList) {
                String preBlockId = preloadBlockInfo.getPlayerBlockid();
                if (!TextUtils.isEmpty(preBlockId)) {
                    ISEPlayBlock playBlock = mLastPlayBlock.get(preBlockId);
                    if (playBlock == null) {
                        isLast = false;
                        break;
                    }
                }
            }
        }

        return isLast;
    }

    /**
     * Returns a fresh list so callers can add or remove entries without touching mStoryNodeLine;
     * the beans inside are the same objects.
     */
    public synchronized List<IVStoryLineBlockBean> getStoryLine() {
        List<IVStoryLineBlockBean> storyLine = new ArrayList<IVStoryLineBlockBean>();
        storyLine.addAll(mStoryNodeLine);

        return storyLine;
    }

    /**
     * lastEntry gives the interact block with the greatest start time, which is the latest one in
     * that play block; null when the id is empty or the block has none.
     */
    public synchronized ISEInteractBlock getLastInteractBlockInPlayBlock(String playBlockId) {
        ISEInteractBlock lastEndInteractBlock = null;
        if (!TextUtils.isEmpty(playBlockId)) {
            TreeMap<Integer, ISEInteractBlock> iEList = mAllIteractBlockByPlayBlockId.get(playBlockId);
            if (iEList != null && iEList.size() != 0) {
                Map.Entry<Integer, ISEInteractBlock> entry = iEList.lastEntry();
                lastEndInteractBlock = entry.getValue();
            }
        }

        return lastEndInteractBlock;
    }

    public String getCurrentScriptUrl() {
        return mCurrentScriptUrl;
    }

    /**
     * Only interact type 1 looks at interact blocks; any other type returns the given play block
     * unchanged.
     */
    public synchronized IISEBlock getBlockByPosition(int position, ISEPlayBlock playBlock) {
        IISEBlock blockToDriect = playBlock;
        int currentType = mScriptEngineAdapter.getCurrentInteractType();
        if (1 == currentType) {
            TreeMap<Integer, ISEInteractBlock> iEList = mAllIteractBlockByPlayBlockId.get(playBlock.getBlockId());
            if (iEList != null && iEList.size() != 0) {
                // The walk runs in ascending start time and stops at the first block whose start
                // is strictly below the position. With starts 10000 and 30000 and position 40000
                // it returns the block at 10000, not the later one; at position 10000 neither
                // qualifies and the play block is returned.
                for (Map.Entry<Integer, ISEInteractBlock> entry : iEList.entrySet()) {
                    if (position > entry.getKey()) {
                        LogUtils.i(TAG, "get current block is interact id:" + entry.getValue().getBlockId());
                        blockToDriect = entry.getValue();
                        break;
                    }
                }
            }
        }

        return blockToDriect;
    }

    /**
     * Resolves the play block from the adapter's current tvid and returns null if none matches.
     * Otherwise it delegates to the two-argument overload.
     */
    public synchronized IISEBlock getBlockByPosition(int position) {
        IISEBlock blockToDriect = null;
        String currentTvId = mScriptEngineAdapter.getCurrentTvId();
        LogUtils.i(TAG, "in getBlockByPosition current tv id:" + currentTvId);
        ISEPlayBlock playBlock = mAllPlayBlockByTvId.get(currentTvId);
        if (playBlock == null) {
            LogUtils.i(TAG, "not find suit play block");
            return blockToDriect;
        }
        blockToDriect = getBlockByPosition(position, playBlock);

        return blockToDriect;

    }

    /**
     * Called from onScriptEvent after clearDatas, so the maps start empty; a null argument changes
     * nothing.
     */
    private synchronized void onScriptJsonDataReady(InteractVideoJsonData jsonData) {
        if (jsonData != null) {
            mScriptJsonData = jsonData;
            InteractBaseInfoData baseInfo = mScriptJsonData.getBases();
            if (baseInfo != null) {
                mBaseTvid = baseInfo.getFileName();
            }
            LogUtils.i(TAG, "base tvid:" + mBaseTvid);

            // A gasket block exists only when the script has other-info, and its URL is the
            // cut-animation path for insertion; otherwise getGasketBlock stays null.
            InteractOtherInfo otherInfo = mScriptJsonData.getInteractOtherInfo();
            if (otherInfo != null) {
                mGasketBlock = new ISEGasketBlock();
                mGasketBlock.setUrl(otherInfo.getCutAniPathForInsert());
            }

            // Pairs are appended, not merged, so a name listed twice appears twice in mGlobalVar.
            List<InteractGlobleVar> globleVars = mScriptJsonData.getGlobles();
            if (globleVars != null && globleVars.size() > 0) {
                for (InteractGlobleVar globleVar : globleVars) {
                    Pair<String, String> gVar = new Pair<String, String>(globleVar.getName(),
                            globleVar.getInitValue());
                    mGlobalVar.add(gVar);
                }
            }

            List<InteractPlayBlockData> playBlockDatas = mScriptJsonData.getPlayBlocks();
            if (playBlockDatas != null && playBlockDatas.size() != 0) {
                LogUtils.i(TAG, "play blocks size:" + playBlockDatas.size());

                // Each play block goes into both maps. A duplicate block id or file name
                // overwrites the earlier entry, and the later block in the list wins.
                for (InteractPlayBlockData playBlockData : playBlockDatas) {
                    ISEPlayBlock iPlayBlock = new ISEPlayBlock(playBlockData);

                    String playBlockId = playBlockData.getBlockid();
                    mAllPlayBlockById.put(playBlockId, iPlayBlock);
                    mAllPlayBlockByTvId.put(playBlockData.getFileName(), iPlayBlock);
                }

                // Interact blocks are indexed only when the script has play blocks, since this
                // branch sits inside the play-block check.
                List<InteractInteractiveBlockData> interactBlockList = mScriptJsonData.getInteractBlocks();
                if (interactBlockList != null && interactBlockList.size() != 0) {
                    LogUtils.i(TAG, "interact blocks size:" + interactBlockList.size());

                    for (InteractInteractiveBlockData interactBlockData : interactBlockList) {
                        String playBlockId = interactBlockData.getInPlayBlockid();
                        String interactId = interactBlockData.getBlockid();
                        // An interact block with no owning play block is skipped entirely, so it
                        // cannot be found by id either.
                        if (TextUtils.isEmpty(playBlockId)) {
                            LogUtils.i(TAG, "interactiveBlock id:" + interactId
                                    + ",is not follow any play block!!");
                            continue;
                        }

                        ISEInteractBlock iInteractBlock = new ISEInteractBlock(interactBlockData);
                        mAllInteractBlockById.put(interactId, iInteractBlock);

                        TreeMap<Integer, ISEInteractBlock> iEList = mAllIteractBlockByPlayBlockId.get(playBlockId);
                        if (iEList == null) {
                            iEList = new TreeMap<Integer, ISEInteractBlock>();
                            mAllIteractBlockByPlayBlockId.put(playBlockId, iEList);
                        }

                        // Keying on start time keeps each play block's interact blocks in time
                        // order for the position searches and for lastEntry.
                        iEList.put(iInteractBlock.getStartTime(), iInteractBlock);
                    }

                    // Marks a play block as last only when it owns no interact block and its end
                    // action is missing or has an empty action list; such a block has nowhere to
                    // go after it ends.
                    for (Map.Entry<String, ISEPlayBlock> playblockIt : mAllPlayBlockById.entrySet()) {
                        TreeMap<Integer, ISEInteractBlock> iEList = mAllIteractBlockByPlayBlockId.get(playblockIt.getKey());
                        if (iEList == null) {
                            ISEPlayBlock playBlock = mAllPlayBlockById.get(playblockIt.getKey());
                            InteractPlayBlockData playBlockInfo = playBlock.getPlayBlockData();

                            InteractPlayBlockData.EndAction endAction = playBlockInfo.getEndAction();
                            if (endAction == null || endAction.getActionList() == null
                                    || endAction.getActionList().size() == 0) {
                                mLastPlayBlock.put(playblockIt.getKey(), playBlock);
                            }
                        }
                    }
                } else {
                    LogUtils.i(TAG, "not any interactive blocks");
                }
            } else {
                LogUtils.i(TAG, "not any play blocks");
            }
        }
    }

    /**
     * The result holds the play blocks themselves, in preload-list order, with unknown ids
     * skipped. The preload time is written onto the shared play block, so it stays set for later
     * callers of that block. The method is not synchronized, but getPlayBlockById is.
     */
    public List<ISEPreloadInfo> getInteractBlockPreLoadList(ISEInteractBlock iBlock) {
        List<ISEPreloadInfo> preloadInfoList = new ArrayList<ISEPreloadInfo>();

        List<InteractPreloadBlockInfo> preloadInteractBlockList = iBlock.getInteractiveBlockData().getPreloadBlockInfoList();
        if (preloadInteractBlockList != null) {
            for (InteractPreloadBlockInfo preloadInfo : preloadInteractBlockList) {
                ISEPlayBlock preloadPlayBlock = getPlayBlockById(preloadInfo.getPlayerBlockid());
                if (preloadPlayBlock != null) {
                    LogUtils.i(TAG, "getInteractBlockPreLoadList preload tvid:" + preloadPlayBlock.getFileName());
                    preloadInfoList.add(preloadPlayBlock);
                    preloadPlayBlock.setPreloadTime(preloadInfo.getPreLoadTime());
                }
            }
        }

        return preloadInfoList;
    }

    /**
     * Runs at most once per block: the filled flag is set only after Lua content is attached. If
     * the script model or the block's UI info is missing, the flag stays false and the next call
     * tries again.
     */
    public synchronized void fillUiInfos(ISEInteractBlock iBlock) {
        LogUtils.i(TAG, "start fill ui info for interact block:" + iBlock.getBlockId()
                + ",is filled:" + iBlock.isUIInfoFilled()
                + ",uiType:" + iBlock.getInteractUIType());
        if (!iBlock.isUIInfoFilled()) {// 取出交互以及UI 的配置信息
            int type = mScriptEngineAdapter.getCurrentInteractType();
            LogUtils.i(TAG, "fill ui info interactType:" + type);
            if (mInteractScriptModel != null) {
                InteractInteractiveBlockData blockData = iBlock.getInteractiveBlockData();
                if (blockData != null && blockData.getUIInfo() != null) {
                    // Lua content comes from the currently loaded script model, looked up by the
                    // Lua file named in the block's UI info.
                    String luaContent = mInteractScriptModel.getLuaContent(blockData.getUIInfo().getLuaFile());
                    iBlock.setLuaContent(luaContent);

                    String uiType = blockData.getUIInfo().getLuaid();
                    LogUtils.i(TAG, "ui type:" + uiType);

                    iBlock.setUIInfoFilled(true);
                }
            }
        }
    }

    /**
     * Finds what should follow the current playback point: the next interact block in the current
     * play block, else the play block named by that block's end action. Returns null when the
     * current tvid is empty or matches no play block.
     */
    public synchronized IISEBlock getNextInvalidBlock() {
        IISEBlock nextBlock = null;
        String currentTvId = mScriptEngineAdapter.getCurrentTvId();
        if (TextUtils.isEmpty(currentTvId)) {
            return nextBlock;
        }
        LogUtils.i(TAG, "in getNextInvalidBlock current play block tv id:" + currentTvId);
        ISEPlayBlock playBlock = mAllPlayBlockByTvId.get(currentTvId);
        if (playBlock == null) {
            LogUtils.i(TAG, "no play block match tvId:" + currentTvId);
            return nextBlock;
        }

        LogUtils.i(TAG, "in getNextInvalidBlock current play block id:" + playBlock.getBlockId());
        TreeMap<Integer, ISEInteractBlock> iEList = mAllIteractBlockByPlayBlockId.get(playBlock.getBlockId());
        LogUtils.i(TAG, "interactBlockmap :" + iEList);
        if (iEList != null && iEList.size() != 0) {
            // The adapter's position is cast to int before it is compared with the integer
            // start-time keys.
            int position = (int) mScriptEngineAdapter.getCurrentPosition();

            LogUtils.i(TAG, "interactBlockmap size:" + iEList.size());
            LogUtils.i(TAG, "get next interact block current position:" + position);
            for (Map.Entry<Integer, ISEInteractBlock> entry : iEList.entrySet()) {
                LogUtils.i(TAG, "interact startTime:" + entry.getKey());
                // Strictly greater: with starts 5000 and 20000 and position 20000, no block
                // qualifies and the end action is used. At position 4999 the block at 5000 is
                // returned with its UI info filled.
                if (entry.getKey() > position) {
                    nextBlock = entry.getValue();
                    fillUiInfos((ISEInteractBlock) nextBlock);
                    break;
                }
            }

            if (nextBlock == null) {
                LogUtils.i(TAG, "no suitable interact block");
                // The end-action target records the current block as its predecessor, so the link
                // back is kept on the shared play block object.
                nextBlock = getPlayBlockFromPlayBlockEndAction(playBlock);
                if (nextBlock == null) {
                    LogUtils.i(TAG, "no next play block from end action222");
                    return nextBlock;
                }
                ((ISEPlayBlock) nextBlock).setPreBlockId(playBlock.getBlockId());
                return nextBlock;
            }
        } else {
            // A play block with no interact blocks goes straight to its end action.
            nextBlock = getPlayBlockFromPlayBlockEndAction(playBlock);
            if (nextBlock == null) {
                LogUtils.i(TAG, "no play block from end action111!");
                nextBlock = null;
                return nextBlock;
            }
            ((ISEPlayBlock) nextBlock).setPreBlockId(playBlock.getBlockId());
        }

        return nextBlock;
    }

    /**
     * Returns null for an unknown next id. Otherwise insert time and next play time from the
     * action are written onto the shared block, and they replace any values from an earlier
     * switch.
     */
    private synchronized ISEPlayBlock getPlayBlockFromSwitchVideo(InteractActionSwitchVideo switchVideo) {
        ISEPlayBlock nextBlock = null;
        LogUtils.i(TAG, "nextPlayBlock id:" + switchVideo.getNextPlayBlockid());
        nextBlock = mAllPlayBlockById.get(switchVideo.getNextPlayBlockid());
        if (nextBlock == null) {
            LogUtils.i(TAG, "nextPlayBlock is null");
        } else {
            nextBlock.setInsertToTime(switchVideo.getInsertToTime());
            nextBlock.setNextPlayTime(switchVideo.getNextPlayTime());
        }

        return nextBlock;
    }

    /**
     * Returns the live list, not a copy, so the helper sees the current values.
     */
    private synchronized List<Pair<String, String>> getCurrentGlobleValues() {
        return mGlobalVar;
    }

    /**
     * Conditions are tried in list order, and the first match decides. One with an empty type or
     * expression is skipped, and types other than max, min or condition never match.
     */
    private synchronized ISEPlayBlock getPlayBlockFromConditionSwitch(InteractActionConditionSwitch conditionSwitch) {
        ISEPlayBlock nextBlock = null;
        LogUtils.i(TAG, "in getPlayBlockFromConditionSwitch");
        List<InteractCondition> conditionList = conditionSwitch.getInteractConditions();
        if (conditionList != null && conditionList.size() > 0) {
            for (InteractCondition con : conditionList) {
                boolean match = false;
                String type = con.getExpressType();
                String varName = con.getExpress();
                String varValue = con.getExpressPara();
                if (TextUtils.isEmpty(type) || TextUtils.isEmpty(varName)) {
                    continue;
                }

                // For "max" and "min", the expression and its parameter are handed to the helper
                // together with the global variables.
                if ("max".equals(con.getExpressType()) || "min".equals(con.getExpressType())) {
                    match = GlobalVariblesHelper.maxOrMinFuc(type, varName,
                            varValue, getCurrentGlobleValues());
                } else if ("condition".equals(type)) {
                    match = GlobalVariblesHelper.conditionFuc(varName, getCurrentGlobleValues());
                }

                // The loop stops at the first match even when its next block id is unknown, so
                // later conditions are not tried and null is returned.
                if (match) {
                    String nextBlockId = con.getNextPlayBlockId();
                    nextBlock = mAllPlayBlockById.get(nextBlockId);
                    if (nextBlock != null) {
                        nextBlock.setInsertToTime(con.getInsertToTime());
                        nextBlock.setNextPlayTime(con.getNextPlayTime());
                    }
                    break;
                }
            }
        }

        return nextBlock;
    }

    /**
     * Returns a live block directly. A removed block is put back only when it still names an
     * owning play block, and otherwise null is returned. The block also stays in the removed map
     * after recovery.
     */
    public synchronized ISEInteractBlock tryRecoveryInteractBlock(String interactBlockId) {
        LogUtils.i(TAG, "recovery interact block id:" + interactBlockId);
        ISEInteractBlock iInteractBlockFind = null;
        if (TextUtils.isEmpty(interactBlockId)) {
            LogUtils.i(TAG, "int tryRecoveryInteractBlock block id is null");
            return iInteractBlockFind;
        }

        iInteractBlockFind = mAllInteractBlockById.get(interactBlockId);
        if (iInteractBlockFind != null) {
            LogUtils.i(TAG, "int tryRecoveryInteractBlock no need recovery!");
            return iInteractBlockFind;
        }

        iInteractBlockFind = mRemovedInterackBlockId.get(interactBlockId);
        if (iInteractBlockFind == null) {
            LogUtils.i(TAG, "cannt recovery block:" + interactBlockId);
            return iInteractBlockFind;
        }

        String inPlayBlockId = iInteractBlockFind.getInPlayBlockId();
        if (TextUtils.isEmpty(inPlayBlockId)) {
            iInteractBlockFind = null;
            return iInteractBlockFind;
        }

        mAllInteractBlockById.put(interactBlockId, iInteractBlockFind);

        TreeMap<Integer, ISEInteractBlock> iEList = mAllIteractBlockByPlayBlockId.get(inPlayBlockId);
        if (iEList == null) {
            iEList = new TreeMap<Integer, ISEInteractBlock>();
            mAllIteractBlockByPlayBlockId.put(inPlayBlockId, iEList);
        }
        // Re-inserting at the block's start time replaces any block that took that start time in
        // the meantime.
        iEList.put(iInteractBlockFind.getStartTime(), iInteractBlockFind);

        return iInteractBlockFind;
    }

    /**
     * Moves a live block into the removed map and drops it from both live indexes; an empty or
     * unknown id changes nothing.
     */
    public synchronized void removeInteractBlock(String interactBlockId) {
        LogUtils.i(TAG, "remove interact block id:" + interactBlockId);
        if (TextUtils.isEmpty(interactBlockId)) {
            LogUtils.i(TAG, "int removeInteractBlock block id is null");
            return;
        }

        ISEInteractBlock iInteractBlockFind = mAllInteractBlockById.get(interactBlockId);
        if (iInteractBlockFind != null) {
            String inPlayBlockId = iInteractBlockFind.getInPlayBlockId();
            mRemovedInterackBlockId.put(interactBlockId, iInteractBlockFind);
            mAllInteractBlockById.remove(interactBlockId);
            if (!TextUtils.isEmpty(inPlayBlockId)) {
                TreeMap<Integer, ISEInteractBlock> iEList = mAllIteractBlockByPlayBlockId.get(inPlayBlockId);
                if (iEList != null) {
                    // The TreeMap entry is removed by start-time key, because this map is keyed by
                    // time, not by block id.
                    iEList.remove(Integer.valueOf(iInteractBlockFind.getStartTime()));
                }
            }
        }
    }

    /**
     * Only switch-video and condition-switch actions yield a block; any other action returns null.
     * Unlike most methods here it is not synchronized, but both helpers it calls are.
     */
    public ISEPlayBlock getISEPlayBlockByInteractAction(InteractAction action) {
        ISEPlayBlock nextBlock = null;
        LogUtils.i(TAG, "getISEPlayBlockByInteractAction action:" + action);
        if (action instanceof InteractActionSwitchVideo || action instanceof InteractActionConditionSwitch) {
            if (action instanceof InteractActionSwitchVideo) {
                InteractActionSwitchVideo switchVideo = (InteractActionSwitchVideo) action;
                nextBlock = getPlayBlockFromSwitchVideo(switchVideo);
            } else if (action instanceof InteractActionConditionSwitch) {
                InteractActionConditionSwitch conditionSwitch = (InteractActionConditionSwitch) action;
                nextBlock = getPlayBlockFromConditionSwitch(conditionSwitch);
            }
        }
        return nextBlock;
    }

    /**
     * Only the first action in the end-action list is used; null when the block has no data, no
     * end action or an empty list.
     */
    private ISEPlayBlock getPlayBlockFromPlayBlockEndAction(ISEPlayBlock playBlock) {
        ISEPlayBlock nextBlock = null;
        InteractPlayBlockData blockData = playBlock.getPlayBlockData();
        if (blockData != null) {
            InteractPlayBlockData.EndAction endAction = blockData.getEndAction();
            LogUtils.i(TAG, "getPlayBlockFromPlayBlockEndAction endAction:" + endAction);
            if (endAction != null && endAction.getActionList() != null && endAction.getActionList().size() != 0) {
                InteractAction action = endAction.getActionList().get(0);
                LogUtils.i(TAG, "getPlayBlockFromPlayBlockEndAction action:" + action);
                nextBlock = getISEPlayBlockByInteractAction(action);
            }
        }

        return nextBlock;
    }

    public synchronized ISEPlayBlock getPlayBlockById(String playBlockId) {
        return mAllPlayBlockById.get(playBlockId);
    }

    public synchronized ISEPlayBlock getPlayBlockByTvId(String tvId) {
        return mAllPlayBlockByTvId.get(tvId);
    }

    /**
     * Falls back to the removed map, so blocks taken out by removeInteractBlock still resolve by
     * id.
     */
    public synchronized ISEInteractBlock getInteractBlockById(String interactBlockId) {
        ISEInteractBlock interactBlock = null;
        if (!TextUtils.isEmpty(interactBlockId)) {
            interactBlock = mAllInteractBlockById.get(interactBlockId);
            if (interactBlock == null) {
                LogUtils.i(TAG, "not found in origin map ,find from recyceled map!");
                interactBlock = mRemovedInterackBlockId.get(interactBlockId);
            }
        }
        return interactBlock;
    }

    public ISEGasketBlock getGasketBlock() {
        return mGasketBlock;
    }

    /**
     * mScriptJsonData is not reset here.
     */
    private synchronized void clearDatas() {
        // mCurrentScriptUrl and mInteractScriptModel are also kept; onScriptEvent replaces the
        // model right after this call.
        mLastPlayBlock.clear();
        mBaseTvid = null;
        mAllInteractBlockById.clear();
        mAllPlayBlockById.clear();
        mAllIteractBlockByPlayBlockId.clear();
        mAllPlayBlockByTvId.clear();
        mGlobalVar.clear();
        mRemovedInterackBlockId.clear();
        mStoryNodeLine.clear();
        mGasketBlock = null;
    }

    public void init() {
    }

    /**
     * Releases only the script model; the indexed maps are left as they are.
     */
    public void release() {
        if (mInteractScriptModel != null) {
            mInteractScriptModel.release();
        }
    }

    /**
     * Blocks the calling thread for up to 20 seconds while the script and story line load.
     */
    public void onScriptEvent(String scriptUrl) {
        LogUtils.i(TAG, "on script event:" + scriptUrl);
        // Skips reloading only for the URL of the last successful load, because mCurrentScriptUrl
        // is set only when JSON arrives. A failed URL is therefore requested again.
        if (!TextUtils.isEmpty(mCurrentScriptUrl) && mCurrentScriptUrl.equals(scriptUrl)) {
            return;
        }
        clearDatas();
        // waits for both the script json and the recorded story line
        final CountDownLatch latch = new CountDownLatch(2);
        // Set after the wait ends; nothing in this method reads it.
        final AtomicBoolean timeout = new AtomicBoolean(false);
        final AtomicReference<InteractVideoJsonData> jsonData = new AtomicReference<InteractVideoJsonData>();
        mInteractScriptModel = new InteractScriptModel(scriptUrl, mScriptFilePath, mContext);
        final AtomicReference<List<IVStoryLineBlockBean>> storyLine = new AtomicReference<List<IVStoryLineBlockBean>>();
        LogUtils.i(TAG, "onScript event requestScript");
        mInteractScriptModel.requestScript(new IInteractScriptJsonDataListener() {
            @Override
            public void onJsonReady(String scriptUrl, InteractVideoJsonData jsonModel) {
                LogUtils.i(TAG, "onJsonReady:" + jsonModel);

                // This local shadows the field. The field is assigned later, on the calling
                // thread, in onScriptJsonDataReady.
                InteractVideoJsonData mScriptJsonData = jsonModel;
                jsonData.set(mScriptJsonData);
                // Success and failure each count down once, so a failed request cannot stall the
                // wait beyond its own callback.
                latch.countDown();
                LogUtils.i(TAG, "onJsonReady countdown");
            }

            @Override
            public void onFailed(String scriptUrl, String errorMsg) {
                latch.countDown();
                LogUtils.i(TAG, "onJsonReady fail countdown");
            }
        });
        IVHistoryRecorderManager.getInstance().getRecorder().getActiveStoryLineAsync(mScriptEngineAdapter.getBootAlbumId(),
                mScriptEngineAdapter.getBootTvId(), new IIVRecorderCallback<List<IVStoryLineBlockBean>>() {

                    @Override
                    public void onSuccess(List<IVStoryLineBlockBean> data) {
                        LogUtils.i(TAG, "get storyline");
                        // An empty story line is treated like none, and the reference stays null.
                        if (data != null && data.size() > 0) {
                            storyLine.set(data);
                        }
                        // The recorder is closed on both success and failure before the latch is
                        // released.
                        IVHistoryRecorderManager.getInstance().closeRecorder();
                        latch.countDown();
                        LogUtils.i(TAG, "get storyline countdown");
                    }

                    @Override
                    public void onFail(int errorCode, List<IVStoryLineBlockBean> data) {
                        LogUtils.i(TAG, "get storyline fail");
                        IVHistoryRecorderManager.getInstance().closeRecorder();
                        latch.countDown();
                        LogUtils.i(TAG, "get storyline fail countdown");

                    }
                });

        try {
            // The wait is 20 seconds expressed in milliseconds. A timeout or interrupt continues
            // with whatever has arrived, and callbacks that arrive later set references nobody
            // reads.
            latch.await(TimeUnit.SECONDS.toMillis((long) (20)), TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            ath.printStackTrace(e);
        }
        timeout.set(true);
        if (storyLine.get() != null) {
            // The story line is appended after clearDatas emptied the list, so it holds only this
            // load's nodes.
            mStoryNodeLine.addAll(storyLine.get());
        }

        InteractVideoJsonData jsonModel = jsonData.get();
        LogUtils.i(TAG, "after request json data:" + jsonModel);
        // The URL is recorded and the maps are built only when JSON arrived. Without it, the maps
        // stay empty and the next call with the same URL retries.
        if (jsonModel != null) {
            this.mCurrentScriptUrl = scriptUrl;
            onScriptJsonDataReady(jsonModel);
        }

    }
}
