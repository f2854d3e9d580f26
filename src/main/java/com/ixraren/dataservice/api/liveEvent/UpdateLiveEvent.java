/*
 * Polls live-event data for one match about once a minute on an Android Handler while running.
 * start posts an immediate message. The handler then calls getLiveEventInfo, which sends a request
 * through LiveEventImp and queues the next message, so the loop repeats until stop removes it.
 * setMatchId, setPlayParam and setRequestResulListener should come before start, because responses
 * call the listener without checking it for null.
 */
package com.ixraren.dataservice.api.liveEvent;

import android.os.Handler;
import android.os.Message;

import com.ixraren.dataservice.api.carousel.LiveEventImp;
import com.ixraren.dataservice.api.carousel.contract.LiveEventInfoCallback;
import com.ixraren.protocols.databean.epg.bean.LiveEventBean;
import com.ixraren.ottplayer.player.error.NetError;
import com.ixraren.protocols.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class UpdateLiveEvent {

    public static final String TAG = "UpdateLiveEvent";

    private static final int MSG_START_GET_LIVE_EVENT = 1;
    /**
     * 60 * 1000 = 60000 ms, one minute between polls.
     */
    private static final int DELAYED_TIME = 60*1000;
    private String mMatchId;
    private HashMap<String, String> mPlayParam;
    private RequestResulListener mRequestResulListener;
    /**
     * Lets start refuse a second loop, and makes stop a no-op when nothing runs.
     */
    private boolean mRunning = false;

    /**
     * Handler() binds to the Looper of the thread that builds this object, so that thread must
     * have one.
     */
    private LogoHandler logoHandler = new LogoHandler(this);

    public UpdateLiveEvent() {
    }

    public void setMatchId(String mMatchId) {
        this.mMatchId = mMatchId;
        LogUtils.d(TAG, "[UpdateLiveEvent.setMatchId()][id] = " + mMatchId);

    }

    /**
     * Clearing the id makes start and restStart return early until a new id is set.
     */
    public void reset(){
        LogUtils.d(TAG, "[UpdateLiveEvent.reset()] = " );
        stop();
        this.mMatchId = null;
    }

    public void setRequestResulListener(RequestResulListener listener) {
        this.mRequestResulListener = listener;
    }

    /**
     * The next poll is queued right after the request is sent, not when it answers. The interval
     * counts from send time, and a failure does not stop polling.
     */
    private void getLiveEventInfo() {
        LogUtils.d(TAG, "[UpdateLiveEvent.getLiveEventInfo()][id] = " + mMatchId);
        LiveEventImp servicer = new LiveEventImp();
        String appver = null;
        String channelId = null;
        if(mPlayParam != null) {
            appver = mPlayParam.get("appver");
            channelId = mPlayParam.get("channel_id");
        }
        // A response with no data, a null event list or an empty list is reported as a failure
        // with a fixed message. Only a non-empty list reaches onRequestSuccess.
        servicer.getLiveEvent(mMatchId, appver, channelId, new LiveEventInfoCallback() {
            @Override
            public void onSuccess(Object object) {
                LiveEventBean liveEventBean = (LiveEventBean) object;
                if(liveEventBean.getData() == null) {
                    mRequestResulListener.onRequestFail("当前赛事没有赛事数据");
                } else {
                    List<LiveEventBean.DataBean.ListBean> eventList = liveEventBean.getData().getList();
                    if(eventList == null) {
                        mRequestResulListener.onRequestFail("赛事事件为空");
                    } else if (eventList.size() < 1) {
                        mRequestResulListener.onRequestFail("当前赛事没有事件");
                    } else {
                        mRequestResulListener.onRequestSuccess(liveEventBean);
                    }
                }
            }

            @Override
            public void onFailed(NetError error) {
                LogUtils.d(TAG, "[UpdateLiveEvent.java:onFail()] = " + error.getErrorMsg());

                mRequestResulListener.onRequestFail(error.getErrorMsg());
            }
        });
        // This queued message keeps the loop alive; stop breaks it by removing the message.
        logoHandler.sendEmptyMessageDelayed(MSG_START_GET_LIVE_EVENT,DELAYED_TIME);
    }

    public void setPlayParam(HashMap<String, String> mPlayParam) {
        this.mPlayParam = mPlayParam;
    }

    public void start(){
        LogUtils.d(TAG, "[UpdateLiveEvent][start()] mRunning = " + (mRunning) + "MatchId==" +mMatchId);
        // A null or empty match id blocks the start, as does a loop that is already running.
        if(mRunning || (mMatchId == null || mMatchId.isEmpty())){
            return;
        }
        mRunning = true;
        logoHandler.sendEmptyMessage(MSG_START_GET_LIVE_EVENT);
    }

    /**
     * Unlike start, this also runs while polling is active. It drops the queued poll and fetches
     * at once, which restarts the one-minute cycle. An empty id returns with mRunning unchanged.
     */
    public void restStart(){
        LogUtils.d(TAG, "[UpdateLiveEvent][restStart()] mRunning = " + (mRunning) + "MatchId==" +mMatchId);
        if(!(mMatchId == null || mMatchId.isEmpty())){
            mRunning = true;
        }else {
            return;
        }
        logoHandler.removeMessages(MSG_START_GET_LIVE_EVENT);
        logoHandler.sendEmptyMessage(MSG_START_GET_LIVE_EVENT);
    }

    public void stop(){
        LogUtils.d(TAG,"[UpdateLiveEvent][stop()]  mRunning = " + mRunning);
        if(!mRunning){
            return;
        }
        mRunning = false;
        logoHandler.removeMessages(MSG_START_GET_LIVE_EVENT);
    }

    public boolean isRunning() {
        return mRunning;
    }

    private class LogoHandler extends Handler{

        private WeakReference<UpdateLiveEvent> selfView;

        public LogoHandler(UpdateLiveEvent updateLiveEvent) {
            selfView = new WeakReference<UpdateLiveEvent>(updateLiveEvent);
        }

        @Override
        public void handleMessage(Message msg) {
            LogUtils.d("VIEW--", "[UpdateLiveEvent][dispatchMessage()] ");
            // If the weak reference was cleared, the message is ignored and the loop ends.
            if (selfView == null || selfView.get() == null){
                return;
            }
            if (msg.what == MSG_START_GET_LIVE_EVENT) {
                if (selfView.get() != null){
                    // Removing queued copies first means only one poll chain exists even if
                    // messages piled up.
                    removeMessages(MSG_START_GET_LIVE_EVENT);
                    getLiveEventInfo();
                }
            }
        }
    }

    public interface RequestResulListener{
        void onRequestSuccess(LiveEventBean bean);
        void onRequestFail(String msg);
    }

}
