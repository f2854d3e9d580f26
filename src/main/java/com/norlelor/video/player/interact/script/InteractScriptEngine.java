/*
 * Drives playback of a branching interactive video from a script. It loads the script on a
 * background HandlerThread and watches the playback position to announce upcoming interaction
 * blocks and the next play block to listeners. It also records story-line nodes and resume history
 * through the history recorder. start posts ScriptEventRunnable to the worker looper. That
 * runnable loads the script and posts script-ready and resume work to the main looper, and
 * resumeInner posts a CheckValidBlockRunnable back to the worker. That check posts notification
 * runnables to the main looper and arms position checkpoints. cancelAllExecRunnable and stop tear
 * this chain down, and isInited gates most public entry points until start has run.
 */
package com.norlelor.video.player.interact.script;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.norlelor.sdk.player.interact.InteractAction;
import com.norlelor.sdk.player.interact.InteractButtonInfo;
import com.norlelor.sdk.player.interact.StoryLineNode;
import com.norlelor.sdk.player.utils.LogUtils;
import com.norlelor.video.player.interact.InteractBundle;
import com.norlelor.video.player.interact.model.InteractScriptModel;
import com.norlelor.video.player.interact.model.bean.InteractActionDefault;
import com.norlelor.video.player.interact.model.bean.InteractActionPause;
import com.norlelor.video.player.interact.model.bean.InteractActionPlay;
import com.norlelor.video.player.interact.model.bean.InteractActionPlayEnd;
import com.norlelor.video.player.interact.model.bean.InteractActionRemove;
import com.norlelor.video.player.interact.model.bean.InteractVideoJsonData;
import com.norlelor.video.player.interact.recorder.IIVHistoryRecorder;
import com.norlelor.video.player.interact.recorder.IIVRecorderCallback;
import com.norlelor.video.player.interact.recorder.IVHistoryRecorderManager;
import com.norlelor.video.player.interact.recorder.data.IVHistoryBlockInfo;
import com.norlelor.video.player.interact.recorder.data.IVStoryLineBlockBean;
import com.norlelor.video.player.interact.script.data.IISEBlock;
import com.norlelor.video.player.interact.script.data.IISEButtonInfo;
import com.norlelor.video.player.interact.script.data.ISEButtonInfo;
import com.norlelor.video.player.interact.script.data.ISEGasketBlock;
import com.norlelor.video.player.interact.script.data.ISEInteractBlock;
import com.norlelor.video.player.interact.script.data.ISEPlayBlock;
import com.norlelor.video.player.interact.script.data.ISEPreloadInfo;
import com.norlelor.video.player.interact.script.utils.InteractPositionChecker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * pause, resume and stop do nothing until start has set isInited. After stop, start can be called
 * again and builds a new worker thread.
 */
public class InteractScriptEngine {
    /**
     * Includes the identity hash so log lines from several engine instances can be told apart.
     */
    private final String TAG = "Script_Engine@" + Integer.toHexString(hashCode()) + " ";

    /**
     * Source of the live player state (current tvid, position, duration, interact type, boot album
     * and tvid), read on both the worker and main threads.
     */
    private IInteractScriptEngineAdapter mScriptEngineAdapter;

    /**
     * mMainHandler runs listener notifications on the main looper. mWorkHandler and mInitHandler
     * both use the engine thread's looper, so script loading and block checks run one after
     * another there. All three stay null until start.
     */
    private Handler mMainHandler;
    private Handler mWorkHandler;
    private Handler mInitHandler;
    /**
     * The check currently in flight. resumeInner replaces it, and it is cancelled and removed from
     * the worker queue before each replacement.
     */
    private CheckValidBlockRunnable mCheckValidBlockRunnable;

    private HandlerThread mScriptEngineThread;
    private InitRunnable mInitRunnable;
    /**
     * Kept so cancelAllExecRunnable can revoke the resume it posts after loading the script.
     */
    private ScriptEventRunnable mScriptEventRunnable;

    /**
     * The last block passed to onInteractBlockInfo, compared by identity so repeated checks do not
     * announce the same instance twice. It is cleared when that block starts, when actions run,
     * and on stop.
     */
    private ISEInteractBlock mNotifyNextInteractBlock;
    /**
     * The block whose start was announced and whose buttons are awaiting a choice.
     * doInteractActions reads its id to record the story line, and resumeInner compares its play
     * block with the current video.
     */
    private ISEInteractBlock mCurrentShownInteractBlock;
    /**
     * The last block reported through onCurrentPlayBlock. A new report is sent only when the block
     * id differs.
     */
    private ISEPlayBlock mCurrentPlayBlock;
    /**
     * The play block and position that revertValidBlockHistory writes back as history. The
     * position is updated before a story node jump and when an interaction starts on that block's
     * video.
     */
    private ISEPlayBlock mPreValidPlayBlock;
    private int mPreValidPosition;

    /**
     * The tvid the engine has asked the player to switch to immediately. resumeInner does nothing
     * until the adapter reports this tvid. An empty value means no wait, and stop sets it to null.
     */
    private String mPendingTvId;
    /**
     * Deferred work that runs once, on the next onPlayBlockStarted after a story node jump, so
     * story-line changes are saved only after the chosen video has actually started.
     */
    private Runnable mPendingCheckValidStoryLine;

    private Context mAppContext;

    private InteractScriptDataManager mDataManager;
    /**
     * Values of zero or below disable the prevue checkpoint. Only a positive value adds one.
     */
    private int mInteractBlockPredictionTime = -1;

    private final static int INTERACT_CHECK_OFFSET = 100;  // 100 ms interaction check offset time.

    /**
     * A HashSet, so registering the same listener twice has no extra effect, and listeners are
     * called in no fixed order.
     */
    private Set<IInteractScriptEngineListener> mListeners = new HashSet<IInteractScriptEngineListener>();

    /**
     * Only MODE_NORMAL lets CheckValidBlockRunnable do any work. In any other mode a check posts
     * nothing.
     */
    public static final int MODE_STORY_LINE_ONLY = 1;
    public static final int MODE_NORMAL = 2;

    private boolean isInited = false;

    /**
     * An in-memory copy of the story line. notifyScriptReady replaces it with the data manager's
     * list, saveStoryLine trims and appends to it, and clearStoryLine empties it.
     */
    private List<IVStoryLineBlockBean> mStoryLine = new ArrayList<IVStoryLineBlockBean>();

    /**
     * Seek ranges end 3000 ms before an interaction start (SEEK_SAFTY_INTERACT_DURATION) or before
     * the video duration (SEEK_SAFTY_PLAY_DURATION).
     */
    private static final int SEEK_SAFTY_INTERACT_DURATION = 3000;
    private static final int SEEK_SAFTY_PLAY_DURATION = 3000;

    /**
     * History positions are written this far before an interaction starts, so a resume replays the
     * lead-in. For example, an interaction at 20000 ms is saved as 14000 ms.
     */
    private static final int HISTORY_INTERACT_SAFTY_DURATION = 6000;// 6 sec.

    /**
     * Two distinct Integer objects used as checkpoint tags. onCheckPointReach tells them apart
     * with equals on their values, 0 and 1.
     */
    private static final Integer POINT_CHECK_OBJ_INTERACT_PREVUE = new Integer(0);
    private static final Integer POINT_CHECK_OBJ_INTERACT_START = new Integer(1);

    private int mCurrentMode;

    /**
     * Set when the last play block completes and reset by start. While it is set, stop skips
     * saving history.
     */
    private boolean isCompleted;

    /**
     * Only the application context is kept. The data manager receives the same adapter and
     * context.
     */
    public InteractScriptEngine(IInteractScriptEngineAdapter scriptAdapter, Context context,
            int mode) {
        mAppContext = context.getApplicationContext();
        mScriptEngineAdapter = scriptAdapter;
        mDataManager = new InteractScriptDataManager(scriptAdapter, context);
        mCurrentMode = mode;
    }

    public void addInteractScriptEngineListener(IInteractScriptEngineListener listener) {
        mListeners.add(listener);
    }

    public void removeInteractScriptEngineListener(IInteractScriptEngineListener listener) {
        mListeners.remove(listener);
    }

    /**
     * The lead time in ms at which a prevue is announced before an interaction. It is read when
     * resumeInner builds the next check, so a change takes effect from the next resume.
     */
    public void setInteractShowPredictionTime(int predictionTime) {
        mInteractBlockPredictionTime = predictionTime;
    }

    /**
     * Seek-range messages are sent only while the adapter reports interact type 1. The check runs
     * at notification time as well as in doInteractActions.
     */
    private boolean isCanSendSeekRangeMessage() {
        return mScriptEngineAdapter.getCurrentInteractType() == 1;
    }

    /**
     * Actions with either of these two names pick a new video by name. Any other action is
     * classified by its class in execActions.
     */
    private boolean isChangeVideoAction(InteractAction action) {
        return "CONDITIONSWITCH".equals(action.getActionName())
                || "SWITCHVIDEO".equals(action.getActionName());
    }

    /**
     * Walks the actions in order. A later video-changing or default action replaces an earlier
     * chosen block, and a later pause, play or play-end action replaces the player action (2, 1 or
     * 3). Remove actions are skipped. For example, [PLAY, SWITCHVIDEO] yields the switch block
     * with player action 1. The block is announced to listeners, and checking resumes only if no
     * action chose a block. Returns the chosen block, or null.
     */
    private ISEPlayBlock execActions(List<InteractAction> actionList) {
        ISEPlayBlock resultBlock = null;
        boolean shouldResumeCheckAction = true;
        int playerAction = 0;
        LogUtils.i(TAG, "exec actions size:" + actionList.size());
        for (InteractAction action : actionList) {
            LogUtils.i(TAG, "engine exe action:" + action + ", isChangeVideoAction="
                    + isChangeVideoAction(action));
            if (isChangeVideoAction(action)) {
                shouldResumeCheckAction = false;
                resultBlock = mDataManager.getISEPlayBlockByInteractAction(action);
            } else if (action instanceof InteractActionPause) {
                playerAction = 2;
            } else if (action instanceof InteractActionRemove) {
                continue;
            } else if (action instanceof InteractActionPlay) {
                playerAction = 1;
            } else if (action instanceof InteractActionPlayEnd) {
                playerAction = 3;
            } else if (action instanceof InteractActionDefault) {
                ISEPlayBlock playBlock = mDataManager.getISEPlayBlockByInteractAction(action);
                if (playBlock != null) {
                    // The default action's block gets insert time "-1" rather than "0", so
                    // notifyNextPlayBlockInfo does not set a pending tvid for it.
                    resultBlock = playBlock.clone();// 异步拿到的播放单元以主线程为准
                    resultBlock.setInsertToTime("-1");
                    shouldResumeCheckAction = false;
                }
            }
        }
        LogUtils.i(TAG, "resultBlock=" + resultBlock + ",after exe action should resume check:"
                + shouldResumeCheckAction);
        // The player action is set only for the announcement. notifyNextPlayBlockInfo hands
        // listeners a clone carrying it, and the original is then reset to 0 for internal use.
        if (resultBlock != null) {
            resultBlock.setPlayerAction(playerAction);
            notifyNextPlayBlockInfo(resultBlock);
            // 提供给应用层使用，内部自己用完后需要重置状态
            resultBlock.setPlayerAction(0);
        }

        // When a new block was chosen, checks stay cancelled, and the next resume waits for that
        // video if it was an immediate switch.
        if (shouldResumeCheckAction) {
            resume();
        }

        return resultBlock;
    }

    public InteractBundle getBundle() {
        if (mDataManager == null || mDataManager.getScriptModel() == null) {
            return null;
        }
        return mDataManager.getScriptModel().getBundle();
    }

    public InteractScriptModel getScriptModel() {
        if (mDataManager == null || mDataManager.getScriptModel() == null) {
            return null;
        }
        return mDataManager.getScriptModel();
    }

    public InteractVideoJsonData getScriptJsonModel() {
        if (mDataManager == null || mDataManager.getScriptJsonModel() == null) {
            return null;
        }
        return mDataManager.getScriptJsonModel();
    }

    public int getCurrentMode() {
        return mCurrentMode;
    }

    /**
     * Called when a play block begins. It records the block for revertValidBlockHistory and runs
     * any story-line work queued by onStoryNodeSelected exactly once. Before start, or after stop,
     * it does nothing.
     */
    public void onPlayBlockStarted(ISEPlayBlock playBlock) {
        LogUtils.i(TAG, "onPlayBlockStarted");
        if (playBlock != null && isInited) {
            // 当完整播放初始tvid视频时，需要在主视频开始播放时存储历史
            mPreValidPlayBlock = playBlock;

            if (mPendingCheckValidStoryLine != null) {
                mPendingCheckValidStoryLine.run();
                mPendingCheckValidStoryLine = null;
            }
        }
    }

    /**
     * Reaching the last play block marks the script completed and deletes both the stored story
     * line and the video history asynchronously, so a later stop does not save a resume point.
     */
    public void onPlayBlockCompleted(ISEPlayBlock playBlock) {
        LogUtils.i(TAG, "onPlayBlockCompleted playBlock :" + playBlock);
        if (playBlock != null) {
            LogUtils.i(TAG, "onPlayBlockCompleted ID:" + playBlock.getBlockId());
            if (mDataManager.isPlayBlockLast(playBlock)) {
                LogUtils.i(TAG,
                        "onPlayBlockCompleted playBlock id:" + playBlock.getBlockId()
                                + " is last one");
                // 如果到达最后一个单元，需要清除story tree历史和故事线历史
                isCompleted = true;
                clearStoryLine();
                clearHistory();
            }
        }
    }

    /**
     * A null action is forwarded as a null list, which in doInteractActions only clears the shown
     * and prevue blocks.
     */
    public void doInteractAction(InteractAction action) {
        if (action == null) {
            doInteractActions(null);
        } else {
            List<InteractAction> actions = new ArrayList<InteractAction>();
            actions.add(action);
            doInteractActions(actions);
        }
    }

    /**
     * Cancels all pending checks and notifications, optionally reopens seeking from the current
     * position to the duration, then runs the actions. The shown interact block is then recorded
     * in the story line. It is marked as ending when the chosen block is the last one, or when no
     * block was chosen. The shown and prevue blocks are cleared whenever there were actions or a
     * shown block.
     */
    public void doInteractActions(List<InteractAction> actions) {
        cancelAllExecRunnable();// 执行动作前，先取消之前的所有检查
        if (isCanSendSeekRangeMessage()) {
            notifySeekRangeInfo((int)mScriptEngineAdapter.getCurrentPosition(),
                    mScriptEngineAdapter.getDuration(), true, false);
        }
        LogUtils.i(TAG, "exe btn actions currentBlock :" + mCurrentShownInteractBlock);
        // The id is read before execActions runs, because notifications raised during execution
        // must not change which block is recorded.
        String interactBlockId = mCurrentShownInteractBlock == null ? "" : mCurrentShownInteractBlock
                .getBlockId();
        if ((actions != null) || mCurrentShownInteractBlock != null) {
            LogUtils.i(TAG, "exec actions:" + actions + ",interactBlockId:" + interactBlockId);
            if (actions != null) {
                ISEPlayBlock playBlock = execActions(actions);
                // This looks the id up again through the data manager. An empty id, used when
                // nothing was shown, is passed as is, and only a non-null result is saved.
                ISEInteractBlock interactBlock = mDataManager.getInteractBlockById(interactBlockId);
                if (interactBlock != null) {
                    if (playBlock != null) {
                        boolean isLastOne = mDataManager.isPlayBlockLast(playBlock);
                        saveStoryLine(interactBlock, isLastOne, false);
                    } else {
                        saveStoryLine(interactBlock, true, false);
                    }
                }
            }
            mCurrentShownInteractBlock = null;
            mNotifyNextInteractBlock = null;
        }
    }

    /**
     * The deletion is asynchronous. The callback closes the recorder whether it succeeds or fails.
     */
    private void clearHistory() {
        IIVHistoryRecorder historyRecorder = IVHistoryRecorderManager.getInstance().getRecorder();
        HistoryRecorderCallback callback = new HistoryRecorderCallback();
        historyRecorder.deleteVideoHistoryAsync(mScriptEngineAdapter.getBootAlbumId(),
                mScriptEngineAdapter.getBootTvId(),callback);
    }

    /**
     * Clears the in-memory story line at once, while the stored copy for the boot album and tvid
     * is deleted asynchronously.
     */
    private void clearStoryLine() {
        LogUtils.i(TAG, "clear story line");
        mStoryLine.clear();
        IIVHistoryRecorder historyRecorder = IVHistoryRecorderManager.getInstance().getRecorder();
        HistoryRecorderCallback callback = new HistoryRecorderCallback();
        historyRecorder.deleteActiveStoryLineAsync(mScriptEngineAdapter.getBootAlbumId(),
                mScriptEngineAdapter.getBootTvId(),callback);
    }

    /**
     * Jumps playback to a story node. A null node or block id "-1" restarts the main play block
     * from 0 and clears the story line once it starts. Any other id recovers its interact block
     * and replays that block's video from 6 seconds before the interaction. The story line and
     * history are saved when that video starts. All pending checks are cancelled first.
     */
    public void onStoryNodeSelected(StoryLineNode node) {
        LogUtils.i(TAG, "onStoryNodeSelected start");
        cancelAllExecRunnable();

        String blockId = node != null ? node.getBlockId() : null;
        mCurrentPlayBlock = null;
        mCurrentShownInteractBlock = null;
        mNotifyNextInteractBlock = null;

        // Captures the current position of the last valid video before switching away, so
        // revertValidBlockHistory can restore it.
        if (mPreValidPlayBlock != null && TextUtils.equals(
                mPreValidPlayBlock.getFileName(), mScriptEngineAdapter.getCurrentTvId())) {
            mPreValidPosition = (int)mScriptEngineAdapter.getCurrentPosition();
        }

        ISEPlayBlock nextPlayBlock = null;
        if (node == null || "-1".equals(node.getBlockId())) {// 根
            nextPlayBlock = mDataManager.getMainPlayBlock();
            if (nextPlayBlock == null) {
                return;
            }
            mCurrentShownInteractBlock = null;
            LogUtils.i(TAG, "start change to main video");
            nextPlayBlock.setNextPlayTime(String.valueOf(0));
            nextPlayBlock.setInsertToTime("0");
            // Deferred until onPlayBlockStarted, so the story line is cleared only once the main
            // video is really playing.
            mPendingCheckValidStoryLine = new Runnable() {
                @Override
                public void run() {
                    clearStoryLine();
                }
            };
        } else {
            LogUtils.i(TAG, "in onStoryNodeSelected block id:" + blockId);
            final ISEInteractBlock interactBlock = mDataManager.tryRecoveryInteractBlock(blockId);
            if (interactBlock == null) {
                LogUtils.i(TAG, "no interactblock match!");
                return;
            } else {
                final String nextPlayBlockId = interactBlock.getInPlayBlockId();
                nextPlayBlock = mDataManager.getPlayBlockById(nextPlayBlockId);
                // The next play time is given in whole seconds. For example, an interaction start
                // of 20000 ms gives (20000-6000)/1000 = "14".
                nextPlayBlock.setNextPlayTime(String.valueOf((interactBlock.getStartTime()
                        - HISTORY_INTERACT_SAFTY_DURATION) / 1000));
                nextPlayBlock.setInsertToTime("0");

                // The in-memory story line is truncated to this node when the new video starts,
                // and history is written at start time minus 6000 ms without forcing.
                mPendingCheckValidStoryLine = new Runnable() {
                    @Override
                    public void run() {
                        saveStoryLine(interactBlock, false, false);
                        saveBlockInfo(interactBlock.getStartTime()
                                - HISTORY_INTERACT_SAFTY_DURATION, interactBlock, false);
                    }
                };
            }
        }
        // Listeners receive a clone, so resetting the two times to "0" afterwards affects only the
        // block held by the data manager.
        notifyNextPlayBlockInfo(nextPlayBlock);
        nextPlayBlock.setNextPlayTime("0");
        nextPlayBlock.setInsertToTime("0");
    }

    /**
     * Insert time 0 means an immediate switch. The clone gets player action 1, and its tvid
     * becomes pending, so resumeInner waits for the player to reach it. Any other insert time
     * clears the pending tvid. Cloning keeps listener changes away from the block the engine
     * holds.
     */
    private void notifyNextPlayBlockInfo(ISEPlayBlock playBlock) {
        playBlock = playBlock.clone();//主线程复制一份播放单元，避免与外部使用有交叉操作
        LogUtils.i(TAG, "notify next play block:" + playBlock.getFileName() + ",nextPlayTime:"
                + playBlock.getNextPlayTime() + ",insertToTime:" + playBlock.getInsertToTime());
        if (playBlock.getInsertToTime() == 0) {
            playBlock.setPlayerAction(1);
            mPendingTvId = playBlock.getFileName();
            LogUtils.i(TAG, "notifyNextPlayBlockInfo pending tvid:" + mPendingTvId);
        } else {
            mPendingTvId = "";
        }

        for (IInteractScriptEngineListener l : mListeners) {
            l.onNextPlayBlockInfo(playBlock);
        }
    }

    /**
     * Runs on the main looper after the script has loaded. It takes the stored story line, and if
     * playback has already moved past 0 it treats the current video's play block as the valid one.
     * A gasket block is announced only when the script has one.
     */
    private void notifyScriptReady() {
        mStoryLine = mDataManager.getStoryLine();
        if ((int)mScriptEngineAdapter.getCurrentPosition() > 0) {
            mPreValidPlayBlock =
                    mDataManager.getPlayBlockByTvId(mScriptEngineAdapter.getCurrentTvId());
        }
        LogUtils.i(TAG, "on script ready current story line:" + mStoryLine);
        ISEGasketBlock gasketBlock = mDataManager.getGasketBlock();
        LogUtils.i(TAG, "notify script ready gasketblock:" + gasketBlock);
        if (gasketBlock != null) {
            notifyGasketBlockInfo(gasketBlock);
        }
    }

    /**
     * Duplicate reports for the same block id are dropped, so listeners hear about each block
     * change once. A null block is ignored.
     */
    private void notifyCurrentPlayBlock(ISEPlayBlock playBlock) {
        LogUtils.i(TAG, "notify current play block:" + playBlock);
        if (playBlock != null) {
            LogUtils.i(TAG, "notify current play block id :" + playBlock.getBlockId());
            if (mCurrentPlayBlock == null
                    || !mCurrentPlayBlock.getBlockId().equals(playBlock.getBlockId())) {
                mCurrentPlayBlock = playBlock;
                LogUtils.i(TAG, "notify current play block tvid:" + playBlock.getFileName());
                for (IInteractScriptEngineListener l : mListeners) {
                    l.onCurrentPlayBlock(playBlock);
                }
            } else {
                LogUtils.i(TAG, "origin play block is equals notify!");
            }
        }
    }

    private void notifyPreloadListInfo(List<ISEPreloadInfo> preloadInfos) {
        LogUtils.i(TAG, "preload size:" + preloadInfos.size());
        for (IInteractScriptEngineListener l : mListeners) {
            l.onPreLoadListInfo(preloadInfos);
        }
    }

    private void notifyGasketBlockInfo(ISEGasketBlock gasketBlock) {
        LogUtils.i(TAG, "notify gasket block:" + gasketBlock.getUrl());
        for (IInteractScriptEngineListener l : mListeners) {
            l.onGasketVideoInfo(gasketBlock);
        }
    }

    /**
     * Compares by reference, so a different instance of the same block is announced again.
     */
    private void notifyInteractBlockInfo(ISEInteractBlock interactBlock) {
        LogUtils.i(TAG, "notify interact block info:" + interactBlock.getDes() + ",title:"
                + interactBlock.getTitle());
        if (mNotifyNextInteractBlock != interactBlock) {
            mNotifyNextInteractBlock = interactBlock;
            for (IInteractScriptEngineListener l : mListeners) {
                l.onInteractBlockInfo(interactBlock);
            }
        }
    }

    /**
     * Marks the block as shown and clears the prevue marker before telling listeners. The player
     * action is reset to 0 after listeners have read it. History is saved at start time minus 6000
     * ms, and while the valid video is still current the same position becomes the revert point.
     */
    private void notifyInteractBlockStart(ISEInteractBlock interactBlock) {
        LogUtils.i(TAG, "notify interact block start:" + interactBlock.getDes() + ",title:"
                + interactBlock.getTitle() + ",duration:" + interactBlock.getDuration());
        mCurrentShownInteractBlock = interactBlock;
        mNotifyNextInteractBlock = null;// 成功播放互动单元后重置预告通知显示
        for (IInteractScriptEngineListener l : mListeners) {
            l.onInteractBlockStart(interactBlock);
        }
        interactBlock.setPlayerAction(0);
        if (mPreValidPlayBlock != null && TextUtils.equals(
                mPreValidPlayBlock.getFileName(), mScriptEngineAdapter.getCurrentTvId())) {
            mPreValidPosition = interactBlock.getStartTime() - HISTORY_INTERACT_SAFTY_DURATION;
        }
        saveBlockInfo(interactBlock.getStartTime() - HISTORY_INTERACT_SAFTY_DURATION,
                interactBlock, false);
    }

    private void notifyInteractBlockPreview(ISEInteractBlock interactBlock) {
        LogUtils.i(TAG, "notify interact block preview:" + interactBlock.getDes() + ",title:"
                + interactBlock.getTitle() + ",duration:" + interactBlock.getDuration());
        for (IInteractScriptEngineListener l : mListeners) {
            l.onInteractBlockPrevue(interactBlock);
        }
    }

    /**
     * When the end is not after the start, it is pushed to start plus 3100 ms. For example,
     * (10000, 9000) becomes (10000, 13100).
     */
    private void notifySeekRangeInfo(int startTime, int endTime, boolean enableForward,
            boolean enableBackward) {
        LogUtils.i(TAG, "notify seek range startTime:" + startTime + ",endTime:" + endTime
                + ",forward:" + enableForward + ",backward:" + enableBackward);
        if (endTime <= startTime) {
            endTime = startTime + SEEK_SAFTY_INTERACT_DURATION + INTERACT_CHECK_OFFSET;
        }
        for (IInteractScriptEngineListener l : mListeners) {
            l.onSeekRangeInfo(startTime, endTime, enableForward, enableBackward);
        }
    }

    /**
     * Cancels every pending check and notification. Position checks stay stopped until resume is
     * called.
     */
    public void pause() {
        LogUtils.i(TAG, "in pause isInited:" + isInited);
        if (isInited) {
            cancelAllExecRunnable();
        }
    }

    public void resume() {
        resumeInner(false);
    }

    /**
     * A true value makes the check treat an interact block at the current position as the next
     * block instead of skipping it.
     */
    public void resume(boolean supportInteractCheck) {
        resumeInner(supportInteractCheck);
    }

    /**
     * A new mode takes effect by restarting the check. Setting the same mode again does nothing.
     */
    public void changeMode(int mode) {
        if (mCurrentMode != mode) {
        	mCurrentMode = mode;
        	resumeInner(false);
        }
    }

    /**
     * Restarts block checking unless a requested switch is still pending. For example, with
     * pending "B" and current "A" the call returns doing nothing, and once the player reports "B"
     * it proceeds. The pending tvid is left as it is, so a later resume on "B" proceeds again.
     */
    private void resumeInner(boolean supportInteractCheck) {
    	LogUtils.i(TAG, "in resume isInited:" + isInited);
    	if (isInited) {
    		String currentTvId = mScriptEngineAdapter.getCurrentTvId();
    		LogUtils.i(TAG, "resume currentTvId:" + currentTvId + ",pending tvId:"
               + mPendingTvId);
    		if (TextUtils.isEmpty(mPendingTvId) || TextUtils.equals(mPendingTvId, currentTvId)) {
    			cancelAllExecRunnable();// 在播放新的播放单元时，保证其他操作都被清空

                // The old check is flagged and removed from the worker queue before a new one is
                // created, so two checks never stay armed together.
                if (mCheckValidBlockRunnable != null) {
                    mCheckValidBlockRunnable.cancel();//清除所有检测循环
                    mWorkHandler.removeCallbacks(mCheckValidBlockRunnable);//将上次检测移除
                }

                // 如果当前播放互动，则检测当前元素id是否匹配，如果不匹配则需要重头开始
                if (mScriptEngineAdapter.getCurrentInteractType() == 1) {
                    // With interact type 1, if the shown interaction belongs to a different video
                    // than the one playing, checking is forced to include interact blocks so the
                    // position is evaluated afresh.
                    ISEPlayBlock currentPlayBlock =
                            mDataManager.getPlayBlockByTvId(mScriptEngineAdapter.getCurrentTvId());
                    LogUtils.i(TAG, "current interactblock:" + mCurrentShownInteractBlock);
                    if (mCurrentShownInteractBlock != null && currentPlayBlock != null) {
                        LogUtils.i(
                                TAG,
                                "current interactblock play block id:"
                                        + mCurrentShownInteractBlock.getInPlayBlockId()
                                        + ",cur playBlock id:" + currentPlayBlock.getBlockId());
                        if (!mCurrentShownInteractBlock.getInPlayBlockId().equals(
                                currentPlayBlock.getBlockId())) {
                            mCheckValidBlockRunnable = new CheckValidBlockRunnable(this, true, mInteractBlockPredictionTime);
                        } else {
                            mCheckValidBlockRunnable = new CheckValidBlockRunnable(this, supportInteractCheck, mInteractBlockPredictionTime);
                        }
                    } else {
                        mCheckValidBlockRunnable = new CheckValidBlockRunnable(this, supportInteractCheck, mInteractBlockPredictionTime);
                    }
                } else {
                    mCheckValidBlockRunnable = new CheckValidBlockRunnable(this, supportInteractCheck, mInteractBlockPredictionTime);
                }

                // The check runs on the worker looper. It posts its notifications back to the main
                // looper.
                mWorkHandler.post(mCheckValidBlockRunnable);
			}
		}
	}

    /**
     * Removes every message on both handlers, not only the engine's own, then flags the loader and
     * the current check. The flags also stop runnables that are already executing, together with
     * their tracked notifications.
     */
    private void cancelAllExecRunnable() {
        if (mWorkHandler != null) {
            mWorkHandler.removeCallbacksAndMessages(null);// 互动剧优化：清除所有检测队列
        }
        if (mMainHandler != null) {
            mMainHandler.removeCallbacksAndMessages(null);// 互动剧优化：清除所有主线程消息队列
        }
        if (mScriptEventRunnable != null) {
            mScriptEventRunnable.cancel();
        }
        if (mCheckValidBlockRunnable != null) {
            mCheckValidBlockRunnable.cancel();
        }
    }

    /**
     * Does nothing while already started. It sets up the worker thread and handlers, then posts
     * the script load for the given URL.
     */
    public void start(String scriptUrl) {
        LogUtils.i(TAG, "in start isInited:" + isInited);
        if (!isInited) {
            isCompleted = false;
            isInited = true;
            mScriptEngineThread = new HandlerThread("InteractScriptEngine");
            mScriptEngineThread.start();
            mWorkHandler = new Handler(mScriptEngineThread.getLooper());
            mInitHandler = new Handler(mScriptEngineThread.getLooper());
            mMainHandler = new Handler(Looper.getMainLooper());
            mScriptEventRunnable = new ScriptEventRunnable(this, scriptUrl);
            mInitHandler.post(mScriptEventRunnable);
        }
    }

    /**
     * Works only with interact type 1. The block becomes the last story-line node: if it is
     * already at index i, entries from i onwards are dropped before it is re-added. For example,
     * [A,B,C] plus B gives [A,B] with parent A, and [A,B,C] plus new D gives [A,B,C,D] with parent
     * C. An empty line gives parent "". With onlyIfExists, blocks not yet in the line are ignored.
     */
    private void saveStoryLine(ISEInteractBlock interactBlock, boolean isLastOne,
            boolean onlyIfExists) {
        int currentInteractType = mScriptEngineAdapter.getCurrentInteractType();
        LogUtils.i(TAG, "before save storyline current interact type:" + currentInteractType);
        if (currentInteractType == 1) {
            int correctPosition = mStoryLine.size() - 1;
            boolean isExists = false;
            for (int i = 0; i < mStoryLine.size(); i++) {// 对历史故事线重新矫正一次
                IVStoryLineBlockBean historyBean = mStoryLine.get(i);
                if (!TextUtils.isEmpty(historyBean.getBlockId())
                        && historyBean.getBlockId().equals(interactBlock.getBlockId())) {
                    correctPosition = i - 1;// 保证每次新的互动单元都是当前故事线最后一个节点的下一个
                    isExists = true;
                    break;
                }
            }

            if (onlyIfExists && !isExists) {
                return;
            }

            final String preStoryBlockId;
            if (correctPosition >= 0) {
                preStoryBlockId = mStoryLine.get(correctPosition).getBlockId();
                int size = mStoryLine.size();
                // This removes size-(correctPosition+1) entries from the tail. The end index is
                // fixed in advance because the list shrinks inside the loop.
                for (int j = correctPosition + 1; j < size; j++) {
                    mStoryLine.remove(mStoryLine.size() - 1);
                }
            } else {
                preStoryBlockId = "";
                mStoryLine.clear();
            }

            ISEPlayBlock playBlock = null;
            String playBlockId = interactBlock.getInPlayBlockId();
            if (!TextUtils.isEmpty(playBlockId)) {
                playBlock = mDataManager.getPlayBlockById(playBlockId);
            }
            // Falls back to the tvid now playing when the block names no play block or the lookup
            // finds none.
            String tvid = playBlock != null ? playBlock.getFileName()
                    : mScriptEngineAdapter.getCurrentTvId();

            IVHistoryBlockInfo info = new IVHistoryBlockInfo(mScriptEngineAdapter.getBootAlbumId(),
                    mScriptEngineAdapter.getBootTvId(), tvid);
            info.setEndingBlock(isLastOne);
            info.setDes(interactBlock.getDes());

            // The node type depends only on the VIP flag of the block's play block. A missing play
            // block counts as normal.
            if (playBlock != null && playBlock.isVip()) {
                info.setType("interact_vip");
            } else {
                info.setType("interact_normal");
            }

            info.setBlockId(interactBlock.getBlockId());
            LogUtils.i(TAG,
                    "do save story line block id:" + info.getBlockId() + ",Tvid:" + info.getTvid()
                    + ",bootAlbumId:" + info.getAlbumId() + ",Type" + info.getType()
                    + ",bootTvId" + info.getLaunchTvid() + ",des:" + info.getDes()
                    + ",preBlockId:" + preStoryBlockId + ",isLastOne:" + info.isEndingBlock());

            IVStoryLineBlockBean bean = new IVStoryLineBlockBean();
            bean.setPlaybackBlock(info);
            // The node is appended in memory before the asynchronous save, so later calls see it
            // at once.
            mStoryLine.add(bean);

            IIVHistoryRecorder historyRecorder = IVHistoryRecorderManager.getInstance().getRecorder();
            IIVRecorderCallback callback = new HistoryRecorderCallback();
            historyRecorder.saveStoryLineNodeAsync(info, preStoryBlockId, callback);
        } else {
            LogUtils.i(TAG, "current type is not branch no need save story line");
        }
    }

    /**
     * Uses the live position, or the stopped position when the live one is 0 or below, and saves
     * history for whatever block the data manager finds at that position.
     */
    private void saveHistory(boolean isForce) {
        int position;
        int currentInteractType = mScriptEngineAdapter.getCurrentInteractType();
        LogUtils.i(TAG, "current interactType:" + currentInteractType);
        position = (int)mScriptEngineAdapter.getCurrentPosition();
        if (position <= 0) {
            position = (int)mScriptEngineAdapter.getStoppedPosition();
        }

		int videoDuration = mScriptEngineAdapter.getDuration();
		LogUtils.i(TAG, "save history block duration :" + videoDuration);
        LogUtils.i(TAG, "in save block info position:" + position);
        saveBlockInfo(position, mDataManager.getBlockByPosition(position), isForce);
    }

    /**
     * For an interact block the position argument is ignored and the time is start minus 6000 ms,
     * floored to 1; a start of 4000 gives 1. For a play block a position of 0 or below is skipped
     * unless forced, in which case it becomes 1. If the position plus 6000 lands in an
     * interaction, the time moves back to that start minus 6000. For example, 15000 with an
     * interaction at 18000 saves 12000.
     */
    private void saveBlockInfo(int position, IISEBlock block, boolean force) {
        LogUtils.i(TAG, "save block info position:" + position + ",force:" + force);
        if (block instanceof ISEInteractBlock) {
            LogUtils.i(TAG, "saveBlockInfo current block is interact block");
            ISEInteractBlock interactBlock = (ISEInteractBlock)block;
            ISEPlayBlock playBlock = null;
            String playBlockId = interactBlock.getInPlayBlockId();
            if (!TextUtils.isEmpty(playBlockId)) {
                playBlock = mDataManager.getPlayBlockById(playBlockId);
            }
            String tvid = playBlock != null ? playBlock.getFileName()
                    : mScriptEngineAdapter.getCurrentTvId();

            IVHistoryBlockInfo info = new IVHistoryBlockInfo(mScriptEngineAdapter.getBootAlbumId(),
                    mScriptEngineAdapter.getBootTvId(), tvid);
            info.setBlockId(interactBlock.getBlockId());
            info.setDes(interactBlock.getDes());
            // Play block and interact block history both store the numeric block type as the type
            // string.
            info.setType(String.valueOf(interactBlock.getBlockType()));
            int playtime = interactBlock.getStartTime() - HISTORY_INTERACT_SAFTY_DURATION;
            LogUtils.i(TAG, "saveBlockInfo interact block save time：" + playtime);
            info.setPlaytime(String.valueOf(playtime <= 0 ? 1 : playtime));
            LogUtils.i(TAG,
                    "do save block info id:" + info.getBlockId() + ",Tvid:" + info.getTvid()
                    + ",bootAlbumId:" + info.getAlbumId() + ",bootTvId" + info.getLaunchTvid()
                    + ",des:" + info.getDes());

            IIVHistoryRecorder historyRecorder = IVHistoryRecorderManager.getInstance().getRecorder();
            IIVRecorderCallback callback = new HistoryRecorderCallback();
            historyRecorder.saveVideoHistoryAsync(info, mDataManager.getCurrentScriptUrl(), callback);
        } else if (block instanceof ISEPlayBlock) {
            LogUtils.i(TAG, "saveBlockInfo current block is play block");
            int playtime = position;
            if (playtime <= 0) {
                if (!force) {
                    LogUtils.i(TAG, "saveBlockInfo block save time < 0,return");
                    return;
                }
                playtime = 1;
            }

            ISEPlayBlock playBlock = (ISEPlayBlock)block;
            // 需要防止存储某一播放单元时，离下一交互点距离十分接近
            IISEBlock nearBlock = mDataManager.getBlockByPosition(playtime + HISTORY_INTERACT_SAFTY_DURATION, playBlock);
            if (nearBlock instanceof ISEInteractBlock) {
                LogUtils.i(TAG, "too close to interact block so relocation position");
                position = ((ISEInteractBlock)nearBlock).getStartTime()
                        - HISTORY_INTERACT_SAFTY_DURATION;
                if (position <= 0) {
                    position = 1;
                }
                playtime = position;
            }

            IVHistoryBlockInfo info = new IVHistoryBlockInfo(mScriptEngineAdapter.getBootAlbumId(),
                    mScriptEngineAdapter.getBootTvId(), playBlock.getFileName());
            info.setBlockId(playBlock.getBlockId());
            info.setType(String.valueOf(playBlock.getBlockType()));
            LogUtils.i(TAG, "saveBlockInfo block block save time：" + playtime);
            if (playtime <= 0) {
                if (!force) {
                    return;
                }
                playtime = 1;
            }
            info.setPlaytime(String.valueOf(playtime));
            LogUtils.i(TAG,
                    "do save block info id:" + info.getBlockId() + ",Tvid:" + info.getTvid()
                    + ",bootAlbumId:" + info.getAlbumId() + ",bootTvId" + info.getLaunchTvid()
                    + ",des:" + info.getDes());

            IIVHistoryRecorder historyRecorder = IVHistoryRecorderManager.getInstance().getRecorder();
            IIVRecorderCallback callback = new HistoryRecorderCallback();
            historyRecorder.saveVideoHistoryAsync(info, mDataManager.getCurrentScriptUrl(), callback);
        }
    }

    /**
     * Forces a write, so a 0 or negative position is saved as 1 instead of being skipped.
     */
    public void forceSaveCurrentBlockHistory() {
        LogUtils.i(TAG, "int  forceSaveCurrentBlockHistory");
        saveHistory(true);
    }

    /**
     * Forced, so it writes even a zero position. It does nothing before any valid play block is
     * known.
     */
    public void revertValidBlockHistory() {
        LogUtils.i(TAG, "in revertValidBlockHistory:" + mPreValidPlayBlock);
        if (mPreValidPlayBlock != null) {
            saveBlockInfo(mPreValidPosition, mPreValidPlayBlock, true);
        }
    }

    /**
     * Saves at once what onStoryNodeSelected defers. Root ids clear the story line, but only when
     * a main play block exists. Any other id re-anchors the story line to its interact block and
     * forces history at start time minus 6000 ms.
     */
    public void saveStoryByBlockId(String blockId) {
        LogUtils.i(TAG, "saveStoryByBlockId block id:" + blockId);
        if (TextUtils.isEmpty(blockId) || "-1".equals(blockId)) {// 根
            if (mDataManager.getMainPlayBlock() != null) {
                clearStoryLine();
            }
        } else {
            ISEInteractBlock interactBlock = mDataManager.tryRecoveryInteractBlock(blockId);
            if (interactBlock == null) {
                LogUtils.i(TAG, "no interactblock match!");
            } else {
                saveStoryLine(interactBlock, false, false);
                saveBlockInfo(interactBlock.getStartTime() - HISTORY_INTERACT_SAFTY_DURATION,
                        interactBlock, true);
            }
        }
    }

    /**
     * History is saved only when the stop interrupts playback and the script has not reached its
     * last block. After cancelling, the data manager is released and the worker looper quits.
     * Block, pending and deferred state is cleared so a later start begins fresh.
     */
    public void stop(boolean isInterruptScript) {
        LogUtils.i(TAG, "in stop isInited:" + isInited);
        if (isInited) {
            if (!isCompleted && isInterruptScript) {
                saveHistory(false);
            }
            cancelAllExecRunnable();
            mDataManager.release();

            if (mScriptEngineThread != null) {
                mScriptEngineThread.quit();
            }

            mCurrentShownInteractBlock = null;
            mNotifyNextInteractBlock = null;
            mCurrentPlayBlock = null;

            mPendingTvId = null;
            mPendingCheckValidStoryLine = null;
            isInited = false;
        }
    }

    /**
     * A one-shot check running on the worker looper. It finds the next block from the current
     * position, posts the matching notifications to the main looper, and for an interaction arms
     * position checkpoints. Because it extends NotifyAbilityRunnable, cancelling it revokes every
     * notification it posted. It holds the engine weakly.
     */
    static class CheckValidBlockRunnable extends NotifyAbilityRunnable implements
            InteractPositionChecker.IPositionProvider, InteractPositionChecker.OnCheckPointReachListener,
            Runnable {
        private AtomicBoolean mCanceled = new AtomicBoolean();
        private WeakReference<InteractScriptEngine> mScriptEngineRef;
        private IISEBlock mNextValidBlock;
        private ISEPlayBlock mDefaultNextPlayBlock;
        private boolean mResumeInteract;
        private int mInteractBlockPredictionTime;

        private InteractPositionChecker mPositionChecker;

        public CheckValidBlockRunnable(InteractScriptEngine scriptEngine, boolean supportInteractCheck, int predictionTime) {
            mScriptEngineRef = new WeakReference<InteractScriptEngine>(scriptEngine);
            mResumeInteract = supportInteractCheck;
            mInteractBlockPredictionTime = predictionTime;
        }

        /**
         * Resetting the checker stops pending checkpoints from firing after a cancel.
         */
        @Override
        public void doCancel() {
            mCanceled.set(true);
            if (mPositionChecker != null) {
                mPositionChecker.reset();
            }
        }

        /**
         * Finds the first button marked as the default selection and its first video-changing
         * action. A clone of the target block, with insert time "-1", is posted as the next block
         * so it can be announced ahead of the choice. The original is returned so
         * onCheckPointReach can ask whether it is the last block. Returns null when there is no
         * default target.
         */
        private ISEPlayBlock prepareDefaultNextPlayBlock(final InteractScriptEngine scriptEngine,
                final ISEInteractBlock nextInteractBlock) {
            ISEPlayBlock nextPlayBlock = null;
            if (nextInteractBlock == null) {
                return null;
            }
            LogUtils.i(scriptEngine.TAG, "prepareDefaultAction...");
            List<InteractButtonInfo> btns = nextInteractBlock.getButtonList();
            List<InteractAction> defaultActions = null;
            if (btns != null && btns.size() > 0) {
                for (InteractButtonInfo btn : btns) {
                    if (btn instanceof ISEButtonInfo) {
                        IISEButtonInfo tmp = (IISEButtonInfo)btn;
                        if (btn.isDefaultSelect()) {
                            defaultActions = tmp.getInteractActions();
                            break;
                        }
                    }
                }
            }

            if (defaultActions != null) {
                for (InteractAction action : defaultActions) {
                    if (scriptEngine.isChangeVideoAction(action)) {
                        nextPlayBlock = scriptEngine.mDataManager
                                .getISEPlayBlockByInteractAction(action);
                        if (nextPlayBlock == null) {
                            return null;
                        }
                        ISEPlayBlock notifyPlayBlock = nextPlayBlock.clone();//拿到的播放单元当前是子线程，需要复制一份提供给外部使用
                        notifyPlayBlock.setInsertToTime("-1");
                        postNotifyRunnable(scriptEngine,
                                new NotifyNextPlayBlockRunnable(scriptEngine, notifyPlayBlock));
                        break;
                    }
                }
            }

            return nextPlayBlock;
        }

        @Override
        public void run() {
            // This returns early when a cancel arrived between posting and running.
            if (mCanceled.get()) {
                return;
            }
            InteractScriptEngine scriptEngine = mScriptEngineRef.get();
            if (scriptEngine == null) {
                return;
            }
            LogUtils.i(scriptEngine.TAG, "current mode:" + scriptEngine.mCurrentMode);
            // The current play block is announced before any position logic, so listeners learn
            // the video even when no next block is found.
            if (scriptEngine.mCurrentMode == MODE_NORMAL) {
                String currentTvId = scriptEngine.mScriptEngineAdapter.getCurrentTvId();
                ISEPlayBlock playBlock = scriptEngine.mDataManager.getPlayBlockByTvId(currentTvId);
                if (playBlock != null) {
                    // only normal mode should notify current playing block.
                    postNotifyRunnable(scriptEngine, new NotifyCurrentPlayBlockRunnable(
                            scriptEngine, playBlock));
                }

                int position = (int)scriptEngine.mScriptEngineAdapter.getCurrentPosition();
                IISEBlock current = scriptEngine.mDataManager.getBlockByPosition(position);

                LogUtils.i(scriptEngine.TAG, " is from scriptEvent:" + mResumeInteract);
                if (current == null) {
                    LogUtils.i(scriptEngine.TAG, "current is not block");
                } else if (!mResumeInteract && current.getBlockType() == 1) {
                    LogUtils.i(scriptEngine.TAG, "current is interact block no need check");
                } else {
                    // The current play block's next play time becomes the start of the seek range.
                    // Any other block type uses 0.
                    int preloadDuration = 0;
                    if (current instanceof ISEPlayBlock) {
                        preloadDuration = ((ISEPlayBlock)current).getNextPlayTime();
                    }
                    int duration = scriptEngine.mScriptEngineAdapter.getDuration();
                    // The current interact block is kept as the target only when resuming an
                    // interaction. Otherwise the data manager supplies the next block.
                    if (!mResumeInteract || current.getBlockType() != 1) {
                        current = scriptEngine.mDataManager.getNextInvalidBlock();
                    }
                    mNextValidBlock = current;
                    LogUtils.i(scriptEngine.TAG, "next valid block:" + current);
                    // The flag is checked again because pause or a new resume on the main thread
                    // may cancel this check while the lookup runs.
                    if (mCanceled.get()) {
                        LogUtils.i(scriptEngine.TAG, "check valid block canceled");
                        return;
                    } else if (current == null) {
                        // With no next block, seeking is allowed up to 3000 ms before the end of
                        // the video.
                        postNotifyRunnable(scriptEngine, new NotifySeekRangeRunnable(scriptEngine,
                                preloadDuration, duration - SEEK_SAFTY_PLAY_DURATION, true, true));
                    } else if (current instanceof ISEInteractBlock) {
                        ISEInteractBlock interactBlock = (ISEInteractBlock)current;
                        // UI fields are filled in on the worker before the block is posted, so
                        // listeners receive a complete block.
                        scriptEngine.mDataManager.fillUiInfos(interactBlock);
                        List<ISEPreloadInfo> preloadInfos =
                                scriptEngine.mDataManager
                                .getInteractBlockPreLoadList(interactBlock);
                        int startPoint = interactBlock.getStartTime();// 单元拖动和权限在交互单元可以拖动到下一个播放单元的开始前3秒处
                        // The position is read again after the lookups, and this newer value is
                        // what the prevue decision uses.
                        int currentPosition =
                                (int)scriptEngine.mScriptEngineAdapter.getCurrentPosition();
                        if (preloadInfos.size() > 0) {
                            postNotifyRunnable(scriptEngine, new NotifyPreloadInfoRunnable(
                                    scriptEngine, preloadInfos));
                        }
                        // 在故事线初始化后，可能存在已经在之前break判断中处理过，这里可能由于时间问题重复处理
                        postNotifyRunnable(scriptEngine,
                                new NotifyCheckStoryLineRunnable(scriptEngine, interactBlock));
                        postNotifyRunnable(scriptEngine, new NotifySeekRangeRunnable(scriptEngine,
                                preloadDuration, startPoint - SEEK_SAFTY_INTERACT_DURATION,
                                true, true));// 3秒处
                        // The prevue info is posted on every check, and notifyInteractBlockInfo
                        // drops repeats of the same instance.
                        postNotifyRunnable(scriptEngine, new NotifyInteractBlockRunnable(
                                scriptEngine, interactBlock));

                        // A default next block is prepared only for interact type 1, so with other
                        // types onCheckPointReach saves no story line.
                        if (scriptEngine.mScriptEngineAdapter.getCurrentInteractType() == 1) {
                            LogUtils.i(scriptEngine.TAG, "prepare default next playblock");
                            mDefaultNextPlayBlock =
                                    prepareDefaultNextPlayBlock(scriptEngine, interactBlock);
                        }

                        LogUtils.i(scriptEngine.TAG, "start check position,current position:"
                                + currentPosition + ",check time:" + startPoint);
                        // Fires 100 ms before the interaction start on the worker looper. For
                        // example, a start of 20000 arms a checkpoint at 19900.
                        mPositionChecker = new InteractPositionChecker(
                                this, scriptEngine.mWorkHandler.getLooper());
                        mPositionChecker.addCheckPoint(startPoint - INTERACT_CHECK_OFFSET,
                                InteractPositionChecker.CheckType.ONCE, this, POINT_CHECK_OBJ_INTERACT_START);

                        // A prevue checkpoint is added only if the current position plus the lead
                        // time is before the start. For example, with a lead of 5000, current
                        // 10000 and start 20000, it fires at 14900. With current 16000 it is
                        // skipped.
                        if (mInteractBlockPredictionTime > 0) {
                            int endTimePrevue = mInteractBlockPredictionTime + currentPosition;
                            LogUtils.i(scriptEngine.TAG, "prevue min end position:" + endTimePrevue);
                            if (endTimePrevue < startPoint) {
                                int prevueStartTime = startPoint - mInteractBlockPredictionTime
                                        - INTERACT_CHECK_OFFSET;
                                LogUtils.i(scriptEngine.TAG, "add prevue check point:"
                                        + prevueStartTime);
                                mPositionChecker.addCheckPoint(prevueStartTime, InteractPositionChecker.CheckType.ONCE,
                                        this, POINT_CHECK_OBJ_INTERACT_PREVUE);
                            } else {
                                LogUtils.i(scriptEngine.TAG,
                                        "prevue end position > starttime! no need check prevue");
                            }
                        }
                        mPositionChecker.start();
                    } else if (current instanceof ISEPlayBlock) {
                        ISEPlayBlock currentPlayBlock = (ISEPlayBlock)current;
                        List<ISEPreloadInfo> preloadInfos = new ArrayList<ISEPreloadInfo>();
                        preloadInfos.add(currentPlayBlock);

                        postNotifyRunnable(scriptEngine, new NotifyPreloadInfoRunnable(
                                scriptEngine, preloadInfos));
                        postNotifyRunnable(scriptEngine, new NotifySeekRangeRunnable(scriptEngine,
                                preloadDuration, duration - SEEK_SAFTY_PLAY_DURATION, true, true));
                        // 请求下一个播放单元
                        postNotifyRunnable(scriptEngine, new NotifyNextPlayBlockRunnable(
                                scriptEngine, currentPlayBlock));
                    }
                }
            }
        }

        /**
         * The checker polls this value. It returns -1 once the engine has been collected.
         */
        @Override
        public Number getPosition() {
            InteractScriptEngine scriptEngine = mScriptEngineRef.get();
            if (scriptEngine == null) {
                return -1;
            }
            return scriptEngine.mScriptEngineAdapter.getCurrentPosition();
        }

        /**
         * Runs on the worker looper when a checkpoint fires. The start tag first saves the story
         * line, if a default next block was prepared, and flags player action 2 for a "pause" play
         * state, then posts the start notification. The prevue tag posts only the preview. Nothing
         * is posted after a cancel.
         */
        @Override
        public void onCheckPointReach(InteractPositionChecker.CheckPoint checkPoint, Number accurateTime) {
            if (mCanceled.get()) {
                return;
            }
            InteractScriptEngine scriptEngine = mScriptEngineRef.get();
            if (scriptEngine == null) {
                return;
            }
            LogUtils.i(scriptEngine.TAG, "time is got:" + accurateTime + ",check position:"
                    + checkPoint.getPosition());
            if (mNextValidBlock != null && (mNextValidBlock instanceof ISEInteractBlock)
                    && !mCanceled.get()) {
                ISEInteractBlock interactBlock = (ISEInteractBlock)mNextValidBlock;
                if (POINT_CHECK_OBJ_INTERACT_START.equals(checkPoint.getObject())) {
                    if (mDefaultNextPlayBlock != null) {
                        postNotifyRunnable(scriptEngine,
                                new SaveStoryLineRunnable(scriptEngine, interactBlock,
                                        scriptEngine.mDataManager
                                                .isPlayBlockLast(mDefaultNextPlayBlock)));
                    }

                    LogUtils.i(scriptEngine.TAG, "interactblock play state:"
                            + interactBlock.getPlayState() + ",duration:"
                            + interactBlock.getDuration());
                    if ("pause".equals(interactBlock.getPlayState())) {
                        interactBlock.setPlayerAction(2);
                    }
                    postNotifyRunnable(scriptEngine, new NotifyInteractBlockStartRunnable(
                            scriptEngine, interactBlock));
                } else if (POINT_CHECK_OBJ_INTERACT_PREVUE.equals(checkPoint.getObject())) {
                    postNotifyRunnable(scriptEngine, new NotifyInteractBlockPreviewRunnable(
                            scriptEngine, interactBlock));
                }
            }
        }
    }

    static class InitRunnable implements Runnable {
        private WeakReference<InteractScriptEngine> mScriptEngineRef;

        public InitRunnable(InteractScriptEngine scriptEngine) {
            mScriptEngineRef = new WeakReference<InteractScriptEngine>(scriptEngine);
        }

        @Override
        public void run() {
            InteractScriptEngine scriptEngine = mScriptEngineRef.get();
            if (scriptEngine == null) {
                return;
            }
        }
    }

    /**
     * The base class for work posted to the main looper. It holds the engine weakly, so a queued
     * post does not keep the engine alive. Subclasses put their work in doAction.
     */
    static abstract class NotifyScriptEventRunnable implements Runnable {
        protected final String TAG = "Script_" + getClass().getSimpleName() + "@"
                + Integer.toHexString(hashCode()) + " ";
        private AtomicBoolean mCanceled = new AtomicBoolean();
        private WeakReference<InteractScriptEngine> mScriptEngineRef;

        public NotifyScriptEventRunnable(InteractScriptEngine scriptEngine) {
            mScriptEngineRef = new WeakReference<InteractScriptEngine>(scriptEngine);
        }

        /**
         * Removes the post if it is still queued. The flag covers a post that has already been
         * taken from the queue.
         */
        public void cancel() {
            mCanceled.set(true);
            InteractScriptEngine scriptEngine = mScriptEngineRef.get();
            if (scriptEngine != null) {
                scriptEngine.mMainHandler.removeCallbacks(this);
            }

        }

        @Override
        public void run() {
            if (mCanceled.get()) {
                LogUtils.i(TAG, "canceled");
                return;
            }
            InteractScriptEngine scriptEngine = mScriptEngineRef.get();
            if (scriptEngine == null) {
                return;
            }
            doAction(scriptEngine);
        }

        abstract public void doAction(InteractScriptEngine scriptEngine);
    }

    /**
     * Runs on the worker looper and loads the script synchronously. The script-ready post goes
     * straight to the main handler, while the resume is posted through postNotifyRunnable so that
     * cancelling this runnable revokes it.
     */
    static class ScriptEventRunnable extends NotifyAbilityRunnable {
        private AtomicBoolean mCanceled = new AtomicBoolean();
        private WeakReference<InteractScriptEngine> mScriptEngineRef;
        private String mScriptUrl;

        public ScriptEventRunnable(InteractScriptEngine scriptEngine, String scriptUrl) {
            mScriptEngineRef = new WeakReference<InteractScriptEngine>(scriptEngine);
            mScriptUrl = scriptUrl;
        }

        @Override
        public void doCancel() {
            mCanceled.set(true);
        }

        @Override
        public void run() {
            InteractScriptEngine scriptEngine = mScriptEngineRef.get();
            if (scriptEngine == null) {
                return;
            }
            scriptEngine.mDataManager.onScriptEvent(mScriptUrl);
            NotifyScripReadyRunnable notifyScriptReady = new NotifyScripReadyRunnable(scriptEngine);
            scriptEngine.mMainHandler.post(notifyScriptReady);
            // Passing true lets the first check treat an interact block at the current position as
            // the next block.
            DoResumeActionRunnable resumeRunnable = new DoResumeActionRunnable(scriptEngine, true);
            postNotifyRunnable(scriptEngine, resumeRunnable);
        }
    }

    /**
     * Posted when an interaction starts, carrying whether the default next block is the last one.
     */
    static class SaveStoryLineRunnable extends NotifyScriptEventRunnable {
        private ISEInteractBlock mInteractBlock;
        private boolean mIsLastOne;

        public SaveStoryLineRunnable(InteractScriptEngine scriptEngine,
                ISEInteractBlock interactBlock, boolean isLastOne) {
            super(scriptEngine);
            mInteractBlock = interactBlock;
            mIsLastOne = isLastOne;
        }

        @Override
        public void doAction(InteractScriptEngine scriptEngine) {
            LogUtils.i(TAG, "SaveStoryLineRunnable doAction");
            scriptEngine.saveStoryLine(mInteractBlock, mIsLastOne, false);
        }
    }

    /**
     * Announces a next block computed on the worker, through notifyNextPlayBlockInfo on the main
     * looper.
     */
    static class NotifyNextPlayBlockRunnable extends NotifyScriptEventRunnable {
        private ISEPlayBlock mPlayBlock;

        public NotifyNextPlayBlockRunnable(InteractScriptEngine scriptEngine, ISEPlayBlock playBlock) {
            super(scriptEngine);
            mPlayBlock = playBlock;
        }

        @Override
        public void doAction(InteractScriptEngine scriptEngine) {
            LogUtils.i(TAG, "NotifyNextPlayBlockRunnable doAction");
            scriptEngine.notifyNextPlayBlockInfo(mPlayBlock);
        }
    }

    /**
     * The flag is passed to resumeInner as supportInteractCheck.
     */
    static class DoResumeActionRunnable extends NotifyScriptEventRunnable {
        boolean mFromScriptEvent;

        public DoResumeActionRunnable(InteractScriptEngine scriptEngine, boolean fromScriptEvent) {
            super(scriptEngine);
            mFromScriptEvent = fromScriptEvent;
        }

        @Override
        public void doAction(InteractScriptEngine scriptEngine) {
            LogUtils.i(TAG, "DoResumeActionRunnable doAction");
            scriptEngine.resumeInner(mFromScriptEvent);
        }
    }

    /**
     * Seek permission is checked when the runnable runs, not when it is posted, so a change of
     * interact type in between suppresses it.
     */
    static class NotifySeekRangeRunnable extends NotifyScriptEventRunnable {
        private int mStartTime;
        private int mEndTime;
        private boolean mEnableForward;
        private boolean mEnableBackward;

        public NotifySeekRangeRunnable(InteractScriptEngine scriptEngine, int startTime, int endTime,
                boolean enableForward, boolean enableBackward) {
            super(scriptEngine);
            mStartTime = startTime;
            mEndTime = endTime;
            mEnableForward = enableForward;
            mEnableBackward = enableBackward;
        }

        @Override
        public void doAction(InteractScriptEngine scriptEngine) {
            if (scriptEngine.isCanSendSeekRangeMessage()) {
                LogUtils.i(TAG, "NotifySeekRangeRunnable doAction");
                scriptEngine.notifySeekRangeInfo(mStartTime, mEndTime, mEnableForward,
                        mEnableBackward);
            }
        }
    }

    /**
     * Announces upcoming interaction info. Repeats of the same block instance are dropped in
     * notifyInteractBlockInfo.
     */
    static class NotifyInteractBlockRunnable extends NotifyScriptEventRunnable {
        private ISEInteractBlock mInteractBlock;

        public NotifyInteractBlockRunnable(InteractScriptEngine scriptEngine,
                ISEInteractBlock interactBlock) {
            super(scriptEngine);
            mInteractBlock = interactBlock;
        }

        @Override
        public void doAction(InteractScriptEngine scriptEngine) {
            LogUtils.i(TAG, "NotifyInteractBlockRunnable doAction");
            scriptEngine.notifyInteractBlockInfo(mInteractBlock);
        }
    }

    /**
     * Marks the block as shown and saves its history on the main looper.
     */
    static class NotifyInteractBlockStartRunnable extends NotifyScriptEventRunnable {
        private ISEInteractBlock mInteractBlock;

        public NotifyInteractBlockStartRunnable(InteractScriptEngine scriptEngine,
                ISEInteractBlock interactBlock) {
            super(scriptEngine);
            mInteractBlock = interactBlock;
        }

        @Override
        public void doAction(InteractScriptEngine scriptEngine) {
            LogUtils.i(TAG, "NotifyInteractBlockStartRunnable doAction");
            scriptEngine.notifyInteractBlockStart(mInteractBlock);
        }
    }

    /**
     * Fires from the prevue checkpoint, ahead of the interaction start.
     */
    static class NotifyInteractBlockPreviewRunnable extends NotifyScriptEventRunnable {
        private ISEInteractBlock mInteractBlock;

        public NotifyInteractBlockPreviewRunnable(InteractScriptEngine scriptEngine,
                ISEInteractBlock interactBlock) {
            super(scriptEngine);
            mInteractBlock = interactBlock;
        }

        @Override
        public void doAction(InteractScriptEngine scriptEngine) {
            LogUtils.i(TAG, "NotifyInteractBlockPreviewRunnable doAction");
            scriptEngine.notifyInteractBlockPreview(mInteractBlock);
        }
    }

    /**
     * Reports the play block for the current tvid. notifyCurrentPlayBlock drops it if the id has
     * not changed.
     */
    static class NotifyCurrentPlayBlockRunnable extends NotifyScriptEventRunnable {
        private ISEPlayBlock mPlayBlock;

        public NotifyCurrentPlayBlockRunnable(InteractScriptEngine scriptEngine,
                ISEPlayBlock playBlock) {
            super(scriptEngine);
            mPlayBlock = playBlock;
        }

        @Override
        public void doAction(InteractScriptEngine scriptEngine) {
            LogUtils.i(TAG, "NotifyCurrentPlayBlockRunnable doAction");
            scriptEngine.notifyCurrentPlayBlock(mPlayBlock);
        }
    }

    /**
     * Announces a gasket block on the main looper through notifyGasketBlockInfo.
     */
    static class NotifyGasketInfoRunnable extends NotifyScriptEventRunnable {
        private ISEGasketBlock mGasketBlock;

        public NotifyGasketInfoRunnable(InteractScriptEngine scriptEngine,
                ISEGasketBlock gasketBlock) {
            super(scriptEngine);
            mGasketBlock = gasketBlock;
        }

        @Override
        public void doAction(InteractScriptEngine scriptEngine) {
            LogUtils.i(TAG, "NotifyGasketInfoRunnable doAction");
            scriptEngine.notifyGasketBlockInfo(mGasketBlock);
        }
    }

    /**
     * Carries the preload list built on the worker to listeners on the main looper.
     */
    static class NotifyPreloadInfoRunnable extends NotifyScriptEventRunnable {
        private List<ISEPreloadInfo> mPreloadInfos;

        public NotifyPreloadInfoRunnable(InteractScriptEngine scriptEngine,
                List<ISEPreloadInfo> preloadInfos) {
            super(scriptEngine);
            mPreloadInfos = preloadInfos;
        }

        @Override
        public void doAction(InteractScriptEngine scriptEngine) {
            LogUtils.i(TAG, "NotifyPreloadInfoRunnable doAction");
            scriptEngine.notifyPreloadListInfo(mPreloadInfos);
        }
    }

    /**
     * Posted straight to the main handler by ScriptEventRunnable after the script loads.
     */
    static class NotifyScripReadyRunnable extends NotifyScriptEventRunnable {
        public NotifyScripReadyRunnable(InteractScriptEngine scriptEngine) {
            super(scriptEngine);
        }

        @Override
        public void doAction(InteractScriptEngine scriptEngine) {
            LogUtils.i(TAG, "NotifyScripReadyRunnable doAction");
            scriptEngine.notifyScriptReady();
        }
    }

    /**
     * Passes onlyIfExists true, so the story line is re-anchored only when the block is already in
     * it and a new interaction is not added early.
     */
    static class NotifyCheckStoryLineRunnable extends NotifyScriptEventRunnable {

        private ISEInteractBlock mNextInteractBlock;

        public NotifyCheckStoryLineRunnable(InteractScriptEngine scriptEngine,
                ISEInteractBlock nextInteractBlock) {
            super(scriptEngine);
            mNextInteractBlock = nextInteractBlock;
        }

        @Override
        public void doAction(InteractScriptEngine scriptEngine) {
            LogUtils.i(TAG, "NotifyCheckStoryLineRunnable doAction");
            scriptEngine.saveStoryLine(mNextInteractBlock, false, true);
        }
    }

    /**
     * Records every notification it posts so cancel can revoke them all. Both methods lock on this
     * object, so a post racing a cancel is either revoked or never posted. After cancel, later
     * posts are dropped.
     */
    static abstract class NotifyAbilityRunnable implements Runnable {
        List<NotifyScriptEventRunnable> mAllNotifyEventRunnable = new ArrayList<NotifyScriptEventRunnable>();
        boolean mAbilityCanceled = false;

        public void cancel() {
            synchronized (this) {
                mAbilityCanceled = true;
                for (NotifyScriptEventRunnable runnable : mAllNotifyEventRunnable) {
                    runnable.cancel();
                }
            }
            doCancel();
        }

        public void postNotifyRunnable(InteractScriptEngine scriptEngine,
                NotifyScriptEventRunnable runnable) {
            // Note：必须保证cancel同步，不然会导致禁止等待锁定时的前端画面不与后端线程同步的问题，保证需要禁止的回调都取消
            synchronized (this) {
                if (!mAbilityCanceled) {
                    mAllNotifyEventRunnable.add(runnable);
                    scriptEngine.mMainHandler.post(runnable);
                }
            }
        }

        abstract public void doCancel();
    }

    /**
     * On success or failure alike, the shared recorder is closed after each asynchronous history
     * operation.
     */
    static class HistoryRecorderCallback implements IIVRecorderCallback {

        public HistoryRecorderCallback() {
        }

        @Override
        public void onSuccess(Object object) {
            IVHistoryRecorderManager.getInstance().closeRecorder();
        }

        @Override
        public void onFail(int errorCode, Object exception) {
            IVHistoryRecorderManager.getInstance().closeRecorder();
        }

    }
}
