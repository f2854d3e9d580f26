/*
 * Turns main-video player callbacks into Msg notifications for observers and forwards them to an
 * optional status callback. Errors with an error-code message are first turned into engine-switch
 * retries, up to DataConfig.engRetryCount per MediaPlayInfo. Status 4 starts a ProgressRunnable
 * thread. That thread reports progress once a second, stops playback at a tail or probation end
 * position, and feeds buffer-time samples to P2pTimeHandler, which logs mismatches into
 * VideoProps. release sets the released flag, which stops sendMsg and ends the progress loop;
 * sendMsg and the buffer-event block lock the same publisher monitor.
 */
package com.ixraren.ottplayer.player.ad.status;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ixraren.ottplayer.agent.PlayerAgentImp;
import com.ixraren.ottplayer.external.IControlProgress;
import com.ixraren.ottplayer.external.IPlayerStatusCallback;
import com.ixraren.protocols.DataConfig;
import com.ixraren.protocols.Msg;
import com.ixraren.protocols.MsgCode;
import com.ixraren.protocols.databean.BaseStatusListener;
import com.ixraren.protocols.databean.EndPos;
import com.ixraren.protocols.databean.MediaPlayInfo;
import com.ixraren.protocols.databean.P2PSdkErrorInfo;
import com.ixraren.protocols.databean.VideoProps;
import com.ixraren.protocols.iplayer.IPlayer;
import com.ixraren.protocols.msgmodle.IObserver;
import com.ixraren.protocols.msgmodle.Observable;
import com.ixraren.protocols.utils.ApplogManager;
import com.ixraren.ottplayer.util.DateUtil;
import com.ixraren.protocols.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoStatusPublisher extends Observable implements BaseStatusListener {

    public IPlayerStatusCallback statusCallback;
    /**
     * A P2pTimeHandler built in the constructor; the no-argument Handler constructor binds it to
     * the Looper of the thread that creates the publisher.
     */
    public Handler handler;
    public PlayerAgentImp agent;
    /**
     * Checked by sendMsg, by event 17 and by the progress loop; nothing in this class sets it back
     * to false.
     */
    public boolean released;
    public VideoProps videoProps;
    public IControlProgress progressControl;
    /**
     * Only the PLAY_TYPE and appid keys are read, and only for PLAYER_FSM_ERROR messages.
     */
    public HashMap playParams;
    public Runnable progressRunnable;

    public VideoStatusPublisher(ArrayList<IObserver> observers, PlayerAgentImp agent, IControlProgress progressControl) {
        addObserverList(observers);
        this.agent = agent;
        this.progressControl = progressControl;
        // videoProps is still null at this point, so setVideoProps must later push the real object
        // into the handler.
        handler = new P2pTimeHandler(videoProps);
    }

    @Override
    public void onEvent(int event, MediaPlayInfo mediaPlayInfo) {
        LogUtils.i("PLAYER--", "[VideoStatusPublish][onEvent][event:" + event + "]");
        if (statusCallback != null) {
            // The callback gets every event unfiltered, even after release; only the observer
            // messages below are gated.
            statusCallback.onEvent(event, mediaPlayInfo);
        }


        if (15 == event)
            sendMsg(MsgCode.VIEW_RESET, mediaPlayInfo);


        if (event == 0)
            sendMsg(MsgCode.EVENT_READY, mediaPlayInfo);


        if (19 == event) {
            sendMsg(MsgCode.EVENT_PEER_DATA_FIRSTFRAME, mediaPlayInfo);
        }


        if (event == 10) {
            sendMsg(MsgCode.EVENT_SEEK_START, mediaPlayInfo);
        }

        if (event == 11) {
            sendMsg(MsgCode.EVENT_SEEK_END, mediaPlayInfo);
        }

        if (event == 6) {
            sendMsg(MsgCode.EVENT_CHANGE_FT_START, mediaPlayInfo);
        }
        if (event == 7) {
            sendMsg(MsgCode.EVENT_CHANGE_FT_END, mediaPlayInfo);
        }

        if (event == 8) {
            sendMsg(MsgCode.EVENT_CHANGE_ENG_START, mediaPlayInfo);
        }
        if (event == 9) {
            sendMsg(MsgCode.EVENT_CHANGE_ENG_END, mediaPlayInfo);
        }

        // change view size.
        if (event == 12) {
            sendMsg(MsgCode.EVENT_SURFACE_SIZE_CHANGE, mediaPlayInfo);
        }

        // Goes around sendMsg, so the released check is done here, and observers get the sdkError
        // itself rather than the whole MediaPlayInfo.
        if (event == 17 && !released) {
            Msg msg = new Msg();
            msg.msgCode = MsgCode.DATA_LOAD_FAIL;
            msg.obj = mediaPlayInfo.sdkError;
            setChanged();
            notifyObservers(msg);
        }

        // Locks the same monitor as the synchronized sendMsg, so buffer start and end are never
        // sent at the same time as other messages.
        synchronized (this) {
            if (event == 4) {
                sendMsg(MsgCode.EVENT_BUFFER_START, mediaPlayInfo);

            }
            if (event == 5) {
                sendMsg(MsgCode.EVENT_BUFFER_END, mediaPlayInfo);
            }
        }


    }

    @Override
    public void onStatus(int status, MediaPlayInfo mediaPlayInfo) {
        LogUtils.d("PLAYER--", "[VideoStatusPublish]" + "[AID:" + (null == agent ? "" : agent.hashCode()) + "][mid:" + "[onStatus][status :" + status + ","
                + "mediaPlayInfo:" + (mediaPlayInfo == null ? "null" : mediaPlayInfo.toString()) + "]");

        try {
            // 错误需自动重试
            if (MsgCode.getByValue(status) == MsgCode.PLAYER_FSM_ERROR && null != mediaPlayInfo && null != mediaPlayInfo.sdkError && !TextUtils.isEmpty(mediaPlayInfo.sdkError.getErrorCodeMsg()) && mediaPlayInfo.retryCount < DataConfig.engRetryCount) {
                int index = mediaPlayInfo.engIndex;
                mediaPlayInfo.retryCount++;
                Msg msg = new Msg();
                msg.msgCode = MsgCode.RETRY_CHANGE_ENG;
                msg.obj = mediaPlayInfo;
                // Codes starting with "E12" ask for engine index 0; any other code asks for the
                // current engIndex.
                msg.arg3 = mediaPlayInfo.sdkError.getErrorCodeMsg().startsWith("E12") ? 0 : index;
                setChanged();
                notifyObservers(msg);
                // Returning here means a retried error reaches neither the status callback nor
                // observers as PLAYER_FSM_ERROR.
                return;
            } else if (MsgCode.getByValue(status) == MsgCode.PLAYER_FSM_STARTED && mediaPlayInfo != null) {
                // A successful start resets the budget, so later failures get the full number of
                // retries again.
                mediaPlayInfo.retryCount = 0;
            }

            MediaPlayInfo info = null;
            if (mediaPlayInfo != null) {
                // The callback gets a copy with its URLs and play object removed; observers still
                // get the original mediaPlayInfo.
                info = mediaPlayInfo.clone();
                info.url = "";
                info.sourceUrl = "";
                info.playObj = null;
                // The bean is cloned on its own, so setting its url to null leaves the bean in
                // mediaPlayInfo unchanged.
                info.videoBean = mediaPlayInfo.videoBean.clone();
                info.videoBean.url = null;
            }

            if (statusCallback != null) {
                statusCallback.onStatus(status, info);
            }
        } catch (CloneNotSupportedException e) {
            // If cloning fails, the status callback is skipped for this status, but observers are
            // still notified below.
            e.printStackTrace();
        }

        // Statuses that have no MsgCode map to NULL and are not sent.
        MsgCode msgCode = MsgCode.getByValue(status);
        if (MsgCode.NULL != msgCode) {
            sendMsg(msgCode, mediaPlayInfo);
        }


        // Each status 4 starts a new progress thread; viewType 3 gets no thread, because that
        // progress is handled elsewhere.
        if (status == 4) {
            if (mediaPlayInfo != null && agent != null && mediaPlayInfo.viewType != 3) {
                progressRunnable = new ProgressRunnable(mediaPlayInfo, this);
                LogUtils.d("PLAYER--", "[VideoStatusPublish][progress][runUpdateProgressThread][execute thread]");
                new Thread(progressRunnable).start();
            } else {
                LogUtils.i("PLAYER--", "[VideoStatusPublish][progress][runUpdateProgressThread][info==null||mplayer is null or this is ad won't" + " run progress update threa]");
            }
        }


        // Statuses 1 and 2 flush the application log.
        if (status == 1 || status == 2) {
            ApplogManager.getInstance().flush();
        }


    }


    public void setStatusCallback(IPlayerStatusCallback statusCallback) {
        this.statusCallback = statusCallback;
    }

    public void release() {
        // Order matters: observers are cleared and released is set before pending handler messages
        // are dropped, so work already queued or running finds nothing to report to.
        clearObserver();
        progressRunnable = null;
        released = true;
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    /**
     * Synchronized so that the released check and the notification happen under one lock.
     */
    private synchronized void sendMsg(MsgCode msgCode, MediaPlayInfo mediaPlayInfo) {
        if (released) {
            LogUtils.d("PLAYER--", "[VideoStatusPublish][sendMsg] " + "[fail with MsgCode=" + msgCode.getValue() + "]");
            return;
        }

        LogUtils.i("PLAYER--", "[VideoStatusPublish][sendMsg][sendMsg:" + msgCode + "]");
        Msg msg = buildMsg(msgCode, mediaPlayInfo);
        setChanged();
        notifyObservers(msg);
    }

    private Msg buildMsg(MsgCode msgCode, MediaPlayInfo mediaPlayInfo2) {
        Msg msg = new Msg();
        msg.msgCode = msgCode;
        if (null != mediaPlayInfo2) {
            if (mediaPlayInfo2 == null) {
                LogUtils.i("PLAYER--", "[VideoStatusPublish][buildMsg][ info is null ]");
            }
            msg.obj = mediaPlayInfo2;
        }
        // Error messages carry PLAY_TYPE in obj1 and appid in obj2.
        if (msg.msgCode == MsgCode.PLAYER_FSM_ERROR && playParams != null) {
            msg.obj1 = playParams.get("PLAY_TYPE");
            msg.obj2 = playParams.get("appid");
        }
        // obj4 holds what videoProps.setMediaProps returns for every message except the released
        // one.
        if (videoProps != null && mediaPlayInfo2 != null && msg.msgCode != MsgCode.PLAYER_FSM_RELEASED) {
            msg.obj4 = videoProps.setMediaProps(mediaPlayInfo2);
        }

        return msg;
    }


    public void setPlayParams(HashMap playParams) {
        this.playParams = playParams;
    }

    /**
     * Handles what-1 samples from ProgressRunnable and keeps a window of the latest two
     * buffer-time samples. When two error samples in a row have different set times, it adds
     * numbered entries to videoProps.p2psdk_err_info.
     */
    public static class P2pTimeHandler extends Handler {
        public int errNo;
        public List<MediaPlayInfo.P2PSdkTime> p2pTimes;
        public VideoProps videoProps;

        public P2pTimeHandler(VideoProps videoProps) {
            this.errNo = 0;
            this.videoProps = videoProps;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    break;
                case 1:
                    if (null == msg.obj)
                        break;
                    MediaPlayInfo mediaPlayInfo = (MediaPlayInfo) msg.obj;

                    // The window is created on the first message, even when that message carries
                    // no sample.
                    if (p2pTimes == null)
                        p2pTimes = new ArrayList<MediaPlayInfo.P2PSdkTime>();
                    if (mediaPlayInfo == null || mediaPlayInfo.p2pSdkTime == null)
                        break;
                    MediaPlayInfo.P2PSdkTime p2pSdkTime = new MediaPlayInfo.P2PSdkTime();
                    p2pSdkTime.calBufferTime = mediaPlayInfo.p2pSdkTime.calBufferTime;
                    p2pSdkTime.setBufferTime = mediaPlayInfo.p2pSdkTime.setBufferTime;
                    // A sample counts as an error when the set and computed buffer times differ by
                    // more than 1000; for example, set 3000 and computed 1500 gives 1500, which is
                    // an error.
                    if (Math.abs(p2pSdkTime.setBufferTime - p2pSdkTime.calBufferTime) > 1000) {
                        p2pSdkTime.isError = true;
                        int p2pTimesSize = p2pTimes.size();
                        // A mismatch is recorded only when the previous sample was also an error
                        // with a different set time, so the same setting failing again and again
                        // is not counted twice.
                        if (p2pTimes != null
                                && p2pTimesSize > 0 && p2pTimes.get(p2pTimesSize - 1).isError
                                && p2pTimes.get(p2pTimesSize - 1).setBufferTime != p2pSdkTime.setBufferTime) {
                            if (null != videoProps) {
                                videoProps.p2psdk_err ++;
                                // Returning here also skips the window update, so once the list is
                                // full the window stops changing.
                                if (videoProps.p2psdk_err_info != null && videoProps.p2psdk_err_info.size() >= 100)//限制string异常次数为100
                                    return;
                                if (videoProps.p2psdk_err_info == null)
                                    videoProps.p2psdk_err_info = new CopyOnWriteArrayList<P2PSdkErrorInfo>();
                                // An empty list restarts numbering, so the first entry of a new
                                // list gets err_no 1.
                                if (videoProps.p2psdk_err_info.size() == 0) {
                                    errNo = 0;
                                }
                                P2PSdkErrorInfo setInfo = new P2PSdkErrorInfo();
                                setInfo.setSet_bt(p2pSdkTime.setBufferTime);
                                setInfo.setP2psdk_bt(p2pSdkTime.calBufferTime);
                                setInfo.setErr_time(DateUtil.getString(System.currentTimeMillis()));
                                setInfo.setErr_no(errNo + 1);
                                errNo = setInfo.getErr_no();
                                // The window samples are copied ahead of the current one, all with
                                // the same err_no; a window of two gives three entries per
                                // incident.
                                for (MediaPlayInfo.P2PSdkTime p2pSdkErrorInfo : p2pTimes) {
                                    P2PSdkErrorInfo p2pSdkErrorInfo2 = new P2PSdkErrorInfo();
                                    p2pSdkErrorInfo2.setErr_time(DateUtil.getString(System.currentTimeMillis()));
                                    p2pSdkErrorInfo2.setSet_bt(p2pSdkErrorInfo.setBufferTime);
                                    p2pSdkErrorInfo2.setP2psdk_bt(p2pSdkErrorInfo.calBufferTime);
                                    p2pSdkErrorInfo2.setErr_no(setInfo.getErr_no());
                                    videoProps.p2psdk_err_info.add(p2pSdkErrorInfo2);
                                }
                                videoProps.p2psdk_err_info.add(setInfo);
                            }
                        }
                    }
                    // Removing the oldest sample before adding keeps at most two samples in the
                    // window.
                    if (p2pTimes.size() > 1) {
                        p2pTimes.remove(0);
                    }
                    p2pTimes.add(p2pSdkTime);
                    break;
            }
        }
    }

    public void setVideoProps(VideoProps videoProps) {
        this.videoProps = videoProps;
        // Keeps the handler's copy the same as the publisher's, because the handler was built
        // before videoProps was known.
        if (handler instanceof P2pTimeHandler)
            ((P2pTimeHandler) handler).videoProps = videoProps;
    }

    public VideoProps getVideoProps() {
        return videoProps;
    }

    /**
     * Holds the publisher weakly, so the thread does not keep it alive; the loop ends when the
     * publisher is collected or released.
     */
    public static class ProgressRunnable implements Runnable {
        public MediaPlayInfo mediaPlayInfo;
        public WeakReference<VideoStatusPublisher> videoStatusPublisher;

        public ProgressRunnable(MediaPlayInfo info, VideoStatusPublisher videoStatusPublisher) {
            this.mediaPlayInfo = info;
            this.videoStatusPublisher = new WeakReference<VideoStatusPublisher>(videoStatusPublisher);
        }

        @Override
        public void run() {
            if (videoStatusPublisher == null || videoStatusPublisher.get() == null) {
                return;
            }
            if (null != mediaPlayInfo) {
                // Duration and end position are read once, when the thread starts.
                int videoLen = videoStatusPublisher.get().agent.getDuration();
                int endPos = mediaPlayInfo.endPos.getValue();
                LogUtils.i("PLAYER--", "[VideoStatusPublish][progress][runUpdateProgressThread][videoLen:" + videoLen + ",endPos:" + endPos + "]");
                boolean replayed = false;
                // The loop runs every second while the status is 7, 5 or 4 and the publisher is
                // alive and not released; any other status ends it after the current tick.
                do {
                    if (null != mediaPlayInfo) {
                        if (mediaPlayInfo.viewType != 3 //广告进度刷新有别的地方单独做
                                && null != videoStatusPublisher && null != videoStatusPublisher.get()) {
                            try {
                                videoStatusPublisher.get().agent.getPosition();
                                // The position is taken from engPos on the MediaPlayInfo, not from
                                // the value getPosition returns.
                                int realPos = mediaPlayInfo.engPos;
                                // A buffer-time sample is posted only while playing (status 5) and
                                // not buffering.
                                if (mediaPlayInfo.status == 5&&!mediaPlayInfo.buffering) {
                                    Message msg = Message.obtain();
                                    msg.what = 1;
                                    msg.obj = mediaPlayInfo;
                                    getHandler(videoStatusPublisher.get()).sendMessage(msg);
                                }

                                // Example: duration 600, endPos 300 and engPos 305 meet the
                                // condition, so playback stops at the end point and not at the
                                // real end.
                                if (realPos < videoLen && endPos >= 0 && realPos >= endPos) {
                                    boolean sendFake = false;
                                    // TAIL has no replayed check and fires on every tick that
                                    // meets the condition; PROBATION fires only once per thread.
                                    if (mediaPlayInfo.endPos.equals(EndPos.TAIL) && endPos != 0) {
                                        sendFake = true;
                                    } else if (mediaPlayInfo.endPos.equals(EndPos.PROBATION) && !replayed) {
                                        sendFake = true;
                                    }
                                    if (sendFake) {
                                        LogUtils.v("PLAYER--", "[progress][runUpdateProgressThread][status:" + mediaPlayInfo.status
                                                + "][send fake status completed for tail or probation]");
                                        replayed = true;
                                        // Sends signal 8 to the agent, then removes the program
                                        // with stop type NEW_PROGRAM.
                                        videoStatusPublisher.get().agent.sendSignal(8);
                                        LogUtils.d("PLAYER--", "[VideoStatusPublish][progress][runUpdateProgressThread][status:"
                                                + mediaPlayInfo.status + "][mediaplayer stop with endPos" + mediaPlayInfo.toString() + "]");

                                        videoStatusPublisher.get().agent.remove(IPlayer.StopType.NEW_PROGRAM);
                                        replayed = true;
                                    }
                                }

                                // Status 7 keeps the thread looping but reports no progress; other
                                // statuses get the duration set and go to progressControl and to
                                // the callback as event 14.
                                if (7 != mediaPlayInfo.status) {
                                    mediaPlayInfo.duration = videoLen;
                                    if (null != getProgressControl(videoStatusPublisher.get())) {
                                        getProgressControl(videoStatusPublisher.get()).onProgressUpdate(mediaPlayInfo);
                                    }
                                    if (null != getStatusCallback(videoStatusPublisher.get())) {
                                        getStatusCallback(videoStatusPublisher.get()).onEvent(14,
                                                mediaPlayInfo);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                } while ((null != mediaPlayInfo && (mediaPlayInfo.status == 7
                        || mediaPlayInfo.status == 5 || mediaPlayInfo.status == 4))
                        && null != videoStatusPublisher && null != videoStatusPublisher.get() && !isReleased(videoStatusPublisher.get()));
                LogUtils.d("PLAYER--", "[VideoStatusPublish][progress][runUpdateProgressThread][thread quit]"
                        + (mediaPlayInfo == null ? "info is null" : "" + mediaPlayInfo.status)
                        + ",act destroy:" + ((videoStatusPublisher == null || videoStatusPublisher.get() == null) ? "controller is null" : isReleased(videoStatusPublisher.get())));
            }
        }
    }

    /**
     * Read fields of the publisher passed in; ProgressRunnable calls them on the object its weak
     * reference returns.
     */
    public static IControlProgress getProgressControl(VideoStatusPublisher videoStatusPublisher) {
        return videoStatusPublisher.progressControl;
    }

    public static IPlayerStatusCallback getStatusCallback(VideoStatusPublisher videoStatusPublisher) {
        return videoStatusPublisher.statusCallback;
    }

    public static boolean isReleased(VideoStatusPublisher videoStatusPublisher) {
        return videoStatusPublisher.released;
    }

    public static Handler getHandler(VideoStatusPublisher videoStatusPublisher) {
        return videoStatusPublisher.handler;
    }


}
