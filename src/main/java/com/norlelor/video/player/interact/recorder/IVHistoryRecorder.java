/*
 * Stores and reads interactive-video playback history and story-line nodes in a SQLite database,
 * with the DAO work done off the main thread. Each public async method rejects a null callback,
 * packs its arguments into a Bundle and posts a request message to a handler on a dedicated
 * HandlerThread. The worker handler calls IVDaoHelper and turns an IVRecordBaseException into its
 * category code. For most requests it then posts a notify message to a main-looper handler,
 * carrying the callback in obj and the code in arg1, and that handler calls onSuccess or onFail.
 * The constructor must run initHandler, initDatabase and initDao in that order, and release tears
 * down the queues, the thread and the DAO.
 */
package com.norlelor.video.player.interact.recorder;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.norlelor.video.lib.framework.core.env.AppRuntimeEnv;
import com.norlelor.video.lib.framework.core.utils.LogUtils;
import com.norlelor.video.player.interact.recorder.data.IVHistoryBlockInfo;
import com.norlelor.video.player.interact.recorder.data.IVPlayBackHistoryBean;
import com.norlelor.video.player.interact.recorder.data.IVStoryLineBlockBean;
import com.norlelor.video.player.interact.recorder.exception.IVRecordBaseException;
import com.norlelor.video.player.interact.recorder.exception.IVRecordIllegalArgumentException;

import java.util.ArrayList;

/**
 * 电影版播放记录管理对象
 * 
 */
public class IVHistoryRecorder implements IIVHistoryRecorder{

    /**
     * The identity hash in hex is added so that log lines from separate recorder instances can be
     * told apart.
     */
    private final String TAG ="IVHistoryRecorder@" + Integer.toHexString(this.hashCode());
    /**
     * Background thread whose looper serves mWorkHandler; it is started in initHandler and quit in
     * release.
     */
    private HandlerThread mWorkThread;
    /**
     * Receives the request messages (2001, 2003, 4001, 4003, 4005, 6001, 6003) and runs the
     * matching DAO call on mWorkThread.
     */
    private Handler mWorkHandler;
    /**
     * Bound to the main looper, so the notify* methods and the callbacks they invoke run on the
     * main thread.
     */
    private Handler mMainHandler;
    private Context mContext;
    /**
     * Created in initDatabase; initDao takes its writable database and hands it to the DAO.
     */
    private SQLiteOpenHelper mSqLiteOpenHelper;

    /**
     * Every insert, query and delete goes through this object; after construction only the worker
     * handler methods and release use it.
     */
    private IVDaoHelper mIVDaoHelper;

    /**
     * Ids are grouped by kind: saves in the 2000s, reads in the 4000s and deletes in the 6000s.
     * Most request ids N pair with a notify id N+1, for example 2003 with 2004; 4005 has no notify
     * id because its answer is given on the worker thread. The Bundle keys are shared by the
     * senders and the handlers and must match on both sides.
     */
    class IVHistoryRecorderConstants {
        /**
         * 保存记录request消息基准值
         */
        private static final int MESSAGE_SAVE_BASE = 2000;
        
        /**
         * 保存节点至 StoryLine request消息
         */
        private static final int MESSSAGE_SAVE_STORYLINE_NODE = MESSAGE_SAVE_BASE + 1;

        /**
         * 保存节点到 StoryLine 执行结果通知消息
         */
        private static final int MESSSAGE_NOTIFY_SAVE_STORYLINE_NODE = MESSAGE_SAVE_BASE + 2;

        /**
         * 保存播放记录至DB request消息
         */
        private static final int MESSSAGE_SAVE_VIDEO_HISTORY = MESSAGE_SAVE_BASE + 3;

        /**
         * 保存播放记录到 DB 执行结果通知消息
         */
        private static final int MESSSAGE_NOTIFY_SAVE_VIDEO_HISTORY = MESSAGE_SAVE_BASE + 4;
        
        /**
         * 获取电影播放记录request消息基准值
         */
        private static final int MESSAGE_GET_BASE = 4000;
        
        /**
         * 获取当前激活章节request消息
         */
        private static final int MESSSAGE_GET_ACTIVE_STORYLINE = MESSAGE_GET_BASE + 1;
        
        /**
         * 获取当前激活播放章节结果通知消息
         */
        private static final int MESSSAGE_NOTIFY_GET_ACTIVE_STORYLINE = MESSAGE_GET_BASE + 2;
        
        /**
         * 获取影片播放记录request消息
         */
        private static final int MESSSAGE_GET_VIDEOHISTORY = MESSAGE_GET_BASE + 3;
        
        /**
         * 获取影片播放记录 执行结果通知消息
         */
        private static final int MESSSAGE_NOTIFY_GET_VIDEOHISTORY = MESSAGE_GET_BASE + 4;

        /**
         * 获取影片播放记录request消息 -- 不通过主线程
         */
        private static final int MESSSAGE_GET_VIDEOHISTORY_WORKTHREAD_DIRECTLY = MESSAGE_GET_BASE + 5;
        
        /**
         * 特殊request消息基准值，如删除操作
         */
        private static final int MESSAGE_SPECIAL_BASE = 6000;
        
        
        /**
         * 删除指定ALBUM_ID/LAUNCHTV_ID的StoryLine消息 request消息
         */
        private static final int MESSSAGE_SPECIAL_DO_DELETE_STORYLINE = MESSAGE_SPECIAL_BASE + 1;

        /**
         * 删除指定ALBUM_ID/LAUNCHTV_ID的StoryLine消息 执行结果通知消息
         */
        private static final int MESSSAGE_SPECIAL_NOTIFY_DELETE_STORYLINE = MESSAGE_SPECIAL_BASE + 2;
        
        /**
         * 删除指定ALBUM_ID/LAUNCHTV_ID的Video History消息 request消息
         */
        private static final int MESSSAGE_SPECIAL_DO_DELETE_VIDEO_HISTORY = MESSAGE_SPECIAL_BASE + 3;

        /**
         * 删除指定ALBUM_ID/LAUNCHTV_ID的Video History消息 执行结果通知消息
         */
        private static final int MESSSAGE_SPECIAL_NOTIFY_DELETE_VIDEO_HISTORY = MESSAGE_SPECIAL_BASE + 4;
        
        /**
         * Bundle key 值 -- Play block 块数据信息
         */
        private static final String BUNDLE_KEY_PLAYBACK_BLOCK_INFO = "playback_block_info";

        /**
         * Bundle key 值 -- 播放记录使用的视频片源url， 该url决定了playblock的可选选项
         */
        private static final String BUNDLE_KEY_LAUNCHVIDEO_SCRIPT_URL = "launchvideo_script_url";
        
        /**
         * Bundle key 值 -- 上一个play block id 数据
         */
        private static final String BUNDLE_KEY_PRE_PLAYBLOCK_ID = "pre_playblock_id";
        
        
        /**
         * Bundle key 值 -- 剧集ALBUM ID
         */
        private static final String BUNDLE_KEY_ALBUMID = "albumId";
        
        /**
         * Bundle key 值 -- 起始影片ID
         */
        private static final String BUNDLE_KEY_PLAYBACK_FILM_LAUNCHTVID = "playback_film_launchtvid";
        
        
        /**
         * Bundle key 值 -- 已激活节点列表
         */
        private static final String BUNDLE_KEY_STORYLINE_LIST = "storyline_list";
        
        /**
         * Bundle key 值 -- 播放历史
         */
        private static final String BUNDLE_KEY_PLAYBLOCK_HISTORY_BEAN = "playback_history_bean";

        /**
         * Holds only constants, so it is never instantiated.
         */
        private IVHistoryRecorderConstants() {}
    }


    /**
     * Runs on mWorkThread's looper and routes each request id to its handle* method; unknown ids
     * fall through to default and are dropped.
     */
    class IVRecorderWorkHandler extends Handler {
        private IVRecorderWorkHandler(Looper looper){
            super(looper);
        }
        
        /**
         * Each case does the whole DAO call synchronously, so requests are processed one at a time
         * in the order they were posted.
         */
        @Override
        public void handleMessage(Message msg) {

            if(LogUtils.mIsDebug){
                LogUtils.d(TAG,"IVRecorderWorkHandler msg.what = ",msg.what);
            }
            
            switch (msg.what) {

            case IVHistoryRecorderConstants.MESSSAGE_SAVE_STORYLINE_NODE:
                handleSaveStoryLineNodeMessage(msg);
                break;
                
            case IVHistoryRecorderConstants.MESSSAGE_SAVE_VIDEO_HISTORY:
                handleSaveVideoHistoryMessage(msg);
                break;
                
            case IVHistoryRecorderConstants.MESSSAGE_GET_ACTIVE_STORYLINE:
                handleGetActiveStoryLineMessage(msg);
                break;
                
            case IVHistoryRecorderConstants.MESSSAGE_GET_VIDEOHISTORY:
                handleGetVideoHistoryMessage(msg);
                break;
                
            case IVHistoryRecorderConstants.MESSSAGE_SPECIAL_DO_DELETE_STORYLINE:
                handleDoDeleteStoryLineMessage(msg);
                break;
               
            case IVHistoryRecorderConstants.MESSSAGE_SPECIAL_DO_DELETE_VIDEO_HISTORY:
                handleDoDeleteVideoHistoryMessage(msg);
                break;
            
            // This is the only request whose handler invokes the callback itself instead of
            // posting a notify message.
            case IVHistoryRecorderConstants.MESSSAGE_GET_VIDEOHISTORY_WORKTHREAD_DIRECTLY:
                handleGetVideoHistoryWorkthreadDirectlyMessage(msg);
                break;
                
            default:
                break;
            }

        }
    }
    
    /**
     * Runs on the main looper and routes each notify id to the notify* method that invokes the
     * caller's callback.
     */
    class IVRecorderNotifyHandler extends Handler {
        public IVRecorderNotifyHandler(Looper looper) {
            super(looper);
        }
        
        @Override
        public void handleMessage(Message msg) {

            
            if(LogUtils.mIsDebug){
                LogUtils.d(TAG,"IVRecorderNotifyHandler msg.what = ",msg.what);
            }

            
            switch (msg.what) {
            
            case IVHistoryRecorderConstants.MESSSAGE_NOTIFY_SAVE_STORYLINE_NODE:
                notifySaveStoryLineNodeResult(msg);
                break;
                
            case IVHistoryRecorderConstants.MESSSAGE_NOTIFY_SAVE_VIDEO_HISTORY:
                notifySaveVideoHistoryResult(msg);
                break;
                
            case IVHistoryRecorderConstants.MESSSAGE_NOTIFY_GET_ACTIVE_STORYLINE:
                notifyGetActiveStoryLineResult(msg);
                break;
                
            case IVHistoryRecorderConstants.MESSSAGE_NOTIFY_GET_VIDEOHISTORY:
                notifyGetVideoHistoryResult(msg);
                break;
                
            case IVHistoryRecorderConstants.MESSSAGE_SPECIAL_NOTIFY_DELETE_STORYLINE:
                notifyDeleteStoryLineResult(msg);
                break;
                
            case IVHistoryRecorderConstants.MESSSAGE_SPECIAL_NOTIFY_DELETE_VIDEO_HISTORY:
                notifyDeleteVideoHistoryResult(msg);
                break;
                
            default:
                break;
            }

        }
    }
    
    /**
     * The order matters: initDatabase creates the helper that initDao needs, and opening the
     * database in initDao happens synchronously on whichever thread calls this constructor.
     */
    public IVHistoryRecorder(){
        initHandler();
        initDatabase();
        initDao();
    }
    
    /**
     * start() must come before getLooper(), because HandlerThread.getLooper returns null for a
     * thread that is not yet alive.
     */
    private void initHandler(){
        if(LogUtils.mIsDebug){
            LogUtils.d(TAG,">>initHandler");
        }
        
        mWorkThread = new HandlerThread("IVHistoryRecorder_workthread");
        mWorkThread.start();
        mWorkHandler = new IVRecorderWorkHandler(mWorkThread.getLooper());
        mMainHandler = new IVRecorderNotifyHandler(Looper.getMainLooper());
        
        if(LogUtils.mIsDebug){
            LogUtils.d(TAG,"<<initHandler");
        }
    }
    
    /**
     * 数据库信息
     * 
     */
    private void initDatabase(){
        // The application context is taken from AppRuntimeEnv, so the helper does not keep any
        // shorter-lived context alive.
        mContext = AppRuntimeEnv.get().getApplicationContext();
        // The file name and schema version 2 are passed to the helper; raising the version makes
        // SQLiteOpenHelper run its upgrade path on an existing file.
        mSqLiteOpenHelper = new IVRecorderSqliteHelper(mContext, "ivrecorder.db", 2);
    }
    
    /**
     * Throws IllegalStateException if the helper was not created; if the database comes back null
     * or closed it returns without building the DAO.
     */
    private void initDao(){
        if(mSqLiteOpenHelper == null){
            throw new IllegalStateException("Error get Writable Database in initDao()");
        }
        
        // getWritableDatabase opens or creates the file and may run the helper's create or upgrade
        // step before returning.
        SQLiteDatabase database = mSqLiteOpenHelper.getWritableDatabase();
        if(database == null || !database.isOpen()){
            return;
        }

        mIVDaoHelper = new IVDaoHelper(database);
    }

    /**
     * 保存播放记录到DB
     * @param playBlockInfo 当前播放节点信息
     * @param launchVideoScriptUrl 播放记录使用的视频片源url
     * @param callback 数据库操作结果
     */
    @Override
    public void saveVideoHistoryAsync(IVHistoryBlockInfo playBlockInfo, String launchVideoScriptUrl, IIVRecorderCallback callback) {
        
        // Every public method rejects a null callback here, which is why several notify methods
        // call it without checking.
        if (callback == null) {
            throw new IVRecordIllegalArgumentException("null callback");
        }
        
        // obtainMessage on mWorkHandler sets the message target, so sendMessage later delivers it
        // to the worker thread.
        Message msg = mWorkHandler.obtainMessage(IVHistoryRecorderConstants.MESSSAGE_SAVE_VIDEO_HISTORY);
        
        Bundle bundle = new Bundle();
        bundle.putParcelable(IVHistoryRecorderConstants.BUNDLE_KEY_PLAYBACK_BLOCK_INFO, playBlockInfo);
        bundle.putString(IVHistoryRecorderConstants.BUNDLE_KEY_LAUNCHVIDEO_SCRIPT_URL, launchVideoScriptUrl);

        msg.setData(bundle);
        // The callback travels in obj; the send*NotifyMessage methods copy this obj into the
        // main-thread message so the result reaches the same callback.
        msg.obj = callback;

        sendMessage(msg);
    }
    
    /**
     * The code starts at 200 and is replaced by whatever setIVPlaybackHistory returns, or by the
     * exception's category. For example, if the DAO returns 200 the caller gets onSuccess(null);
     * if it throws with category C the caller gets onFail(C, null).
     */
    private void handleSaveVideoHistoryMessage(Message msg){

        Bundle bundle = msg.getData();
        IVHistoryBlockInfo blockInfo = (IVHistoryBlockInfo) bundle
                .getParcelable(IVHistoryRecorderConstants.BUNDLE_KEY_PLAYBACK_BLOCK_INFO);
        String scriptUrl = bundle.getString(IVHistoryRecorderConstants.BUNDLE_KEY_LAUNCHVIDEO_SCRIPT_URL);

        // 200 is the value every notify method treats as success; any other code leads to onFail.
        int execResultCode = 200;
        try {
            execResultCode = mIVDaoHelper.setIVPlaybackHistory(blockInfo, scriptUrl);
        } catch (IVRecordBaseException e) {
            if(LogUtils.mIsDebug){
                LogUtils.d(TAG,"exception in handleSaveVideoHistoryMessage:",e);
            }
            execResultCode = e.getCategory();
        }
        
        // The request message is passed along only so that its obj, the callback, can be moved
        // onto the notify message.
        sendSaveVideoHistoryNotifyMessage(execResultCode, msg);

    }
    
    private void sendSaveVideoHistoryNotifyMessage(int execResultCode, Message requestMsg){

        // The notify message is built on mMainHandler with the request's obj, and arg1 carries the
        // code.
        Message msg = mMainHandler.obtainMessage(IVHistoryRecorderConstants.MESSSAGE_NOTIFY_SAVE_VIDEO_HISTORY,requestMsg.obj);
        msg.arg1 = execResultCode;

        sendMessage(msg);

    }
    
    /**
     * Runs on the main thread; a null callback is only logged. A code of 200 gives
     * onSuccess(null), and any other code gives onFail(code, null).
     */
    private  void notifySaveVideoHistoryResult(Message msg){
        
        IIVRecorderCallback callback = (IIVRecorderCallback) msg.obj;
        if (callback == null) {
            if(LogUtils.mIsDebug){
                LogUtils.d(TAG,"notifySaveVideoHistoryResult null callback");
            }
            return;
        }

        if (msg.arg1 == 200) {
            callback.onSuccess(null);
        } else {
            callback.onFail(msg.arg1, null);
        }
        
    }

    /**
     * 保存当前的播放节点到章节中
     * @param playBlockInfo 当前播放节点信息
     * @param nextBlockFrom 上一个play block id
     * @param callback 数据库操作结果
     */
    @Override
    public void saveStoryLineNodeAsync(IVHistoryBlockInfo playBlockInfo,String nextBlockFrom, IIVRecorderCallback callback){
        
        // Same callback precondition as the other async methods.
        if (callback == null) {
            throw new IVRecordIllegalArgumentException("null callback");
        }
        
        Message msg = mWorkHandler.obtainMessage(IVHistoryRecorderConstants.MESSSAGE_SAVE_STORYLINE_NODE);
        
        Bundle bundle = new Bundle();
        bundle.putParcelable(IVHistoryRecorderConstants.BUNDLE_KEY_PLAYBACK_BLOCK_INFO, playBlockInfo);
        // The nextBlockFrom argument is stored under the previous-block-id key and read back as
        // from in handleSaveStoryLineNodeMessage.
        bundle.putString(IVHistoryRecorderConstants.BUNDLE_KEY_PRE_PLAYBLOCK_ID, nextBlockFrom);

        msg.setData(bundle);
        msg.obj = callback;

        sendMessage(msg);
    }
    
    /**
     * 处理保存章节信息
     * 
     * @param msg Message 参数
     */
    private void handleSaveStoryLineNodeMessage(Message msg) {

        // Runs on the worker thread and passes the block and its predecessor id to
        // saveIVStoryLineCurrentNode; the returned code, or the exception category, becomes the
        // result.
        Bundle bundle = msg.getData();
        IVHistoryBlockInfo blockInfo = (IVHistoryBlockInfo) bundle
                .getParcelable(IVHistoryRecorderConstants.BUNDLE_KEY_PLAYBACK_BLOCK_INFO);
        String from = bundle.getString(IVHistoryRecorderConstants.BUNDLE_KEY_PRE_PLAYBLOCK_ID);

        int execResultCode = 200;
        try {
            execResultCode = mIVDaoHelper.saveIVStoryLineCurrentNode(blockInfo, from);
        } catch (IVRecordBaseException e) {
            if(LogUtils.mIsDebug){
                LogUtils.d(TAG,"exception in saveStoryLineNodeAsync:",e);
            }
            execResultCode = e.getCategory();
        }
        
 
        // 通知给主线程，在notify消息中须要用 obj 字段传递callback 对象
        sendSaveVideoHistoryNotifyMessage(execResultCode, msg);
    }
    
    /**
     * Uses the same mapping as notifySaveVideoHistoryResult: a null callback is logged and
     * dropped, 200 gives onSuccess(null), and anything else gives onFail.
     */
    private void notifySaveStoryLineNodeResult(Message msg){

        
        IIVRecorderCallback callback = (IIVRecorderCallback) msg.obj;
        if (callback == null) {
            if(LogUtils.mIsDebug){
                LogUtils.d(TAG,"notifySaveStoryLineNodeResult null callback");
            }
            return;
        }

        if (msg.arg1 == 200) {
            callback.onSuccess(null);
        } else {
            callback.onFail(msg.arg1, null);
        }
    }
    
    /**
     * 获取电影/剧集的播放历史记录
     * 
     * @param albumId 从ALBUM_ID获得对应记录
     * @param launchTvId 起始影片ID
     * @param callback 数据库操作结果
     */
    @Override
    public void getVideoHistoryAsync(String albumId, String launchTvId, IIVRecorderCallback callback) {

        // Callback precondition; notifyGetVideoHistoryResult relies on it and does not check for
        // null.
        if (callback == null) {
            throw new IVRecordIllegalArgumentException("null callback");
        }

        Message msg = mWorkHandler.obtainMessage(IVHistoryRecorderConstants.MESSSAGE_GET_VIDEOHISTORY);

        Bundle bundle = new Bundle();
        // The same two keys carry the ids for the history read, the direct read, the active
        // story-line read and both deletes.
        bundle.putString(IVHistoryRecorderConstants.BUNDLE_KEY_ALBUMID,albumId); 
        bundle.putString(IVHistoryRecorderConstants.BUNDLE_KEY_PLAYBACK_FILM_LAUNCHTVID,launchTvId); 


        msg.setData(bundle);
        msg.obj = callback;

        sendMessage(msg);

    }
    
    
    /**
     * The bean starts as null; if the DAO throws, it stays null and the code becomes the exception
     * category.
     */
    private void handleGetVideoHistoryMessage(Message msg) {


        
        Bundle bundle = msg.getData();
        String albumId = bundle.getString(IVHistoryRecorderConstants.BUNDLE_KEY_ALBUMID);
        String launchTvid = bundle.getString(IVHistoryRecorderConstants.BUNDLE_KEY_PLAYBACK_FILM_LAUNCHTVID);


        int execResultCode = 200;
        IVPlayBackHistoryBean execResult = null;
        try {
            // A normal return keeps the code at 200 whatever the DAO returns, so onSuccess can
            // receive null if the DAO returns null.
            execResult = mIVDaoHelper.getIVPlaybackHistory(albumId, launchTvid);
        } catch (IVRecordBaseException e) {
            if(LogUtils.mIsDebug){
                LogUtils.d(TAG,"exception in getVideoHistoryAsync:",e);
            }
            execResultCode = e.getCategory();
        }

        sendGetVideoHistoryNotifyMessage(execResultCode,execResult,msg);

    }
    
 
    /**
     * 发送结果通知消息到主线程
     * 
     * @param execResultCode 执行结果码
     * @param execResult 播放历史
     * @param requestMsg 请求消息
     */
    private void sendGetVideoHistoryNotifyMessage(int execResultCode, IVPlayBackHistoryBean execResult,
            Message requestMsg) {

        // The code goes in arg1 and the callback in obj, as for the save notifications; the bean
        // travels in the Bundle.
        Message msg = mMainHandler.obtainMessage(
                IVHistoryRecorderConstants.MESSSAGE_NOTIFY_GET_VIDEOHISTORY, requestMsg.obj);
        msg.arg1 = execResultCode;

        Bundle bundle = new Bundle();
        // The bean is stored even when it is null, and notifyGetVideoHistoryResult reads it back
        // under the same key.
        bundle.putParcelable(IVHistoryRecorderConstants.BUNDLE_KEY_PLAYBLOCK_HISTORY_BEAN, execResult);
        msg.setData(bundle);

        sendMessage(msg);

    }

    /**
     * 处理主线程通知
     * 
     * @param msg Message 参数
     */
    private void notifyGetVideoHistoryResult(Message msg){

        // Runs on the main thread; on 200 the bean from the Bundle is passed to onSuccess,
        // otherwise onFail receives only the code.
        Bundle bundle = msg.getData();
        IVPlayBackHistoryBean playbackHistory = bundle
                .getParcelable(IVHistoryRecorderConstants.BUNDLE_KEY_PLAYBLOCK_HISTORY_BEAN);

        IIVRecorderCallback callback = (IIVRecorderCallback) msg.obj;
        
        if(LogUtils.mIsDebug){
            LogUtils.d(TAG,"notifyGetVideoHistory code = ", msg.arg1 ," Result = ", "" + playbackHistory);
        }
        if (msg.arg1 == 200) {
            callback.onSuccess(playbackHistory);
        } else {
            callback.onFail(msg.arg1, null);
        }

    }

    
    
    /**
     * 获取电影/剧集的播放历史记录 --- 不通过主线程，直接在工作线程回调
     * 
     * @param albumId 从ALBUM_ID获得对应记录
     * @param launchTvId 起始影片ID
     * @param callback 数据库操作结果
     */
    @Override
    public void getVideoHistoryAsyncWorkthreadDirectly(String albumId, String launchTvId, IIVRecorderCallback<IVPlayBackHistoryBean> callback) {

        // The callback is typed to IVPlayBackHistoryBean and will be invoked on mWorkThread, not
        // the main thread.
        if (callback == null) {
            throw new IVRecordIllegalArgumentException("null callback");
        }

        Message msg = mWorkHandler.obtainMessage(IVHistoryRecorderConstants.MESSSAGE_GET_VIDEOHISTORY_WORKTHREAD_DIRECTLY);

        Bundle bundle = new Bundle();
        bundle.putString(IVHistoryRecorderConstants.BUNDLE_KEY_ALBUMID,albumId); 
        bundle.putString(IVHistoryRecorderConstants.BUNDLE_KEY_PLAYBACK_FILM_LAUNCHTVID,launchTvId); 


        msg.setData(bundle);
        msg.obj = callback;

        sendMessage(msg);

    }
    
    /**
     * Does the same DAO read as handleGetVideoHistoryMessage but answers right here on the worker
     * thread, so the callback runs off the main thread and must not touch views.
     */
    private void handleGetVideoHistoryWorkthreadDirectlyMessage(Message msg) {


        
        Bundle bundle = msg.getData();
        String albumId = bundle.getString(IVHistoryRecorderConstants.BUNDLE_KEY_ALBUMID);
        String launchTvid = bundle.getString(IVHistoryRecorderConstants.BUNDLE_KEY_PLAYBACK_FILM_LAUNCHTVID);


        int execResultCode = 200;
        IVPlayBackHistoryBean execResult = null;
        try {
            execResult = mIVDaoHelper.getIVPlaybackHistory(albumId, launchTvid);
        } catch (IVRecordBaseException e) {
            if(LogUtils.mIsDebug){
                LogUtils.d(TAG,"exception in getVideoHistoryAsyncWorkthreadDirectly:",e);
            }
            execResultCode = e.getCategory();
        }
        
        if(LogUtils.mIsDebug){
            LogUtils.d(TAG,"notifyGetVideoHistoryWorkthreadDirectly code = ", execResultCode ," Result = ", "" + execResult);
        }
        

        // The callback cannot be null here because getVideoHistoryAsyncWorkthreadDirectly rejected
        // null before posting.
        IIVRecorderCallback callback = (IIVRecorderCallback) msg.obj;
        if (execResultCode == 200) {
            callback.onSuccess(execResult);
        } else {
            callback.onFail(execResultCode, null);
        }

    }
    
    

    /**
     * 获取电影/剧集的当前激活剧情数据
     * 
     * @param albumId 从ALBUM_ID获得对应记录
     * @param launchTvId 起始影片ID
     * @param callback 数据库操作结果
     */
    @Override
    public void getActiveStoryLineAsync(String albumId, String launchTvId, IIVRecorderCallback callback) {

        // Callback precondition; notifyGetActiveStoryLineResult calls the callback without a null
        // check.
        if (callback == null) {
            throw new IVRecordIllegalArgumentException("null callback");
        }

        Message msg = mWorkHandler.obtainMessage(IVHistoryRecorderConstants.MESSSAGE_GET_ACTIVE_STORYLINE);

        Bundle bundle = new Bundle();
        bundle.putString(IVHistoryRecorderConstants.BUNDLE_KEY_ALBUMID,albumId); 
        bundle.putString(IVHistoryRecorderConstants.BUNDLE_KEY_PLAYBACK_FILM_LAUNCHTVID,launchTvId); 


        msg.setData(bundle);
        msg.obj = callback;

        sendMessage(msg);

    }
    
    /**
     * 获取电影当前激活播放历史节点, 提供给对外接口方法
     * @param msg Message 参数
     */
    private void handleGetActiveStoryLineMessage(Message msg) {


        
        // Runs on the worker thread and asks getIVStoryLineActivePath for the active node list; if
        // the DAO throws, the list stays null.
        Bundle bundle = msg.getData();
        String albumId = bundle.getString(IVHistoryRecorderConstants.BUNDLE_KEY_ALBUMID);
        String launchTvid = bundle.getString(IVHistoryRecorderConstants.BUNDLE_KEY_PLAYBACK_FILM_LAUNCHTVID);


        int execResultCode = 200;
        ArrayList<IVStoryLineBlockBean> execResult = null;
        try {
            execResult = mIVDaoHelper.getIVStoryLineActivePath(albumId, launchTvid);
        } catch (IVRecordBaseException e) {
            if(LogUtils.mIsDebug){
                LogUtils.d(TAG,"exception in getActiveStoryLineAsync:",e);
            }
            execResultCode = e.getCategory();
        }

        sendGetActiveStoryLineNotifyMessage(execResultCode,execResult,msg);

    }
    
 
    /**
     * 发送结果通知消息到主线程
     * 
     * @param execResultCode 执行结果码
     * @param execResult 已激活节点列表
     * @param requestMsg 请求消息
     */
    private void sendGetActiveStoryLineNotifyMessage(int execResultCode, ArrayList<IVStoryLineBlockBean> execResult,
            Message requestMsg) {


        // The list is attached with putParcelableArrayList, which needs an ArrayList of Parcelable
        // elements; on failure it is null.
        Message msg = mMainHandler.obtainMessage(
                IVHistoryRecorderConstants.MESSSAGE_NOTIFY_GET_ACTIVE_STORYLINE, requestMsg.obj);
        msg.arg1 = execResultCode;

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(IVHistoryRecorderConstants.BUNDLE_KEY_STORYLINE_LIST, execResult);
        msg.setData(bundle);

        sendMessage(msg);

    }

    /**
     * 处理主线程通知
     * 
     * @param msg Message 参数
     */
    private void notifyGetActiveStoryLineResult(Message msg){

        // A code of 200 passes the list, possibly null, to onSuccess; any other code passes only
        // the code to onFail.
        Bundle bundle = msg.getData();
        ArrayList<IVStoryLineBlockBean> storyLineList = bundle
                .getParcelableArrayList(IVHistoryRecorderConstants.BUNDLE_KEY_STORYLINE_LIST);

        IIVRecorderCallback callback = (IIVRecorderCallback) msg.obj;
        
        if(LogUtils.mIsDebug){
            LogUtils.d(TAG,"notifyGetActiveStoryLine code = ", msg.arg1 ," Result = ", "" + storyLineList);
        }
        if (msg.arg1 == 200) {
            callback.onSuccess(storyLineList);
        } else {
            callback.onFail(msg.arg1, null);
        }

    }
    /**
     * 删除指定ALBUM_ID/LAUNCHTV_ID的StoryLine记录
     * 
     * @param albumId 从ALBUM_ID获得对应记录
     * @param launchTvId 起始影片ID
     * @param callback 数据库操作结果
     */
    @Override
    public void deleteActiveStoryLineAsync(String albumId, String launchTvId, IIVRecorderCallback callback) {

        // Callback precondition for the story-line delete; notifyDeleteStoryLineResult does not
        // check it.
        if (callback == null) {
            throw new IVRecordIllegalArgumentException("null callback");
        }

        Message msg = mWorkHandler.obtainMessage(IVHistoryRecorderConstants.MESSSAGE_SPECIAL_DO_DELETE_STORYLINE);

        Bundle bundle = new Bundle();
        bundle.putString(IVHistoryRecorderConstants.BUNDLE_KEY_ALBUMID, albumId);
        bundle.putString(IVHistoryRecorderConstants.BUNDLE_KEY_PLAYBACK_FILM_LAUNCHTVID, launchTvId);

        msg.setData(bundle);
        msg.obj = callback;

        sendMessage(msg);
    }
    
    /**
     * 获取删除特定ALBUM_ID/LAUNCHTV_ID的StoryLine记录，提供给对外接口方法
     * @param msg Message 参数
     */
    private void handleDoDeleteStoryLineMessage(Message msg) {

        // The code comes from the DAO's return value, so the DAO can report failure without
        // throwing; any non-200 value reaches onFail.
        Bundle bundle = msg.getData();
        String albumId = bundle.getString(IVHistoryRecorderConstants.BUNDLE_KEY_ALBUMID);
        String launchTvid = bundle.getString(IVHistoryRecorderConstants.BUNDLE_KEY_PLAYBACK_FILM_LAUNCHTVID);


        int execResultCode = 200;

        try {
            execResultCode =  mIVDaoHelper.deleteStoryline(albumId, launchTvid);
        } catch (IVRecordBaseException e) {
            if(LogUtils.mIsDebug){
                LogUtils.d(TAG,"exception in handleDoDeleteStoryLineMessage:",e);
            }
            execResultCode = e.getCategory();
        }
        

        // 通知给主线程，在notify消息中须要用 obj 字段传递callback 对象
        sendDeleteStoryLineNotifyMessage(execResultCode, msg);
    }
    
    /**
     * 发送结果通知消息到主线程
     * 
     * @param execResultCode 执行结果码
     * @param requestMsg 请求消息
     */
    private void sendDeleteStoryLineNotifyMessage(int execResultCode, Message requestMsg) {

        // An empty Bundle is attached because a delete result has no payload beyond the code in
        // arg1.
        Message msg = mMainHandler.obtainMessage(
                IVHistoryRecorderConstants.MESSSAGE_SPECIAL_NOTIFY_DELETE_STORYLINE,
                requestMsg.obj);
        msg.arg1 = execResultCode;

        Bundle bundle = new Bundle();
        msg.setData(bundle);

        sendMessage(msg);
        
    }

    /**
     * 处理主线程通知
     * 
     * @param msg Message 参数
     */
    private void notifyDeleteStoryLineResult(Message msg) {

        // A code of 200 gives onSuccess(null), and any other code gives onFail(code, null).
        Bundle bundle = msg.getData();

        IIVRecorderCallback callback = (IIVRecorderCallback) msg.obj;
        if (msg.arg1 == 200) {
            callback.onSuccess(null);
        } else {
            callback.onFail(msg.arg1, null);
        }

    }

    /**
     * 删除指定ALBUM_ID/LAUNCHTV_ID的播放历史记录
     * 
     * @param albumId 从ALBUM_ID获得对应记录
     * @param launchTvId 起始影片ID
     * @param callback 数据库操作结果
     */
    @Override
    public void deleteVideoHistoryAsync(String albumId, String launchTvId, IIVRecorderCallback callback) {

        // Callback precondition for the history delete; notifyDeleteVideoHistoryResult does not
        // check it.
        if (callback == null) {
            throw new IVRecordIllegalArgumentException("null callback");
        }

        Message msg = mWorkHandler
                .obtainMessage(IVHistoryRecorderConstants.MESSSAGE_SPECIAL_DO_DELETE_VIDEO_HISTORY);

        Bundle bundle = new Bundle();
        bundle.putString(IVHistoryRecorderConstants.BUNDLE_KEY_ALBUMID, albumId);
        bundle.putString(IVHistoryRecorderConstants.BUNDLE_KEY_PLAYBACK_FILM_LAUNCHTVID, launchTvId);

        msg.setData(bundle);
        msg.obj = callback;

        sendMessage(msg);
    }
    
    /**
     * 获取删除特定ALBUM_ID/LAUNCHTV_ID的Video History 记录，提供给对外接口方法
     * @param msg Message 参数
     */
    private void handleDoDeleteVideoHistoryMessage(Message msg) {

        // Mirrors handleDoDeleteStoryLineMessage: deleteVideoHistory returns the code, or its
        // exception category replaces it.
        Bundle bundle = msg.getData();
        String albumId = bundle.getString(IVHistoryRecorderConstants.BUNDLE_KEY_ALBUMID);
        String launchTvid = bundle.getString(IVHistoryRecorderConstants.BUNDLE_KEY_PLAYBACK_FILM_LAUNCHTVID);


        int execResultCode = 200;

        try {
            execResultCode =  mIVDaoHelper.deleteVideoHistory(albumId, launchTvid);
        } catch (IVRecordBaseException e) {
            if(LogUtils.mIsDebug){
                LogUtils.d(TAG,"exception in deleteVideoHistoryAsync:",e);
            }
            execResultCode = e.getCategory();
        }
        

        // 通知给主线程，在notify消息中须要用 obj 字段传递callback 对象
        sendDeleteVideoHistoryNotifyMessage(execResultCode, msg);
    }
    
    /**
     * 发送结果通知消息到主线程
     * 
     * @param execResultCode 执行结果码
     * @param requestMsg 请求消息
     */
    private void sendDeleteVideoHistoryNotifyMessage(int execResultCode, Message requestMsg) {

        // Like the story-line delete notice, it carries only the code in arg1 and the callback in
        // obj.
        Message msg = mMainHandler.obtainMessage(
                IVHistoryRecorderConstants.MESSSAGE_SPECIAL_NOTIFY_DELETE_VIDEO_HISTORY,
                requestMsg.obj);
        msg.arg1 = execResultCode;

        Bundle bundle = new Bundle();
        msg.setData(bundle);

        sendMessage(msg);
        
    }

    /**
     * 处理主线程通知
     * 
     * @param msg Message 参数
     */
    private void notifyDeleteVideoHistoryResult(Message msg){

        // Runs on the main thread with the same 200/onFail mapping as the other delete notice.
        Bundle bundle = msg.getData();

        IIVRecorderCallback callback = (IIVRecorderCallback) msg.obj;
        if (msg.arg1 == 200) {
            callback.onSuccess(null);
        } else {
            callback.onFail(msg.arg1, null);
        }

    }
    
    /**
     * 发送消息到消息目标Handler
     * @param msg 消息体
     */
    private void sendMessage(Message msg) {
        // sendToTarget delivers to the handler that obtained the message, so the choice between
        // worker and main queue is made at obtainMessage.
        msg.sendToTarget();
    }
    
    /**
     * 映射方法面供IVHistoryRecorderManager调用
     */
    void release(){
        
        // Called by IVHistoryRecorderManager when its open count drops back to zero.
        if(LogUtils.mIsDebug){
            LogUtils.d(TAG,">>release");
        }
        
        // Removing pending messages first drops queued requests and undelivered results, so their
        // callbacks are never invoked.
        mWorkHandler.removeCallbacksAndMessages(null);
        mMainHandler.removeCallbacksAndMessages(null);
        
        // quitSafely exists only from API 18; it lets messages already due finish, while quit
        // stops the looper without processing the rest of the queue.
        if (Build.VERSION.SDK_INT >= 18) {
            mWorkThread.quitSafely();
        }else{
            mWorkThread.quit();
        }
        // The DAO is released after both queues are cleared and the worker thread has been told to
        // stop.
        mIVDaoHelper.release();
    }

}
