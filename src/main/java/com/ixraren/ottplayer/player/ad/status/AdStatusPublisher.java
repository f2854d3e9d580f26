/*
 * Republishes ad-player status and events to observers, with each player status shifted up by 100
 * into the ad range. Statuses 105, 108 and 102 become started, completed and error messages. Each
 * 105 also starts an AdProgressThread, which posts the ad position once a second to a handler that
 * is held only weakly. The volatile status field records the last shifted status, and publishEvent
 * reads it to decide whether a buffer-start event is forwarded. The statistics object set through
 * setStatistics is filled in and attached only to error messages.
 */
package com.ixraren.ottplayer.player.ad.status;

import android.os.Handler;
import android.os.Message;

import com.ixraren.ottplayer.agent.PlayerAgentImp;
import com.ixraren.ottplayer.external.IPlayerStatusCallback;
import com.ixraren.protocols.Msg;
import com.ixraren.protocols.MsgCode;
import com.ixraren.protocols.databean.AdStatisticsFields;
import com.ixraren.protocols.databean.BaseStatusListener;
import com.ixraren.protocols.databean.MediaPlayInfo;
import com.ixraren.protocols.msgmodle.IObserver;
import com.ixraren.protocols.msgmodle.Observable;
import com.ixraren.protocols.utils.ApplogManager;
import com.ixraren.protocols.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AdStatusPublisher extends Observable implements BaseStatusListener {

    /**
     * Gets the shifted status from onStatus, and the event plus 1000 from onEvent, before
     * observers are notified.
     */
    public IPlayerStatusCallback statusCallback;
    /**
     * Weak, so this publisher does not keep the handler alive; a cleared reference stops new
     * progress threads from starting.
     */
    public WeakReference<Handler> handlerRef;

    public AdStatusPublisher(ArrayList<IObserver> observers, PlayerAgentImp playerAgent, Handler handler) {
        addObserverList(observers);
        agent = playerAgent;
        handlerRef = new WeakReference<>(handler);
    }

    /**
     * Polls the agent once a second and posts the position to the handler while the agent status
     * is 105 or 104.
     */
    public static class AdProgressThread extends Thread {
        public WeakReference<PlayerAgentImp> controllerRef;
        public WeakReference<Handler> handlerRef;

        public AdProgressThread(PlayerAgentImp controller, WeakReference<Handler> handlerRef) {
            super();
            controllerRef = new WeakReference<>(controller);
            this.handlerRef = handlerRef;
        }

        @Override
        public void run() {
            try {
                // Read once, before the loop starts; a change in duration during playback is not
                // seen.
                int videoLen = controllerRef.get().getDuration();
                boolean startSec = true;
                int status = 0;
                // Calling continue in a do-while still checks the loop condition, so skipped ticks
                // keep looping while the status is 105 or 104.
                do {
                    status = controllerRef.get().getCurrentStatus();
                    if (status == 105
                            || status == 104) {
                        // Each progress message has what 0 and carries the position in arg2.
                        Message msg0 = handlerRef.get().obtainMessage();
                        msg0.what = 0;
                        // until the position first falls below the duration, nothing is sent
                        if (startSec && controllerRef.get().getPosition() >= videoLen) {
                            Thread.sleep(1000);
                            continue;
                        } else {
                            startSec = false;
                        }
                        msg0.arg2 = controllerRef.get().getPosition();
                        handlerRef.get().sendMessage(msg0);
                    } else {
                        LogUtils.d("VIEW--", "[progress][runUpdateAdProgressThread][status:"
                                + status
                                + "][log>>>=progress  update won't send update msg with status "
                                + status + "]");
                    }
                    // Status 107 keeps the thread alive without posting anything; any status other
                    // than 105, 107 or 104 ends the loop after this sleep.
                    Thread.sleep(1000);
                } while (status == 105
                        || status == 107
                        || status == 104);
            } catch (Exception e) {
                // An interrupt during sleep ends the thread here, and so does a
                // NullPointerException after either weak reference has been cleared.
                e.printStackTrace();
            }
            LogUtils.i("VIEW--", "[progress][OnLineAdProgressThread][log>>>=progress thread died]");
        }
    }


    public PlayerAgentImp agent;
    public AdStatisticsFields statistics;
    /**
     * Sent as arg1 of the started message.
     */
    public int index;//广告标识统计时使用  代表第几条广告

    /**
     * Volatile because publishEvent reads it, and it may run on a different thread from onStatus.
     */
    public volatile int status;

    @Override
    public void onStatus(int status, MediaPlayInfo mediaPlayInfo) {
        LogUtils.i("PLAYER--", "[AdStatusPublish][onStatus][status :" + status + "]");
        // ad statuses are the player statuses shifted by 100
        status += 100;
        this.status = status;
        if (mediaPlayInfo != null)
            mediaPlayInfo.status = status;


        if (statusCallback != null) {
            statusCallback.onStatus(status, mediaPlayInfo);
        }

        if (105 == status) {
            Msg msg = new Msg();
            msg.obj = mediaPlayInfo;
            msg.arg1 = index;
            // arg2 tells observers whether a progress thread can be started: 1 if the handler is
            // still reachable, otherwise 0.
            msg.arg2 = null != handlerRef.get() ? 1 : 0;
            msg.msgCode = MsgCode.AD_PLAYER_FSM_STARTED;
            setChanged();
            notifyObservers(msg);
            // Each 105 starts a progress thread in place of the previous one.
            startProgressThread();
        }

        if (108 == status) {
            Msg msg = new Msg();
            msg.obj = mediaPlayInfo;
            msg.msgCode = MsgCode.AD_PLAYER_FSM_COMPLETED;
            setChanged();
            notifyObservers(msg);
        }


        // The error message carries the statistics in obj1, and the application log is flushed
        // right after observers are notified.
        if (102 == status) {
            Msg msg = new Msg();
            msg.obj = mediaPlayInfo;
            msg.obj1 = buildStatistics(mediaPlayInfo);
            msg.msgCode = MsgCode.AD_PLAYER_FSM_ERROR;
            setChanged();
            notifyObservers(msg);
            ApplogManager.getInstance().flush();
        }
    }


    private AdProgressThread progressThread;

    private void startProgressThread() {
        // Without a live handler there is nowhere to post progress, so no thread is started and
        // any running one is left as it is.
        if (handlerRef.get() == null) {
            return;
        }
        // The previous thread ends at its next sleep, so only one posts progress.
        if (progressThread != null) {
            progressThread.interrupt();
        }
        LogUtils.d("PLAYER--", "[progress][runUpdateAdProgressThread][startOnLineCountDownThread]");
        // The new thread shares the current WeakReference object, so a later setHandler does not
        // redirect it.
        progressThread = new AdProgressThread(agent, handlerRef);
        progressThread.start();
    }

    public void setStatusCallback(IPlayerStatusCallback statusCallback) {
        this.statusCallback = statusCallback;
    }

    public IPlayerStatusCallback getStatusCallback() {
        return statusCallback;
    }

    @Override
    public void onEvent(int event, MediaPlayInfo mediaPlayInfo) {
        if (statusCallback != null) {
            // The callback gets the raw event plus 1000; observers get only the mapped codes from
            // publishEvent.
            statusCallback.onEvent(event + 1000, mediaPlayInfo);
        }
        publishEvent(event);
    }

    public void publishEvent(int event) {
        Msg msg = new Msg();
        switch (event) {
            case 0:
                msg.msgCode = MsgCode.AD_EVENT_READY;
                break;
            case 4:
                // Buffer start is forwarded only while the ad is playing (status 105); buffer end
                // is forwarded in any state.
                if (105 != status) {
                    return;
                }

                msg.msgCode = MsgCode.AD_EVENT_BUFFER_START;
                break;
            case 5:
                msg.msgCode = MsgCode.AD_EVENT_BUFFER_END;
                break;
            // Every event except 0, 4 and 5 reaches only the status callback.
            default:
                return;
        }
        setChanged();
        notifyObservers(msg);

    }

    /**
     * Changes the shared statistics object in place: et becomes "100" and rsn takes the player
     * error code when one is present. Returns null if no statistics were set.
     */
    public AdStatisticsFields buildStatistics(MediaPlayInfo mediaPlayInfo) {
        if (statistics != null) {
            if (mediaPlayInfo != null && mediaPlayInfo.sdkError != null) statistics.rsn = mediaPlayInfo.sdkError.code_player;
            statistics.et = "100";
            return statistics;
        }
        return statistics;
    }


    public void setStatistics(AdStatisticsFields statistics) {

        this.statistics = statistics;
    }

    public void setHandler(Handler handler) {
        // A thread that is already running keeps the old reference; only threads started later use
        // this handler.
        handlerRef = new WeakReference<Handler>(handler);
    }
}
