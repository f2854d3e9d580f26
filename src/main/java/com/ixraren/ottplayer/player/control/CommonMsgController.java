/*
 * Coordinates one video playback session. Play requests such as episode lists, carousel channels,
 * single ids and live ids are turned into Msg broadcasts that ask observers for data builders and
 * ads, and the resulting builders are handed to a PlayerAgentImp. The class is both an Observable
 * and an IObserver: the data manager, ad manager and status publishers wired up in bindObservers
 * and init send replies back through update, and handleMsg routes them either to view work on the
 * WeakHandler or onto the control thread for updateWithAdMsg and updateWithDataMsg. Fields such as
 * params, videoBean, the three builders and the ad strategy lists are shared across these threads,
 * so init must run before any play call. Progress callbacks drive midroll, natant and marquee
 * triggers, and a prepared event arms a watcher thread that switches carousel programs on
 * schedule.
 */
package com.ixraren.ottplayer.player.control;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixraren.ottplayer.ad.AdControlManager;
import com.ixraren.ottplayer.ad.AdPlugin;
import com.ixraren.ottplayer.ad.entity.MarqueeStrategyInfo;
import com.ixraren.ottplayer.ad.entity.MidrollStrategyInfo;
import com.ixraren.ottplayer.ad.entity.NatantStrategyInfo;
import com.ixraren.ottplayer.ad.utils.StrategyUtil;
import com.ixraren.ottplayer.agent.PlayerAgentImp;
import com.ixraren.ottplayer.api.auth.ThirdProofUtils;
import com.ixraren.ottplayer.app.AppConfig;
import com.ixraren.ottplayer.auth.PlayParamsCallback;
import com.ixraren.ottplayer.auth.VipPlayController;
import com.ixraren.ottplayer.base.IBaseVideoView;
import com.ixraren.ottplayer.base.IStandardBaseViewWrapper;
import com.ixraren.ottplayer.base.IVideoPresenter;
import com.ixraren.dataservice.EpgDataManager;
import com.ixraren.ottplayer.util.VideoUtil;
import com.ixraren.dataservice.entity.transaction.QueryResultBean;
import com.ixraren.dataservice.epg.UrlConfig;
import com.ixraren.ottplayer.external.IAdControlListener;
import com.ixraren.ottplayer.external.IAutoPlayNextListener;
import com.ixraren.ottplayer.external.IControlProgress;
import com.ixraren.ottplayer.external.IGetCarouseProgramListener;
import com.ixraren.ottplayer.external.IGetChannelListListener;
import com.ixraren.ottplayer.external.IPlayInfoChangeListener;
import com.ixraren.ottplayer.external.IPlayerStatusCallback;
import com.ixraren.ottplayer.player.ad.status.AdStatusPublisher;
import com.ixraren.ottplayer.player.ad.status.VideoStatusPublisher;
import com.ixraren.protocols.DataConfig;
import com.ixraren.protocols.Msg;
import com.ixraren.protocols.MsgCode;
import com.ixraren.protocols.databean.AdStatisticsFields;
import com.ixraren.protocols.databean.EndPos;
import com.ixraren.protocols.databean.MediaPlayInfo;
import com.ixraren.protocols.databean.StartPos;
import com.ixraren.protocols.databean.VideoProps;
import com.ixraren.ottplayer.data.bean.CarsoulProgramListBean;
import com.ixraren.ottplayer.data.bean.ListVideoBean;
import com.ixraren.protocols.databean.epg.bean.LiveIdDataBean;
import com.ixraren.ottplayer.data.bean.LoadingVideoInfo;
import com.ixraren.protocols.databean.epg.bean.OTTCarouselChannelListBean;
import com.ixraren.protocols.databean.epg.bean.OTTCarouselProgramListBean;
import com.ixraren.protocols.databean.epg.bean.SNCarouselProgramListBean;
import com.ixraren.ottplayer.data.bean.SimpleVideoBean;
import com.ixraren.ottplayer.data.bean.VideoBean;
import com.ixraren.protocols.datasource.AbstractDataBuilder;
import com.ixraren.protocols.datasource.impl.EpgDataSourceBuilderImpl;
import com.ixraren.protocols.datasource.impl.StandardUrlBuilderImpl;
import com.ixraren.ottplayer.player.error.ApiError;
import com.ixraren.ottplayer.player.error.NetError;
import com.ixraren.protocols.error.SdkError;
import com.ixraren.ottplayer.player.error.Type;
import com.ixraren.protocols.exception.BaseCodeException;
import com.ixraren.protocols.exception.PlayErrorException;
import com.ixraren.ottplayer.external.IAdBootListener;
import com.ixraren.protocols.iplayer.IPlayer;
import com.ixraren.protocols.iplayer.MediaType;
import com.ixraren.protocols.msgmodle.IObserver;
import com.ixraren.protocols.msgmodle.Observable;
import com.ixraren.protocols.msgmodle.ThirdObserManager;
import com.ixraren.ottplayer.ad.AdPosition;
import com.ixraren.protocols.utils.ApplogManager;
import com.ixraren.ottplayer.util.DateUtil;
import com.ixraren.protocols.utils.LogUtils;
import com.ixraren.protocols.utils.RightsUtil;
import com.ixraren.ottplayer.util.SettingPreferenceUtils;
import com.ixraren.ottplayer.util.TimeUtil;
import com.ixraren.ottplayer.videoview.util.WeakHandler;
import com.ixraren.statistic.BipModuleMessenger;
import com.ixraren.statistic.errorlog.ErrorLogModuleMessenger;
import com.ixraren.statistic.play.PlayModuleMessenger;
import com.ixraren.statistic.qos.QoSModuleMessenger;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * As an Observable, every setChanged and notifyObservers pair below broadcasts a Msg to whatever
 * bindObservers registered. As an IObserver, publishers that added this instance deliver their Msg
 * objects through update.
 */
public class CommonMsgController extends Observable implements IVideoPresenter, IObserver {
    public static final String LOG_TAG = "PLAYER--";

    /**
     * CarouselTimeWatcher sleeps this long between schedule polls, so a due carousel switch is
     * noticed up to five seconds after its time.
     */
    public static final int SEEK_CHECK_INTERVAL_MS = 5000;
    /**
     * 5 * 60 * 1000 = 300000 ms. startCarouselVersionCheck first posts its runnable with this
     * delay and then reposts it with the same delay.
     */
    public static final int CAROUSEL_REFRESH_INTERVAL_MS = 5 * 60 * 1000;

    /**
     * The identity hash code as text. It prefixes the log lines and is passed to PlayerAgentImp,
     * so output from several controllers can be told apart.
     */
    public final String instanceTag = "" + hashCode();

    public PlayerAgentImp playerAgent;
    public AdStatusPublisher adPlayer;
    public VideoStatusPublisher mainPlayer;
    /**
     * Sent as obj2 of DATA_VIDEO_BEAN_GET by getEpgData. markForceReload sets it, and the end of
     * loadDataSource clears it again.
     */
    public boolean forceReload;
    /**
     * playBuilder copies this into mInfo.loopMode of each non-ad builder. updateWithDataMsg also
     * sets it, to whether arg1 equals 1001, for sn carousel builders with viewType 1.
     */
    public boolean looping;

    /**
     * Held weakly so that the controller does not keep the caller's Context reachable.
     * sendPauseBroadcast checks get() before using it.
     */
    public WeakReference<Context> contextRef;
    /**
     * Created in init. It takes view calls, delayed natant and marquee requests, midroll lookups
     * and the carousel switch that CarouselTimeWatcher posts.
     */
    public WeakHandler handler;
    public HandlerThread controlThread;
    /**
     * Bound to controlThread's looper by initWithWrapper. handleMsg posts every message it does
     * not handle itself here, so ad and data handling runs in arrival order on that one thread.
     */
    public Handler controlHandler;
    /**
     * Filled from obj3 of AD_PLEASE_PLAY_VIDEO_AD. playBuilder hands it to adPlayer for ad
     * builders, and init passes it to the AdStatusPublisher constructor if it is already set.
     */
    public WeakReference<Handler> adHandlerRef;
    /**
     * The request map for the current session. Many paths call
     * Integer.parseInt(params.get("PLAY_TYPE")), so once params is set it must carry a numeric
     * PLAY_TYPE. Value 2 routes loadDataSource to getLiveId, 1 selects the carousel handling and 0
     * the list handling in changeToNext.
     */
    public HashMap<String, String> params;

    public EpgDataManager epgDataManager;

    /**
     * Replaced per play in playVideoBean, or taken from obj4 of DATA_BUILDER_SUCCESS. It travels
     * as obj4 on ad requests, QOS_START and watch records.
     */
    public VideoProps videoProps;
    /**
     * Holds whichever list this session plays: the EPG episode list, an epg carousel list, an OTT
     * channel list or an SN carousel list. This class never reassigns it; it only sets or clears
     * the beans inside it.
     */
    public VideoBean videoBean = new VideoBean();

    /**
     * The program list of a Field_third_c channel, stored from DATA_OTT_CAROUSE_PROGRAM_CALLBACK
     * when arg1 is 0. changeToNext, checkCarouselNext and prepareOTTCarouselAd(1) read it.
     */
    public OTTCarouselProgramListBean ottProgramList;

    /**
     * Volatile, like the three times below, because CarouselTimeWatcher reads them on its own
     * thread. checkCarouselNext and the carousel refresh cases write them on other threads.
     */
    public volatile CarouselTimeWatcher carouselTimeWatcher;
    /**
     * Long.MAX_VALUE means no switch time is scheduled. Otherwise it holds epoch milliseconds, at
     * or after which the watcher calls changeToNext.
     */
    public volatile long nextChangeTime;
    /**
     * Together with currentEndTime, this is the window of an upcoming program of the special type
     * chosen in checkCarouselNext. The reset values Long.MAX_VALUE and -1 describe a window that
     * can never contain the current time.
     */
    public volatile long currentStartTime;
    public volatile long currentEndTime;

    public QoSModuleMessenger qosMessenger;
    public BipModuleMessenger bipMessenger;
    public ErrorLogModuleMessenger errorLogMessenger;
    public PlayModuleMessenger playMessenger;
    /**
     * Created as an AdControlManager on the first bindObservers call. Ad requests broadcast by
     * this class reach it, and its replies return through update.
     */
    public ThirdObserManager adObserverManager;

    public IAdControlListener adControlListener;
    public IBaseVideoView baseVideoView;
    /**
     * The re-prepare task that setEngine last posted to the view. It is removed before a new one
     * is posted, so only the most recent engine change re-prepares playback.
     */
    public Runnable pendingEngineRunnable;
    /**
     * Set by startCarouselVersionCheck. onStop removes it from handler so the periodic version
     * check stops.
     */
    public Runnable carouselRefreshRunnable;
    public IGetChannelListListener channelListListener;
    /**
     * Numeric ad position parsed from obj1 of AD_PLEASE_PLAY_VIDEO_AD. playBuilder copies it into
     * adPlayer.index when the builder is an ad builder.
     */
    public int adPosition;
    /**
     * Set true when a non-pause image ad starts. Set false by AD_PLEASE_PLAY_VIDEO_AD,
     * PLAYER_FSM_STARTED and onDestroy. While true, pause, resume, restartPlay and onStop send ad
     * messages instead of driving the main content.
     */
    public boolean adPlaying;
    /**
     * The last position reported by progressListener. Ad strategy times are compared with it
     * directly, so they use the same unit. checkMidrollStrategy reads it on the handler thread.
     */
    public long lastProgressPos = 0L;
    public ArrayList<MidrollStrategyInfo> midrollStrategies;
    public MidrollStrategyInfo currentMidroll;
    /**
     * Makes AD_PREPARE_MID_AD go out once as a midroll approaches, and AD_DISS_MID_AD_TIP once
     * after the position leaves that window.
     */
    public boolean midAdTipShown = false;
    public ArrayList<NatantStrategyInfo> natantStrategies;
    public NatantStrategyInfo currentNatant;
    public ArrayList<MarqueeStrategyInfo> marqueeStrategies;
    public MarqueeStrategyInfo currentMarquee;
    public IAutoPlayNextListener autoPlayNextListener;
    public IPlayerStatusCallback playerStatusCallback;
    public IPlayInfoChangeListener playInfoChangeListener;
    /**
     * The content builder from the last EPG DATA_BUILDER_SUCCESS. It is kept while ads play, so
     * pre-roll completion or failure can play it, and checkMidrollProgress can move its start
     * position.
     */
    public volatile AbstractDataBuilder mainDataBuilder;
    /**
     * Used only by prepareNextProgram. It starts from currentDataBuilder and then moves one
     * episode ahead on each call.
     */
    public volatile AbstractDataBuilder nextDataBuilder;
    /**
     * Whatever playBuilder last handed to the agent, either content or an ad. resetCurrentBuilder
     * nulls it when a new source is chosen, which makes pause, resume and onStop do nothing until
     * the next playBuilder.
     */
    public volatile AbstractDataBuilder currentDataBuilder;
    /**
     * While true, resume first runs playBuilder on the current builder again. PLAYER_FSM_STARTED
     * and AD_PLAYER_FSM_STARTED clear it.
     */
    public boolean needPrepareOnResume = true;
    /**
     * Progress-driven ad checks are skipped while this is true. requestProEpgAd sets it before a
     * pre-roll request, and PLAYER_FSM_PREPARED and PLAYER_FSM_STARTED clear it.
     */
    public boolean preparing = true;
    /**
     * Set by getEpgData when PLAY_CHANGE_TYPE is 0. autoResumeCarousel sends
     * EVENT_CAROUSEL_AUTO_RESUME only while it is set.
     */
    public boolean needBackToCarousel = false;

    /**
     * Given to the VideoStatusPublisher in init. Once preparing is false, each update runs
     * updateStrategies first, so the three checks that follow compare the position against
     * strategies chosen for that same position.
     */
    public IControlProgress progressListener = new IControlProgress() {
        @Override
        public void onProgressUpdate(final MediaPlayInfo info) {
            lastProgressPos = info.currentPos;
            if (!preparing) {
                updateStrategies(lastProgressPos);
                checkMidrollProgress(lastProgressPos);
                checkNatantProgress(lastProgressPos);
                checkMarqueeProgress(lastProgressPos);
            }
        }
    };

    /**
     * Creates the four statistics messengers once per controller. bindObservers calls init on
     * three of them and registers them, depending on the DataConfig flags.
     */
    public CommonMsgController() {
        qosMessenger = new QoSModuleMessenger();
        bipMessenger = new BipModuleMessenger();
        errorLogMessenger = new ErrorLogModuleMessenger();
        playMessenger = new PlayModuleMessenger();
    }

    /**
     * initWithWrapper runs first, so the observers exist before the publishers are built from
     * getObservers. The publishers are created only when null, so a second init keeps the earlier
     * ones and only swaps the engine through setPlayer. Always returns true.
     */
    public boolean init(Context context, int playerType, IPlayer iPlayer, IStandardBaseViewWrapper standardBaseView, ThirdObserManager observerManager) {
        LogUtils.d(LOG_TAG, "[CommonMsgController:" + instanceTag + "][init]]");
        initWithWrapper(standardBaseView);
        contextRef = new WeakReference<>(context);
        // the ad module works in the application's context
        AdPlugin.appContext = context.getApplicationContext();
        // handleMsg, destroyAd and the watcher post to this handler, so init must run before any
        // message reaches update.
        handler = new WeakHandler("");

        // These are static configuration flags, so setting them here affects every controller.
        // With epg_carousel_api false, DATA_PREPARE_CAROUSE_AD goes to prepareOTTCarouselAd, and
        // changeToNext skips the epg carousel branch.
        UrlConfig.simple_detail = true;
        DataConfig.epg_carousel_api = false;
        DataConfig.detail_api_epg = false;
        if (playerAgent == null) {
            playerAgent = new PlayerAgentImp(instanceTag);
        }
        if (adPlayer == null) {
            // Receives the controller's observer list plus the controller itself, so ad status
            // messages reach both the registered observers and handleMsg.
            adPlayer = new AdStatusPublisher(getObservers(), playerAgent, adHandlerRef != null ? adHandlerRef.get() : null);
            adPlayer.addObserverList(getObservers());
            adPlayer.addObserver(this);
        }
        if (mainPlayer == null) {
            // progressListener is passed in so the main player's progress drives the ad checks.
            // Adding this as an observer sends its FSM events to handleMsg.
            mainPlayer = new VideoStatusPublisher(getObservers(), playerAgent, progressListener);
            mainPlayer.addObserver(this);
        }
        /*
         *设置播放引擎
         */
        playerAgent.playerType = playerType;
        // The agent gets the engine after playerType is set. setEngine later branches on that
        // type.
        playerAgent.setPlayer(iPlayer);
        return true;
    }

    /**
     * Each call starts a new HandlerThread and quits the previous one. onDestroy quits the looper
     * of the latest one.
     */
    public void initWithWrapper(IStandardBaseViewWrapper viewWrapper) {
        // Observers are rebuilt before the thread is replaced. A controller that was bound to an
        // earlier wrapper therefore stops notifying that wrapper's observers.
        bindObservers(viewWrapper);
        if (controlThread != null) {
            // quitSafely lets messages already queued on the old control thread run before it
            // ends. Later posts go to the new controlHandler.
            controlThread.quitSafely();
        }
        controlThread = new HandlerThread("controlUpdateThread");
        controlThread.start();
        // Each call binds a fresh handler. Anything still holding the previous controlHandler
        // would post to a looper that is quitting.
        controlHandler = new WeakHandler(controlThread.getLooper(), "");
    }

    private void bindObservers(IStandardBaseViewWrapper viewWrapper) {
        // Clearing first means repeated calls do not register the same messenger twice. It also
        // drops any view observers from an earlier wrapper.
        clearObserver();
        qosMessenger.init();
        bipMessenger.init();
        playMessenger.init();
        if (viewWrapper != null) {
            addObserver(viewWrapper.getObservers());
            // The wrapper's own observable gets playMessenger, so view-side events are counted as
            // well.
            viewWrapper.addObservers(playMessenger);
        }
        if (DataConfig.errorStatistics) {
            addObserver(errorLogMessenger);
        }
        if (DataConfig.suNStatistics) {
            addObserver(playMessenger);
        }
        addObserver(qosMessenger);
        // The data and ad managers survive re-binding, because they are created only when null.
        // Only their registrations with this controller and the wrapper are renewed below.
        if (epgDataManager == null) {
            epgDataManager = new EpgDataManager();
        }
        if (adObserverManager == null) {
            adObserverManager = new AdControlManager();
        }
        addObserver(epgDataManager);
        addObserver(adObserverManager);
        if (viewWrapper != null) {
            epgDataManager.addObserver(viewWrapper.getObservers());
            adObserverManager.addObserver(viewWrapper.getObservers());
        }
        // The controller observes both managers, so their data and ad replies come back through
        // update into handleMsg.
        adObserverManager.addObserver(this);
        epgDataManager.addObserver(this);
        epgDataManager.addObserver(qosMessenger);
        if (DataConfig.suNStatistics) {
            epgDataManager.addObserver(playMessenger);
            adObserverManager.addObserver(playMessenger);
        }
        if (DataConfig.errorStatistics) {
            epgDataManager.addObserver(errorLogMessenger);
            adObserverManager.addObserver(errorLogMessenger);
        }
    }

    @Override
    public void seekTo(int msec, int seekType) {
        // For LIVE media, the seek is stored as a distance from the live edge. For example, a
        // duration of 3600000 and a seek to 3000000 store LIVE_SHIFT_SEEK with 600000.
        LogUtils.i(LOG_TAG, "[CommonMsgController:" + instanceTag + "][seekTo (" + TimeUtil.secToTime(msec) + ",seektype:" + seekType + ")]");
        if (currentDataBuilder != null && currentDataBuilder.mInfo != null && currentDataBuilder.mInfo.mediaType == MediaType.LIVE) {
            int livePos = getDuration() - msec;
            currentDataBuilder.mInfo.startPos = StartPos.LIVE_SHIFT_SEEK.setValue(livePos);
        }
        playerAgent.seekTo(msec, seekType);
        // The current natant and marquee strategies are picked again for the new position, so the
        // progress checks do not wait on entries chosen for the old position.
        if (natantStrategies != null) {
            currentNatant = StrategyUtil.getCurrentNatantStrategy(natantStrategies, msec);
        }
        if (marqueeStrategies != null) {
            currentMarquee = StrategyUtil.getCurrentMarqueeStrategy(marqueeStrategies, msec);
        }

        // API_SEEK carries the target in arg1 and the seek type in arg2 for the statistics and
        // view observers.
        Msg msg = new Msg();
        msg.msgCode = MsgCode.API_SEEK;
        msg.arg1 = msec;
        msg.arg2 = seekType;
        setChanged();
        notifyObservers(msg);
    }

    @Override
    public void sendPauseAdDAC(int adType) {
        // Forwards a pause ad report request, with the ad type in arg1, to whichever observer
        // handles AD_SEND_PAUSE_AD_DAC.
        Msg msg = new Msg();
        msg.msgCode = MsgCode.AD_SEND_PAUSE_AD_DAC;
        msg.arg1 = adType;
        setChanged();
        notifyObservers(msg);
    }

    @Override
    public int getDuration() {
        return playerAgent.getDuration();
    }

    @Override
    public List<String> getScaleList() {
        return playerAgent.getScaleList();
    }

    @Override
    public int getSpeed() {
        return playerAgent.getSpeed();
    }

    /**
     * Release the player.
     */
    @Override
    public void release(IPlayer.StopType stopType) {
        // Does nothing when init never created the agent. stop and onDestroy, by contrast, call
        // the agent without a null check.
        LogUtils.i(LOG_TAG, "[CommonMsgController:" + instanceTag + "][release()]");
        if (playerAgent != null) {
            playerAgent.remove(stopType);
        }
    }

    @Override
    public void stop() {
        // Always uses NEW_PROGRAM, unlike release, which lets the caller choose the stop type.
        LogUtils.i(LOG_TAG, "[CommonMsgController:" + instanceTag + "][stop()]");
        playerAgent.stop(IPlayer.StopType.NEW_PROGRAM);
    }

    /**
     * Chooses the current ad strategies for a position. A midroll is looked up again when none is
     * chosen or when the chosen one is already behind the position without having played. A natant
     * is looked up again once its time has passed. A marquee is looked up again whenever its time
     * differs from the position, so for example a marquee at 120 is looked up again on every tick
     * except tick 120.
     */
    private void updateStrategies(final long pos) {
        if (midrollStrategies != null && midrollStrategies.size() > 0) {
            if (currentMidroll == null || (currentMidroll.time < pos && !currentMidroll.isReplay)) {
                checkMidrollStrategy();
            }
        }
        //natant advertisement
        if (natantStrategies != null && natantStrategies.size() > 0) {
            if (currentNatant == null || currentNatant.time < pos) {
                currentNatant = StrategyUtil.getCurrentNatantStrategy(natantStrategies, pos);
            }
        }
        //marquee advertisement
        if (marqueeStrategies != null && marqueeStrategies.size() > 0) {
            if (currentMarquee == null || currentMarquee.time != pos) {
                currentMarquee = StrategyUtil.getCurrentMarqueeStrategy(marqueeStrategies, pos);
            }
        }
    }

    @Override
    public void onPause() {
        // Saves a watch record only for content (viewType not 3), only when no image ad is
        // showing, and only when the agent reports status 7, 5 or 4.
        LogUtils.i(LOG_TAG, "[CommonMsgController:" + instanceTag + "][onPause()]");
        //保存播放记录
        if (currentDataBuilder != null && currentDataBuilder.mInfo.viewType != 3 && !adPlaying) {
            if (playerAgent.getCurrentStatus() == 7
                    || playerAgent.getCurrentStatus() == 5
                    || playerAgent.getCurrentStatus() == 4) {
                saveWatchRecord(currentDataBuilder.mInfo);
            }
        }
    }

    @Override
    public void onStop() {
        // API_ON_STOP is sent before any teardown, so observers see the stop while the builder is
        // still in place. The carousel version check is cancelled as well.
        LogUtils.i(LOG_TAG, "[CommonMsgController:" + instanceTag + "][onStop()]");
        sendApiOnStop();
        if (handler != null) {
            handler.removeCallbacks(carouselRefreshRunnable);
        }
        // An ad session is stopped and observers are told to pause the ad. Content is only
        // removed, and nothing happens when no builder was ever played.
        if ((currentDataBuilder != null && currentDataBuilder.mInfo.viewType == 3) || adPlaying) {
            playerAgent.remove(IPlayer.StopType.ON_STOP);
            Msg msg = new Msg();
            msg.msgCode = MsgCode.AD_PAUSE_AD;
            setChanged();
            notifyObservers(msg);
        } else if (currentDataBuilder != null) {
            playerAgent.remove(IPlayer.StopType.ON_STOP);
        }
    }


    /**
     * Pause play.
     *
     * @param isDestroy is the stop with destroy.
     */
    @Override
    public void pause(boolean isDestroy) {
        // In an ad session, the ad is removed and AD_PAUSE_AD is broadcast. Otherwise the main
        // player is paused, and a pause ad is requested only when isDestroy is true, the content
        // is not a probation play and the builder is an EpgDataSourceBuilderImpl.
        LogUtils.i(LOG_TAG, "[CommonMsgController:" + instanceTag + "][pause] " + isDestroy);
        if ((currentDataBuilder != null && currentDataBuilder.mInfo.viewType == 3) || adPlaying) {
            playerAgent.remove(IPlayer.StopType.NEW_PROGRAM);
            Msg msg = new Msg();
            msg.msgCode = MsgCode.AD_PAUSE_AD;
            setChanged();
            notifyObservers(msg);
        } else if (currentDataBuilder != null) {
            if (isDestroy) {
                //广告暂停策略
                if (currentDataBuilder.mInfo.endPos != EndPos.PROBATION) {
                    if (currentDataBuilder instanceof EpgDataSourceBuilderImpl) {
                        requestPauseAd();
                    }
                }
            }
            //main player
            playerAgent.pause();
            //发暂停dac
            Msg msg = new Msg();
            // arg1 0 marks a pause. resume sends the same code with arg1 1.
            msg.msgCode = MsgCode.API_PAUSE_OR_RESUME;
            msg.arg1 = 0;
            setChanged();
            notifyObservers(msg);
        }
    }

    /**
     * Play a url.
     *
     * @param vId vId
     */
    @Override
    public void play(String vId) {
        // A bare id is wrapped in a StandardUrlBuilderImpl. playBuilder gives such builders
        // sourceType 1, so setEngine does not rebuild them.
        playBuilder(new StandardUrlBuilderImpl().init(new String[]{vId}));
    }

    /**
     * Destroy the common msg controller.
     */
    @Override
    public void onDestroy() {
        LogUtils.i(LOG_TAG, "[CommonMsgController:" + instanceTag + "][onDestroy()]");
        // The player is removed and its state machine destroyed before EVENT_SELF_DESTROY goes
        // out, so observers hear the event with playback already stopped.
        playerAgent.remove(IPlayer.StopType.NEW_PROGRAM);
        //FSM destroy
        playerAgent.destroy();

        // Broadcast before clearObserver at the end, so the registered observers still receive it.
        Msg destroyMsg = new Msg();
        destroyMsg.msgCode = MsgCode.EVENT_SELF_DESTROY;
        setChanged();
        notifyObservers(destroyMsg);
        if (mainPlayer != null) {
            mainPlayer.release();
        }
        if (controlHandler != null) {
            // Looper.quit discards messages still queued on the control thread, so pending data
            // and ad work is dropped at destroy.
            controlHandler.getLooper().quit();
        }
        if (qosMessenger != null) {
            qosMessenger.destroy();
        }
        if (bipMessenger != null) {
            bipMessenger.destroy();
        }
        if (epgDataManager != null) {
            epgDataManager.clearObserver();
        }
        if (baseVideoView != null) {
            baseVideoView.removeSurface();
        }

        // Removing the observers last keeps the messengers reachable for the destroy notification
        // above.
        clearObserver();
        adPlaying = false;
    }

    /**
     * Restart play.
     */
    @Override
    public void restartPlay() {
        // A carousel session (PLAY_TYPE 1) reloads the whole data source, except for Field_third_c
        // channels. An ad session asks observers to resume the ad. Live content is rebuilt to
        // start again from live, and VOD restarts from the last recorded position.
        LogUtils.i(LOG_TAG, "[CommonMsgController:" + instanceTag + "][restartPlay()]");
        if (params != null && Integer.parseInt(params.get("PLAY_TYPE")) == 1) {
            if (!params.containsKey("FIELD_TYPE") || !"Field_third_c".equals(params.get("FIELD_TYPE"))) {
                try {
                    loadDataSource(params);
                } catch (PlayErrorException e) {
                    e.printStackTrace();
                }
            }
        } else if ((currentDataBuilder != null && currentDataBuilder.mInfo.viewType == 3) || adPlaying) {
            //恢复广告
            Msg msg = new Msg();
            // arg1 0 distinguishes a restart from resume, which sends arg1 1.
            msg.msgCode = MsgCode.AD_RESUME_AD;
            msg.arg1 = 0;
            setChanged();
            notifyObservers(msg);
        } else if (currentDataBuilder != null) {
            if (currentDataBuilder.mInfo.mediaType == MediaType.LIVE) {
                try {
                    // startPos is reset before the rebuild because its value is passed into
                    // setBuilderInfo. A value of -1 with StartPos.NULL requests no particular
                    // start point.
                    currentDataBuilder.mInfo.startPos = StartPos.NULL.setValue(-1);
                    currentDataBuilder = VideoUtil.setBuilderInfo(
                            VideoUtil.getQueryResultBean(currentDataBuilder.mInfo.videoBean),
                            params,
                            currentDataBuilder.mInfo.playObj.vvid,
                            currentDataBuilder.mInfo.currentFt,
                            currentDataBuilder.mInfo.currentScaleIndex,
                            currentDataBuilder.mInfo.engIndex,
                            currentDataBuilder.mInfo.startPos.getValue());
                    playBuilder(currentDataBuilder);
                } catch (Exception e) {
                    LogUtils.e(LOG_TAG, "CommonMsgController:" + instanceTag + "][restartPlay()][Exception:" + e.toString() + "]");
                    e.printStackTrace();
                }
            } else {
                // For example, with currentPos 125000 the builder restarts as WATCH_RECORD_START
                // at 125000, the same path a saved watch record takes.
                int currentPos = currentDataBuilder.mInfo.currentPos;
                currentDataBuilder.mInfo.startPos = StartPos.WATCH_RECORD_START.setValue(currentPos);
                LogUtils.d(LOG_TAG, "restart play else with mediainfo" + currentDataBuilder.mInfo.toString());
                sendInitStart();
                playBuilder(currentDataBuilder);
            }
        } else {
            LogUtils.i(LOG_TAG, "[CommonMsgController:" + instanceTag + "][]restartPlay][ fail because builder is null");
        }
    }

    @Override
    public void resume() {
        // The ad branch asks observers to resume the ad. The content branch resumes the agent and
        // reports API_PAUSE_OR_RESUME with arg1 1.
        LogUtils.d(LOG_TAG, "[CommonMsgController:" + instanceTag + "][resume]");
        if ((currentDataBuilder != null && currentDataBuilder.mInfo.viewType == 3) || adPlaying) {
            Msg msg = new Msg();
            msg.msgCode = MsgCode.AD_RESUME_AD;
            msg.arg1 = 1;
            setChanged();
            notifyObservers(msg);
        } else if (currentDataBuilder != null) {
            // Until a started event clears needPrepareOnResume, resuming prepares the current
            // builder again before calling resume on the agent.
            if (needPrepareOnResume) {
                playBuilder(currentDataBuilder);
            }
            playerAgent.resume();
            Msg msg = new Msg();
            msg.msgCode = MsgCode.API_PAUSE_OR_RESUME;
            msg.arg1 = 1;
            setChanged();
            notifyObservers(msg);
        }
    }

    @Override
    public void start() {
    }

    /**
     * The midroll replay flag and ads are cleared before the new list is stored. switchEpisode
     * then picks the entry at index.
     */
    public void setEpgListSource(HashMap<String, String> parameters, ListVideoBean list, int index) {
        clearReplayFlag();
        destroyAd();
        LogUtils.d(LOG_TAG, "[CommonMsgController:" + instanceTag + "][setDataSource(HashMap<String, String> parameters, ListVideoBean list, int child)][params,map:" + parameters.toString() + ",listVideoBean:" + list.toString() + ",index:" + index);
        sendInitStart();
        params = parameters;
        videoBean.setEpgVideoBean(list);
        switchEpisode(index);
    }

    /**
     * If no OTT channel list is held yet, one is built around the given programs. Otherwise the
     * program list inside the current channel is replaced. Calling updateWithDataMsg directly runs
     * the DATA_VIDEOBAEN_SUCCESS path without going through the observers.
     */
    public void setCarouselProgramSource(HashMap<String, String> parameters, List<SimpleVideoBean> list) {
        clearReplayFlag();
        destroyAd();
        LogUtils.d(LOG_TAG, "[CommonMsgController:" + instanceTag + "][setDataSource(HashMap<String, String> parameters, List list, int child)][params,map:" + parameters.toString() + ",list:" + list.toString());
        sendInitStart();
        params = parameters;
        Msg msg = new Msg();
        msg.msgCode = MsgCode.DATA_VIDEOBAEN_SUCCESS;
        if (videoBean.getOTTCarsouChannelListBean() == null) {
            msg.obj = OTTCarouselChannelListBean.constructOTTCarsouChannelListBean(list);
        } else {
            videoBean.getOTTCarsouChannelListBean().getData().getCurrentCategory().getCurrentChannel()
                    .getCarsoulProgramListBean().getData().setList(list);
            msg.obj = videoBean.getOTTCarsouChannelListBean();
        }
        updateWithDataMsg(null, msg);
    }


    /**
     * run in control update thread.
     *
     * @param o
     * @param msg
     */
    public void handleMsg(final Observable o, final Msg msg) {
        // The three natant view codes are handled on handler, because they call into the view, and
        // return before reaching the control thread.
        if (msg.msgCode == MsgCode.AD_NATANT_START) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    String url = (String) msg.obj;
                    baseVideoView.initH5Player(url);
                }
            });
            return;
        }
        if (msg.msgCode == MsgCode.AD_NATANT_END) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    baseVideoView.finishNatantAdPlay();
                }
            });
            return;
        }
        if (msg.msgCode == MsgCode.AD_PLAYER_SHOW_NATANT_START) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    baseVideoView.showNatantAd();
                }
            });
            return;
        }
        // A prepared player ends the preparing phase, checks whether a carousel switch is due, and
        // schedules natant and marquee requests 5000 and 5100 ms later. Those requests are made
        // only when their config switch is on and no strategies are held.
        if (msg.msgCode == MsgCode.PLAYER_FSM_PREPARED) {
            preparing = false;
            checkCarouselNext();

            if (AppConfig.config.shouldShowNatantAd && natantStrategies == null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestNatantAd();
                    }
                }, 5000);
            }
            if (AppConfig.config.shouldShowMarqueeAd && marqueeStrategies == null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestMarqueeAd();
                    }
                }, 5100);
            }
            return;
        }
        // Content has started, so resume no longer re-prepares and the image ad state is cleared.
        if (msg.msgCode == MsgCode.PLAYER_FSM_STARTED) {
            needPrepareOnResume = false;
            preparing = false;
            adPlaying = false;
            return;
        }
        if (msg.msgCode == MsgCode.AD_PLAYER_FSM_STARTED) {
            needPrepareOnResume = false;
            return;
        }
        // arg3 carries the engine index to retry with. setEngine runs straight from the notifying
        // thread.
        if (msg.msgCode == MsgCode.RETRY_CHANGE_ENG) {
            LogUtils.w(LOG_TAG, "E1 error retry with enIndex=" + msg.arg3);
            setEngine(msg.arg3);
            return;
        }

        // Every other code is handled on the control thread, in the order the messages arrived.
        controlHandler.post(new Runnable() {
            @Override
            public void run() {
                // Props from a successful builder are stored before the ad and data handlers run,
                // so the pre-roll request in requestProEpgAd carries them.
                if (msg.msgCode == MsgCode.DATA_BUILDER_SUCCESS && msg.obj4 != null) {
                    videoProps = (VideoProps) msg.obj4;
                    if (msg.obj instanceof AbstractDataBuilder) {
                        setMediaProps((AbstractDataBuilder) msg.obj);
                    }
                }
                updateWithAdMsg(o, msg);
                updateWithDataMsg(o, msg);
                // A finished item is recorded first and then followed by the next item, chosen by
                // changeToNext.
                if (msg.msgCode == MsgCode.PLAYER_FSM_COMPLETED) {
                    MediaPlayInfo mediaPlayInfo = (MediaPlayInfo) msg.obj;
                    saveWatchRecord(mediaPlayInfo);
                    //列表播放一集播完了之后,播放下一集
                    changeToNext();
                }
                // After a seek, the midroll for the new position is chosen again, which may issue
                // a new midroll request.
                if (msg.msgCode == MsgCode.EVENT_SEEK_END) {
                    checkMidrollStrategy();
                }
            }
        });
    }

    /**
     * Interprets data layer replies. DATA_BUILDER_SUCCESS with an EPG builder stores it as
     * mainDataBuilder, clears the natant and marquee state, and leaves playback to
     * requestProEpgAd, which plays a pre-roll first or the content directly. Any other builder is
     * played at once.
     */
    private void updateWithDataMsg(Observable o, Msg msg) {
        IGetCarouseProgramListener programListener = null;
        switch (msg.msgCode) {
            case DATA_BUILDER_SUCCESS: {
                AbstractDataBuilder builder = (AbstractDataBuilder) msg.obj;
                if (builder instanceof EpgDataSourceBuilderImpl) {
                    natantStrategies = null;
                    marqueeStrategies = null;
                    currentNatant = null;
                    currentMarquee = null;
                    mainDataBuilder = builder;
                    // Only for sn carousel builders with viewType 1, where arg1 1001 turns looping
                    // on and any other value turns it off.
                    if (DataConfig.sn_carousel_api && mainDataBuilder.mInfo.viewType == 1) {
                        if (1001 == msg.arg1) {
                            looping = true;
                        } else {
                            looping = false;
                        }
                    }
                    // The pre-roll request, the midroll strategy request (VOD only, behind
                    // mid_ad_switch) and QOS_START are posted to handler rather than run on the
                    // control thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            requestProEpgAd();
                            if (AppConfig.config.mid_ad_switch && mainDataBuilder.mInfo.mediaType == MediaType.VOD) {
                                requestMidStrategy(mainDataBuilder);
                            }
                            sendQosStart();
                        }
                    });
                } else {
                    // A StandardUrlBuilderImpl keeps the natant and marquee strategies, so they
                    // survive playing such a builder. Other builders clear them.
                    if (!(builder instanceof StandardUrlBuilderImpl)) {
                        natantStrategies = null;
                        marqueeStrategies = null;
                        currentNatant = null;
                        currentMarquee = null;
                    }
                    playBuilder(builder);
                }
                // For VOD with an inner logo object, the view is given the logo data.
                if (builder != null) {
                    MediaPlayInfo mInfo = builder.mInfo;
                    if (mInfo != null && mInfo.mediaType == MediaType.VOD && mInfo.playObj != null
                            && builder.mInfo.playObj.innerLogoObj != null) {
                        if (baseVideoView != null) {
                            baseVideoView.setLogoCoverData(builder.mInfo.playObj.innerLogoObj);
                        }
                    }
                }
                break;
            }
            // The epg carousel flag selects prepareCarouselAd. Otherwise the OTT variant runs,
            // with arg1 choosing its source.
            case DATA_PREPARE_CAROUSE_AD:
                if (DataConfig.epg_carousel_api) {
                    prepareCarouselAd();
                    break;
                }
                prepareOTTCarouselAd(msg.arg1);
                break;
            // The liveId, after desToStr, becomes the url of a one-item list, and that list is
            // played through setEpgListSource at index 0. If the conversion throws, the exception
            // is printed and nothing plays.
            case DATA_LIVE_ID_NOTIFY: {
                LiveIdDataBean liveIdData = (LiveIdDataBean) msg.obj;
                ListVideoBean listVideoBean = new ListVideoBean();
                listVideoBean.title = "";
                listVideoBean.list = new ArrayList<>();
                SimpleVideoBean liveBean = new SimpleVideoBean();
                try {
                    liveBean.url = ThirdProofUtils.getThirdProof().desToStr(liveIdData.liveId);
                    listVideoBean.list.add(liveBean);
                    setEpgListSource(params, listVideoBean, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case DATA_OTT_CAROUSE_CHANNEL_CALLBACK: {
                IGetChannelListListener listener = channelListListener;
                if (listener != null) {
                    listener.onSuccess((OTTCarouselChannelListBean) msg.obj);
                }
                break;
            }
            // Only a list reported with arg1 0 replaces ottProgramList. Any list is passed to the
            // listener carried in obj8.
            case DATA_OTT_CAROUSE_PROGRAM_CALLBACK: {
                if (msg.arg1 == 0) {
                    ottProgramList = (OTTCarouselProgramListBean) msg.obj;
                }
                if (msg.obj8 != null) {
                    programListener = (IGetCarouseProgramListener) msg.obj8;
                }
                if (programListener != null) {
                    programListener.onSuccess((OTTCarouselProgramListBean) msg.obj);
                }
                break;
            }
            case DATA_GET_LOGO_COVER: {
                LogUtils.i(LOG_TAG, "[CommonMsgController][updateWithDataMsg][DATA_GET_LOGO_COVER]");
                if (baseVideoView != null && msg.obj != null) {
                    baseVideoView.setLogoCoverWithId((String) msg.obj, ThirdProofUtils.getThirdProof().getImageCode());
                }
                break;
            }
            case DATA_VOD_LOGO_COVER: {
                LogUtils.i(LOG_TAG, "[CommonMsgController][updateWithDataMsg][DATA_VOD_LOGO_COVER]");
                if (baseVideoView != null) {
                    baseVideoView.getVodInnerLogoUrl(ThirdProofUtils.getThirdProof().getImageCode());
                }
                break;
            }
            // A confirmed vid updates the loading info with the target bean from the
            // QueryResultBean.
            case DATA_VID_CONFIRMED:
                LogUtils.i(LOG_TAG, "[CommonMsgController][updateWithDataMsg][DATA_VID_CONFIRMED]");
                prepareLoadingInfo(((QueryResultBean) msg.obj).targetBean);
                break;
            // The ListVideoBean check stands alone, while the three carousel types form an else-if
            // chain, so one message sets at most one carousel bean.
            case DATA_VIDEOBAEN_SUCCESS: {
                if (msg.obj instanceof ListVideoBean) {
                    videoBean.setEpgVideoBean((ListVideoBean) msg.obj);
                }
                if (msg.obj instanceof CarsoulProgramListBean) {
                    videoBean.setCarsouProgramListBean((CarsoulProgramListBean) msg.obj);
                } else if (msg.obj instanceof OTTCarouselChannelListBean) {
                    videoBean.setOTTCarsouChannelListBean((OTTCarouselChannelListBean) msg.obj);
                } else if (msg.obj instanceof SNCarouselProgramListBean) {
                    videoBean.setSNCarouselProgramListBean((SNCarouselProgramListBean) msg.obj);
                }
                // Requests an EPG builder. obj carries params, obj3 the videoBean, arg1 the saved
                // scale index, arg2 -1 and obj4 the saved definition. obj2 is the child bean for
                // cid, added only when PLAY_TYPE is 0 and cid is present.
                Msg builderMsg = new Msg();
                builderMsg.msgCode = MsgCode.DATA_GET_EPGBUILDER_BY_ID;
                builderMsg.obj = params;
                if (Integer.valueOf(params.get("PLAY_TYPE")).intValue() == 0 && params.get("cid") != null) {
                    builderMsg.obj2 = VideoUtil.getChildBeanViaId(params.get("cid"), videoBean.getEpgVideoBean());
                }
                builderMsg.obj3 = videoBean;
                builderMsg.arg1 = SettingPreferenceUtils.getScaleIndexPreference(null);
                builderMsg.arg2 = -1;
                builderMsg.obj4 = SettingPreferenceUtils.getftReference();
                setChanged();
                notifyObservers(builderMsg);
                break;
            }
            case REFRESH_CAROUSEL_CATEGORY: {
                // Keeps the playing channel selected in the refreshed category when its id is
                // still present, and falls back to position 0 when it is not. For example, channel
                // 12 at position 3 in the refreshed data stays at position 3.
                SNCarouselProgramListBean refreshed = (SNCarouselProgramListBean) msg.obj;
                if (refreshed == null || refreshed.getCurrentCategory() == null) {
                    LogUtils.e(LOG_TAG, "[CommonMsgController][updateWithDataMsg][REFRESH_CAROUSEL_CATEGORY][with data null.]");
                    return;
                }
                int channelId = videoBean.getSnCarouselProgramListBean().getCurrentCategory().getCurrentChannel().getId();
                int channelPos = refreshed.getCurrentCategory().getCurrentChannelPositionWithId(channelId);
                if (-1 == channelPos) {
                    refreshed.getCurrentCategory().setCurrentChannelPosition(0);
                } else {
                    refreshed.getCurrentCategory().setCurrentChannelPosition(channelPos);
                }
                // When the same channel is still current and its current program url is unchanged,
                // only the schedule is updated and playback continues. In every other case the
                // refreshed bean replays through DATA_VIDEOBAEN_SUCCESS.
                if (channelId == refreshed.getCurrentCategory().getCurrentChannel().getId()) {
                    refreshed.getCurrentCategory().getCurrentChannel().resetCurrPlayPos();
                    SimpleVideoBean refreshedProgram = refreshed.getCurrentCategory().getCurrentChannel().getCurrentProgram();
                    SimpleVideoBean playingProgram = videoBean.getSnCarouselProgramListBean().getCurrentCategory()
                            .getCurrentChannel().getCurrentProgram();
                    if (playingProgram != null && refreshedProgram != null
                            && playingProgram.url.equals(refreshedProgram.url)) {
                        if (4 == playingProgram.videoType && !playingProgram.endTime.equals(refreshedProgram.endTime)) {
                            // For videoType 4, a changed end time moves the switch time to the new
                            // end. It is parsed as a plain millisecond number, the same format
                            // checkCarouselNext uses for sn data.
                            nextChangeTime = Long.parseLong(refreshedProgram.endTime);
                        }
                        videoBean.setSNCarouselProgramListBean(refreshed);
                        prepareLoadingInfo(refreshedProgram);
                        return;
                    }
                }
                Msg successMsg = new Msg();
                successMsg.msgCode = MsgCode.DATA_VIDEOBAEN_SUCCESS;
                successMsg.obj = refreshed;
                updateWithDataMsg(null, successMsg);
                break;
            }
            case REFRESH_CAROUSEL_CHANNEL: {
                // Replaces one channel entry inside the held SN category. A channel whose id is
                // not in that category is ignored.
                SNCarouselProgramListBean.CataLinkCarouselsBean.CarouselsBean refreshedChannel = (SNCarouselProgramListBean.CataLinkCarouselsBean.CarouselsBean) msg.obj;
                int channelId = videoBean.getSnCarouselProgramListBean().getCurrentCategory().getCurrentChannel().getId();
                int channelPos = videoBean.getSnCarouselProgramListBean().getCurrentCategory()
                        .getCurrentChannelPositionWithId(refreshedChannel.getId());
                if (-1 == channelPos) {
                    return;
                }
                // The playing program is read before the entry is replaced, so it reflects the old
                // channel data during the comparison below.
                SimpleVideoBean playingProgram = videoBean.getSnCarouselProgramListBean().getCurrentCategory()
                        .getCurrentChannel().getCurrentProgram();
                videoBean.getSnCarouselProgramListBean().getCurrentCategory().getCarousels().set(channelPos, refreshedChannel);
                LogUtils.i(LOG_TAG, "[CommonMsgController][updateWithDataMsg][REFRESH_CAROUSEL_CHANNEL][carouselId " + channelId
                        + "\trefreshId " + refreshedChannel.getId() + "]");
                if (channelId == refreshedChannel.getId()) {
                    // The current play position is reset before reading the current program of the
                    // refreshed channel, so the comparison uses its schedule as of now.
                    refreshedChannel.resetCurrPlayPos();
                    SimpleVideoBean refreshedProgram = refreshedChannel.getCurrentProgram();
                    // A different current program means the schedule moved on, so playback
                    // restarts from the held SN bean.
                    if (playingProgram != null && refreshedProgram != null
                            && !playingProgram.url.equals(refreshedProgram.url)) {
                        Msg successMsg = new Msg();
                        successMsg.msgCode = MsgCode.DATA_VIDEOBAEN_SUCCESS;
                        successMsg.obj = videoBean.getSnCarouselProgramListBean();
                        updateWithDataMsg(null, successMsg);
                        return;
                    }
                    if (4 == playingProgram.videoType && !playingProgram.endTime.equals(refreshedProgram.endTime)) {
                        nextChangeTime = Long.parseLong(refreshedProgram.endTime);
                    }
                    prepareLoadingInfo(refreshedProgram);
                    return;
                }
                // A channel other than the playing one changed, so observers only need to refresh
                // the carousel view.
                Msg viewMsg = new Msg();
                viewMsg.msgCode = MsgCode.REFRESH_CAROUSEL_VIEW;
                viewMsg.obj = params;
                setChanged();
                notifyObservers(viewMsg);
                break;
            }
            case DATA_LOAD_FAIL: {
                // Error code -10001 triggers a fresh EPG data request with the same params.
                if (-10001 == msg.arg1) {
                    getEpgData(params);
                }
                // The error is passed on as an SdkError, wrapping a NetError when the data layer
                // sent one.
                if (playerStatusCallback != null && msg.obj != null) {
                    // the data layer reports NetErrors
                    playerStatusCallback.onDataPreparingError(msg.obj instanceof SdkError ? (SdkError) msg.obj : new SdkError((NetError) msg.obj));
                }
                Integer.parseInt(params.get("PLAY_TYPE"));
                ApplogManager.getInstance().flush();
                break;
            }
            default:
                break;
        }
    }

    /**
     * The first four cases fall through into one another. A load failure reports 4001 and then,
     * unless the position is pause, midroll or natant, continues as an error, then as play video,
     * then as ad player error, which stops the ad and plays content or the next carousel program.
     */
    private void updateWithAdMsg(Observable o, final Msg msg) {
        LogUtils.i(LOG_TAG, "[CommonMsgController][updateWithAdMsg]" + msg.msgCode);
        switch (msg.msgCode) {
            case AD_LOAD_FAIL: {
                String position = (String) msg.obj1;
                if (playerStatusCallback != null) {
                    if (!TextUtils.isEmpty(position)) {
                        // The position string is parsed as an int, so a non-numeric position would
                        // throw NumberFormatException here.
                        playerStatusCallback.onAdLoadError(Integer.parseInt(position), 4001);
                    } else {
                        LogUtils.e(LOG_TAG, "[CommonMsgController][updateWithAdMsg][AD_LOAD_FAIL][adPosition is null]");
                    }
                }
                if (position != null && (position.equals(AdPosition.VAST_PAUSE_AD) || position.equals(AdPosition.VAST_MIDROLL_AD)
                        || position.equals(AdPosition.VAST_NATANT_AD))) {
                    // Pause, midroll and natant ads appear around running content. Stopping here
                    // keeps the fallthrough from removing the player and replaying
                    // mainDataBuilder.
                    break;
                }
            }
            // fall through
            case AD_ERROR: {
                int errorCode = msg.arg1;
                int errorType = msg.arg2;
                // The code pair -1/-1 returns at once, skipping the callbacks and the content
                // fallback below.
                if (errorCode == -1 && errorType == -1) {
                    return;
                }
                if (playerStatusCallback != null) {
                    playerStatusCallback.onAdLoadError(errorCode, errorType);
                }
            }
            // fall through
            case AD_PLEASE_PLAY_VIDEO: {
                if (playerStatusCallback != null) {
                    playerStatusCallback.preparePlayVideo();
                }
            }
            // fall through
            case AD_PLAYER_FSM_ERROR: {
                // Without params no fallback happens. The player is removed and the next source
                // chosen on a new thread, away from the control thread.
                if (params != null) {
                    final int playType = Integer.parseInt(params.get("PLAY_TYPE"));
                    final Object position = msg.obj1;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (playerAgent != null) {
                                playerAgent.remove(IPlayer.StopType.NEW_PROGRAM);
                            }
                            // A failed carousel pre-roll in a carousel session moves to the next
                            // program. Any other ad failure clears ads and plays the main content,
                            // then reports the ad as finished.
                            if (1 == playType && AdPosition.CARSOUSE_PREROLL_AD.equals(position)) {
                                changeToNext();
                            } else {
                                destroyAd();
                                playBuilder(mainDataBuilder);
                                if (playerStatusCallback != null) {
                                    playerStatusCallback.onAdFinished();
                                }
                            }
                        }
                    }).start();
                }
                break;
            }
            case AD_PLEASE_PLAY_IMG_AD: {
                String position = (String) msg.obj1;
                if (playerStatusCallback != null) {
                    playerStatusCallback.preparePlayImageAd(position, (Bitmap) msg.obj);
                }
                // Marking the midroll as replayed stops updateStrategies and checkMidrollProgress
                // from requesting or triggering it again at the same point.
                if (position.equals(AdPosition.VAST_MIDROLL_AD)) {
                    if (currentMidroll != null) {
                        currentMidroll.isReplay = true;
                    }
                }
                // A pause ad is drawn over the paused content. Any other image ad stops the main
                // player and sets adPlaying, so the lifecycle calls drive the ad.
                if (!position.equals(AdPosition.VAST_PAUSE_AD)) {
                    adPlaying = true;
                    playerAgent.remove(IPlayer.StopType.NEW_PROGRAM);
                }
                if (playerStatusCallback != null) {
                    playerStatusCallback.onAdStarted(Integer.valueOf(position));
                }
                break;
            }
            case AD_PLEASE_PLAY_VIDEO_AD: {
                // The main player is stopped and the ad handler and statistics are stored, then a
                // standard builder is requested for the ad url in obj. arg1 carries the saved
                // engine and arg2 is 1.
                adPlaying = false;
                playerAgent.remove(IPlayer.StopType.NEW_PROGRAM);
                Handler adHandler = (Handler) msg.obj3;
                if (adHandler != null) {
                    adHandlerRef = new WeakReference<>(adHandler);
                } else {
                    adHandlerRef = null;
                }
                if (adPlayer != null) {
                    adPlayer.setStatistics((AdStatisticsFields) msg.obj5);
                }
                Msg builderMsg = new Msg();
                builderMsg.msgCode = MsgCode.DATA_GET_STANDARD_BUILDER;
                builderMsg.obj = msg.obj;
                builderMsg.arg1 = SettingPreferenceUtils.getEngPreference();
                builderMsg.arg2 = 1;
                setChanged();
                notifyObservers(builderMsg);
                String position = (String) msg.obj1;
                // Recorded for playBuilder, which copies it into adPlayer.index. Integer.valueOf
                // needs a numeric position.
                int adType = adPosition = Integer.valueOf(position);
                if (playerStatusCallback != null) {
                    playerStatusCallback.onAdStarted(adType);
                }
                if (position.equals(AdPosition.VAST_MIDROLL_AD)) {
                    if (currentMidroll != null) {
                        currentMidroll.isReplay = true;
                    }
                }
                if (playerStatusCallback != null) {
                    playerStatusCallback.preparePlayVideoAd();
                }
                break;
            }
            case AD_MIDSTRATEGY_SUCCESS:
                // Strategies are sorted, then natant and marquee times are moved out of the
                // 30-unit span before each midroll.
                midrollStrategies = (ArrayList) msg.obj;
                midrollStrategies = StrategyUtil.sortMidrollStrategy(midrollStrategies);
                adjustNatantTimes();
                adjustMarqueeTimes();
                break;
            case AD_NATANT_STRATEGY_SUCCESS:
                // The natant times are adjusted against any midrolls already held. If midrolls
                // arrive later, AD_MIDSTRATEGY_SUCCESS adjusts again.
                natantStrategies = (ArrayList) msg.obj;
                adjustNatantTimes();
                break;
            case AD_MARQUEE_STRATEGY_SUCCESS:
                marqueeStrategies = (ArrayList) msg.obj;
                adjustMarqueeTimes();
                break;
            case AD_COUNT_DOWN: {
                if (playerStatusCallback != null) {
                    playerStatusCallback.onAdCountDown(msg.arg1);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void setEngine(final int engIndex) {
        // For player type 1 the agent switches engines directly. Other types rebuild and
        // re-prepare on a new thread.
        LogUtils.i(LOG_TAG, "[CommonMsgController:" + instanceTag + "][setEngine(" + engIndex + ")");
        final long startTime = System.currentTimeMillis();
        if (playerAgent.playerType == 1) {
            playerAgent.setEngine(engIndex);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    sendChangeEngineStart();
                    LogUtils.i(LOG_TAG, "[CommonMsgController:" + instanceTag + "][setEngine(" + engIndex + ") with time consume:" + (System.currentTimeMillis() - startTime) + ",with tid:" + Thread.currentThread());
                    //M3U8文件需要时则需要清除之前缓存的文件
                    if (currentDataBuilder != null && currentDataBuilder.mInfo.sourceType == 0) {
                        // Only builders with sourceType 0, which playBuilder gives to EPG
                        // builders, are rebuilt with the new engine index. Other builders are
                        // replayed as they are.
                        try {
                            // A clone keeps the old values readable while currentDataBuilder is
                            // replaced below.
                            MediaPlayInfo mediaPlayInfo = currentDataBuilder.mInfo.clone();

                            // The previous stream is closed by url before the rebuild.
                            playerAgent.closeM3U8Stream(mediaPlayInfo.url);

                            currentDataBuilder = VideoUtil.setBuilderInfo(
                                    VideoUtil.getQueryResult(videoBean, mediaPlayInfo.viewType, mediaPlayInfo.videoBean),
                                    params,
                                    mediaPlayInfo.playObj.vvid,
                                    mediaPlayInfo.currentFt,
                                    mediaPlayInfo.currentScaleIndex,
                                    engIndex,
                                    mediaPlayInfo.startPos.getValue());
                            // VOD restarts at the current position with seekType 7. For example, a
                            // position of 95000 becomes a NULL start with value 95000.
                            if (currentDataBuilder.mInfo.mediaType == MediaType.VOD) {
                                int curPos = getCurrentPosition();
                                currentDataBuilder.mInfo.seekType = 7;
                                currentDataBuilder.mInfo.startPos = StartPos.NULL.setValue(curPos);
                                currentDataBuilder.mInfo.startPos.setValue(curPos);
                            }
                            // The retry count carries over, so retries are counted across engine
                            // changes.
                            currentDataBuilder.mInfo.retryCount = mediaPlayInfo.retryCount;
                        } catch (Exception e) {
                            LogUtils.e(LOG_TAG, "[CommonMsgController-setEngine-Exception:" + e.toString() + "]");
                            e.printStackTrace();
                            // A failed rebuild is reported as a P1 API error. The message is the
                            // exception message plus a fixed suffix, broadcast as DATA_LOAD_FAIL,
                            // after which the player is removed and the switch abandoned.
                            SdkError error = new SdkError();
                            error.code_type = Type.TYPE_API;
                            error.urlEnum = "P1";
                            error.code_real = ApiError.getExceptionCode(e);
                            if (e instanceof BaseCodeException) {
                                error.serverCode = ((BaseCodeException) e).code;
                            }
                            error.msg = e.getMessage() + ",\u5207\u6362\u5f15\u64ce\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5";
                            Msg msgErr = new Msg();
                            msgErr.msgCode = MsgCode.DATA_LOAD_FAIL;
                            msgErr.obj = error;
                            setChanged();
                            notifyObservers(msgErr);
                            playerAgent.removeImmediately(IPlayer.StopType.CHANGE_ENGINE);
                            return;
                        }
                    }

                    // The view is needed both to post the re-prepare and to reset the surface.
                    if (baseVideoView == null || baseVideoView.getSelf() == null) {
                        LogUtils.e(LOG_TAG, "[CommonMsgController:" + instanceTag + "][setEngine(" + engIndex + ")][do setEngine failed because baseVideoView is null]");
                        return;
                    }
                    //player set eng
                    playerAgent.setEngine(engIndex);
                    // Playback is removed immediately with CHANGE_ENGINE before the re-prepare is
                    // posted to the view.
                    playerAgent.removeImmediately(IPlayer.StopType.CHANGE_ENGINE);
                    if (pendingEngineRunnable != null) {
                        // Any earlier re-prepare still queued on the view is cancelled, so two
                        // engine changes in a row prepare only once.
                        baseVideoView.getSelf().removeCallbacks(pendingEngineRunnable);
                    }
                    //释放Surface
                    pendingEngineRunnable = new Runnable() {
                        // Runs on the view's thread. It removes the surface visibility listener,
                        // resets the surface, then plays the current builder with the new engine.
                        @Override
                        public void run() {
                            LogUtils.d(LOG_TAG, "[CommonMsgController:" + instanceTag + "][setEngine(" + engIndex + ")][doPrepareForSetEngine]]");
                            if (baseVideoView == null || baseVideoView.getPlayerView() == null) {
                                LogUtils.e(LOG_TAG, "[CommonMsgController:" + instanceTag + "][setEngine(" + engIndex + ")][abort change engine action with reasuon: mBaseVideoView is null]]");
                                return;
                            }
                            baseVideoView.getPlayerView().removeSurfaceInVisibleListener();
                            baseVideoView.resetSurface();
                            playBuilder(currentDataBuilder);
                        }
                    };
                    LogUtils.d(LOG_TAG, "[CommonMsgController:" + instanceTag + "][setEngine(" + engIndex + ")][doSendPostWithUIMsg]]");
                    baseVideoView.getSelf().post(pendingEngineRunnable);
                    LogUtils.d(LOG_TAG, "[CommonMsgController:" + instanceTag + "][setEngine(" + engIndex + ")][doSendPostWithUIMsgFinished]]");
                }
            }).start();
        }
    }

    /**
     * 进入到下一个之前需要reset clear
     */
    private void changeToNext() {
        // Replay flags and ads are cleared before the next item is chosen, so a midroll in the
        // next item can fire.
        LogUtils.d(LOG_TAG, "[CommonMsgController:" + instanceTag + "][changeToNext]");
        clearReplayFlag();
        destroyAd();
        // PLAY_TYPE 0 plays a list. PLAY_TYPE 1, or an ad builder that just finished, moves to the
        // next carousel program.
        int playType = Integer.parseInt(params.get("PLAY_TYPE"));
        SimpleVideoBean simpleVideoBean = null;
        if (playType == 0) {
            //列表播放
            if (VideoUtil.isCollection(videoBean.getEpgVideoBean())) {
                //合集处理 自动播放下一个视频
                if (currentDataBuilder == null) {
                    LogUtils.e(LOG_TAG, "[CommonMsgController:" + instanceTag + "][changeToNext quit with current builder is null]");
                    return;
                }
                // Finds the finished item by the bean stored in mInfo. If it is not found, indexOf
                // returns -1, and with more than one item the code below plays entry 0.
                int index = videoBean.getEpgVideoBean().list.indexOf(currentDataBuilder.mInfo.videoBean);
                LogUtils.d(LOG_TAG, "[CommonMsgController:" + instanceTag + "][changeToNext][cureent index is " + index + ",curentBuilder.mInfo.videoBean id is:" + (currentDataBuilder != null && currentDataBuilder.mInfo != null && currentDataBuilder.mInfo.videoBean != null ? currentDataBuilder.mInfo.videoBean.url : " null") + "]");
                // A probation play ends the list at once, with a null next item.
                if (currentDataBuilder.mInfo.endPos != null && currentDataBuilder.mInfo.endPos == EndPos.PROBATION) {
                    notifyPlayNext(null);
                    return;
                }
                // For example, with five items the finished index 4 ends the list, and a carousel
                // may resume. Index 2 plays item 3.
                if (index == videoBean.getEpgVideoBean().list.size() - 1) {
                    notifyPlayNext(null);
                    autoResumeCarousel();
                } else {
                    SimpleVideoBean nextBean = videoBean.getEpgVideoBean().list.get(index + 1);
                    notifyPlayNext(nextBean);
                    playVideoBean(nextBean, null);
                }
            } else {
                //单个视频播放,播放下一个回传null
                notifyPlayNext(null);
                autoResumeCarousel();
            }
        } else if (Integer.parseInt(params.get("PLAY_TYPE")) == 1
                || (currentDataBuilder != null && currentDataBuilder.mInfo.viewType == 3)) {
            //轮播串台播放
            params.remove("isLive");
            // Times come from whichever carousel list is present. If several are set, the SN list,
            // read last, wins.
            String beginTime = null;
            String nextStartTime = null;
            String nextEndTime = null;
            if (videoBean.getOTTCarsouChannelListBean() != null) {
                beginTime = videoBean.getOTTCarsouChannelListBean().getData().getCurrentCategory().getCurrentChannel().getCurrentProgram().beginTime;
                nextStartTime = videoBean.getOTTCarsouChannelListBean().getData().getCurrentCategory().getCurrentChannel().getNextProgram().beginTime;
                nextEndTime = videoBean.getOTTCarsouChannelListBean().getData().getCurrentCategory().getCurrentChannel().getNextProgram().endTime;
            }
            if (videoBean.getCarsouProgramListBean() != null) {
                beginTime = videoBean.getCarsouProgramListBean().getCurrentChannel().getCurrentProgram().beginTime;
                nextStartTime = videoBean.getCarsouProgramListBean().getCurrentChannel().getNextProgram().beginTime;
                nextEndTime = videoBean.getCarsouProgramListBean().getCurrentChannel().getNextProgram().endTime;
            }
            if (videoBean.getSnCarouselProgramListBean() != null) {
                beginTime = videoBean.getSnCarouselProgramListBean().getCurrentCategory().getCurrentChannel().getCurrentProgram().beginTime;
                nextStartTime = videoBean.getSnCarouselProgramListBean().getCurrentCategory().getCurrentChannel().getNextProgram().beginTime;
                nextEndTime = videoBean.getSnCarouselProgramListBean().getCurrentCategory().getCurrentChannel().getNextProgram().endTime;
            }
            LogUtils.d(LOG_TAG, "[CommonMsgController][changeToNext][AutoreRreshCarsouProgramList:]" + AppConfig.config.AutoreRreshCarsouProgramList + "sn_carousel:" + DataConfig.sn_carousel_api + "epg_carousel:" + DataConfig.epg_carousel_api);
            //超过24点自动刷新节目单
            if (AppConfig.config.AutoreRreshCarsouProgramList && (-1000L != DateUtil.getTimeDif(nextStartTime, nextEndTime)) && DateUtil.isDifferentDay(beginTime, nextStartTime)) {
                notifyPlayNext(null);
                try {
                    loadDataSource(params);
                    LogUtils.d(LOG_TAG, "[CommonMsgController][update][setDataSource to get tomorrow data]");
                    return;
                } catch (PlayErrorException e) {
                    e.printStackTrace();
                }
            }
            // SN carousel: the backup status is reset and the next position becomes current. A
            // program with videoType 1 is preceded by an OTT carousel ad; any other program plays
            // at once.
            if (DataConfig.sn_carousel_api) {
                if (videoBean.getSnCarouselProgramListBean() == null) {
                    return;
                }
                videoBean.getSnCarouselProgramListBean().getCurrentCategory().getCurrentChannel().setBackupStatus(0);
                //切换到下一个节目
                int carouselNextIndex = videoBean.getSnCarouselProgramListBean().getCurrentCategory().getCurrentChannel().getNextProgramPosition();
                videoBean.getSnCarouselProgramListBean().getCurrentCategory().getCurrentChannel().setCurrentProgramPosition(carouselNextIndex);
                SimpleVideoBean nextSimpleBean = videoBean.getSnCarouselProgramListBean().getCurrentCategory().getCurrentChannel().getCurrentProgram();
                if (nextSimpleBean.videoType == 1) {
                    //播放前贴加载广告
                    prepareOTTCarouselAd(0);
                } else {
                    playVideoBean(nextSimpleBean, null);
                    notifyPlayNext(nextSimpleBean);
                }
            } else if (DataConfig.epg_carousel_api) {
                if (videoBean.getCarsouProgramListBean() == null || videoBean.getCarsouProgramListBean().getCurrentChannel() == null) {
                    return;
                }
                //切换到下一个节目
                videoBean.getCarsouProgramListBean().getCurrentChannel().setCurrentProgramPosition(videoBean.getCarsouProgramListBean().getCurrentChannel().getNextProgramPosition());
                // Epg carousel: a program with videoType 3 requests a carousel pre-roll instead of
                // playing directly.
                if (videoBean.getCarsouProgramListBean().getCurrentChannel().getCurrentProgram().videoType == 3) {
                    //播放前贴加载广告
                    prepareCarouselAd();
                } else {
                    SimpleVideoBean nextSimpleBean = videoBean.getCarsouProgramListBean().getCurrentChannel().getCurrentProgram();
                    playVideoBean(nextSimpleBean, null);
                    notifyPlayNext(nextSimpleBean);
                }
            } else {
                SimpleVideoBean item;
                // Field_third_c channels advance through ottProgramList and wrap after the last
                // entry. For example, with 4 programs at position 3, pos 4 exceeds 3 and wraps to
                // 0.
                if (params != null && params.containsKey("FIELD_TYPE") && params.get("FIELD_TYPE").equals("Field_third_c")
                        && ottProgramList != null) {
                    int pos = ottProgramList.getData().getCurrentProgramPosition() + 1;
                    if (pos > (ottProgramList.getData().getList().size() - 1)) {
                        ottProgramList.getData().setCurrentProgramPosition(0);
                    } else {
                        ottProgramList.getData().setCurrentProgramPosition(pos);
                    }

                    item = ottProgramList.getData().getCurrentProgram();
                    // The builder is cleared and the data layer is asked, through
                    // DATA_PLAY_CAROUSE_PROGRAM, to build the chosen program.
                    resetCurrentBuilder();
                    Msg msg = new Msg();
                    msg.msgCode = MsgCode.DATA_PLAY_CAROUSE_PROGRAM;
                    msg.obj = params;
                    msg.obj2 = item;
                    msg.obj3 = ottProgramList.channelId;
                    msg.arg1 = SettingPreferenceUtils.getScaleIndexPreference(null);
                    msg.obj4 = SettingPreferenceUtils.getftReference();
                    msg.obj5 = ottProgramList.channelTitle;
                    msg.arg3 = SettingPreferenceUtils.getEngPreference();
                    setChanged();
                    notifyObservers(msg);
                } else {
                    int nextProgramPosition = videoBean.getOTTCarsouChannelListBean().getData().getCurrentCategory()
                            .getCurrentChannel().getCarsoulProgramListBean().getData().getNextProgramPosition();
                    // With carouselNotLoopProgram set, a next position of 0 means the channel ran
                    // past its last program, so play stops and a null next item is reported.
                    if (AppConfig.config.carouselNotLoopProgram && nextProgramPosition == 0) {
                        LogUtils.d(LOG_TAG, "[CommonMsgController][changeToNext][nextProgramPosition is 0 for the last program.]");
                        notifyPlayNext(null);
                        return;
                    }
                    videoBean.getOTTCarsouChannelListBean().getData().getCurrentCategory().getCurrentChannel()
                            .getCarsoulProgramListBean().getData().setCurrentProgramPosition(nextProgramPosition);
                    item = videoBean.getOTTCarsouChannelListBean().getData().getCurrentCategory().getCurrentChannel().getCurrentProgram();
                    if (item.videoType == 1) {
                        prepareOTTCarouselAd(0);
                    } else {
                        playVideoBean(item, null);
                    }
                }
                if (item == null) {
                    notifyPlayNext(null);
                    return;
                }
                // The listener gets a clone with url emptied, so the program's fields reach it
                // without its url.
                try {
                    simpleVideoBean = item.clone();
                    simpleVideoBean.url = "";
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                notifyPlayNext(simpleVideoBean);
            }
        }
    }

    private void checkCarouselNext() {
        // Decides whether the carousel must switch now, later or never. Any running watcher is
        // stopped first, and only carousel sessions (PLAY_TYPE 1) with a current builder go
        // further.
        LogUtils.i(LOG_TAG, "[CommonMsgController][carsouseLiveNext]");
        String nextChangeTimeStr = null;
        if (carouselTimeWatcher != null) {
            carouselTimeWatcher.running = false;
            carouselTimeWatcher = null;
        }
        if (params != null && Integer.parseInt(params.get("PLAY_TYPE")) == 1 && (currentDataBuilder != null) && (currentDataBuilder.mInfo != null)) {
            String startTime = null;
            String endTime = null;
            // Sentinels: no switch time, and a start and end window that cannot contain the
            // current time.
            nextChangeTime = Long.MAX_VALUE;
            currentStartTime = Long.MAX_VALUE;
            currentEndTime = -1;
            //计算是否需要切换到下一条节目
            if (DataConfig.sn_carousel_api) {
                if (videoBean == null
                        || videoBean.getSnCarouselProgramListBean() == null
                        || videoBean.getSnCarouselProgramListBean().getCurrentCategory() == null) {
                    LogUtils.i(LOG_TAG, "[CommonMsgController][carsouseLiveNext][video or Category is null]");
                    return;
                }
                SNCarouselProgramListBean.CataLinkCarouselsBean.CarouselsBean currentChannel = videoBean.getSnCarouselProgramListBean().getCurrentCategory().getCurrentChannel();
                if (currentChannel == null) {
                    LogUtils.i(LOG_TAG, "[CommonMsgController][carsouseLiveNext][CurrentChannel is null]");
                    return;
                }
                SimpleVideoBean nextProgram = currentChannel.getNextProgram();
                if (nextProgram == null) {
                    LogUtils.i(LOG_TAG, "[CommonMsgController][carsouseLiveNext][NextProgram is null]");
                    return;
                }

                // An upcoming program of type 4, or a channel in backup status 1, sets the window
                // for an immediate switch.
                if (nextProgram.videoType == 4 || 1 == currentChannel.getBackupStatus()) {
                    startTime = nextProgram.beginTime;
                    endTime = nextProgram.endTime;
                }
                // When the current program is of type 4, the next program's begin time becomes the
                // planned switch time.
                if (currentDataBuilder.mInfo.videoBean.videoType == 4) {
                    if (currentChannel.getCurrentProgram() != null) {
                        nextChangeTimeStr = currentChannel.getNextProgram().beginTime;
                    }
                    if (TextUtils.isEmpty(nextChangeTimeStr)) {
                        nextChangeTimeStr = currentChannel.getNextProgram().beginTime;
                    }
                }
                // With neither a window nor a switch time there is nothing to watch, so no watcher
                // starts.
                if (startTime == null && nextChangeTimeStr == null) {
                    return;
                }
            } else if (DataConfig.epg_carousel_api && isLoopDataValid(videoBean)) {
                // Epg carousel: a next program with videoType 1 gives the window, and a current
                // program of type 1 switches at its end. If that end is empty, the next program's
                // begin is used.
                SimpleVideoBean nextProgram = videoBean.getCarsouProgramListBean().getCurrentChannel().getNextProgram();
                if (nextProgram.videoType == 1) {
                    startTime = nextProgram.beginTime;
                    endTime = nextProgram.endTime;
                }
                if ((currentDataBuilder != null)
                        && (currentDataBuilder.mInfo != null)
                        && (currentDataBuilder.mInfo.videoBean != null)
                        && (currentDataBuilder.mInfo.videoBean.videoType == 1)) {
                    nextChangeTimeStr = videoBean.getCarsouProgramListBean().getCurrentChannel().getCurrentProgram().endTime;
                    if (TextUtils.isEmpty(nextChangeTimeStr)) {
                        nextChangeTimeStr = videoBean.getCarsouProgramListBean().getCurrentChannel().getNextProgram().beginTime;
                    }
                }
            } else {
                SimpleVideoBean nextProgram;
                // Field_third_c and OTT channel lists both use videoType 2 for the window, and
                // switch at the current program's end when the current program has that type.
                if (params != null && params.containsKey("FIELD_TYPE") && params.get("FIELD_TYPE").equals("Field_third_c")
                        && ottProgramList != null && ottProgramList.getData() != null) {
                    nextProgram = ottProgramList.getData().getNextProgram();
                    if (currentDataBuilder.mInfo.videoBean.videoType == 2) {
                        nextChangeTimeStr = ottProgramList.getData().getCurrentProgram().endTime;
                    }
                } else if (!isOttLoopDataValid(videoBean)
                        || videoBean.getOTTCarsouChannelListBean().getData().getCurrentCategory().getCurrentChannel() == null) {
                    nextProgram = null;
                } else {
                    nextProgram = videoBean.getOTTCarsouChannelListBean().getData().getCurrentCategory().getCurrentChannel().getNextProgram();
                    if (currentDataBuilder.mInfo.videoBean.videoType == 2) {
                        nextChangeTimeStr = videoBean.getOTTCarsouChannelListBean().getData().getCurrentCategory().getCurrentChannel().getCurrentProgram().endTime;
                        if (TextUtils.isEmpty(nextChangeTimeStr)) {
                            nextChangeTimeStr = videoBean.getOTTCarsouChannelListBean().getData().getCurrentCategory().getCurrentChannel().getNextProgram().beginTime;
                        }
                    }
                }
                if (nextProgram != null && nextProgram.videoType == 2) {
                    startTime = nextProgram.beginTime;
                    endTime = nextProgram.endTime;
                }
            }
            //计算start end 以及nextchange

            long nowTimestamp = System.currentTimeMillis();
            // SN times are millisecond numbers. The other formats go through
            // TimeUtil.getTimeStamp, and a ParseException leaves the window empty.
            if (!TextUtils.isEmpty(startTime)) {
                try {
                    if (DataConfig.sn_carousel_api) {
                        currentStartTime = Long.parseLong(startTime);
                    } else {
                        currentStartTime = TimeUtil.getTimeStamp(startTime);
                    }
                } catch (ParseException e) {
                    currentStartTime = Long.MAX_VALUE;
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(endTime)) {
                try {
                    if (DataConfig.sn_carousel_api) {
                        currentEndTime = Long.parseLong(endTime);
                    } else {
                        currentEndTime = TimeUtil.getTimeStamp(endTime);
                    }
                } catch (ParseException e) {
                    currentEndTime = 0;
                    e.printStackTrace();
                }
            }
            //判断串台节目是否在正播放
            if (currentStartTime <= nowTimestamp) {
                if (currentEndTime >= nowTimestamp) {
                    //播放串台节目
                    changeToNext();
                }
                return;
            }
            if (!TextUtils.isEmpty(nextChangeTimeStr)) {
                try {
                    if (DataConfig.sn_carousel_api) {
                        nextChangeTime = Long.parseLong(nextChangeTimeStr);
                    } else {
                        nextChangeTime = TimeUtil.getTimeStamp(nextChangeTimeStr);
                    }
                } catch (ParseException e) {
                    nextChangeTime = Long.MAX_VALUE;
                    e.printStackTrace();
                }
            }

            // A switch time already in the past switches at once, for example after a long
            // prepare.
            if (nextChangeTime <= nowTimestamp) {
                changeToNext();
                return;
            }
            // Otherwise a watcher polls until the switch time, tracking the current builder's
            // mInfo.
            if (carouselTimeWatcher == null && currentDataBuilder != null && currentDataBuilder.mInfo != null) {
                carouselTimeWatcher = new CarouselTimeWatcher(currentDataBuilder.mInfo);
                carouselTimeWatcher.start();
            }
        }
    }

    /**
     * Polls the carousel schedule and switches to the next program when it is due.
     */
    public class CarouselTimeWatcher extends Thread {

        /**
         * checkCarouselNext clears this when it replaces the watcher. It is checked in the loop,
         * after the loop and inside the posted switch, so a watcher stopped before its switch runs
         * does nothing.
         */
        public volatile boolean running = true;
        public MediaPlayInfo mediaInfo;

        public CarouselTimeWatcher(MediaPlayInfo mediaInfo) {
            this.mediaInfo = mediaInfo;
        }

        @Override
        public void run() {
            while (true) {
                MediaPlayInfo info = this.mediaInfo;
                if (info == null || !running) {
                    return;
                }
                // Polling ends once the tracked info's status is no longer 5, 7 or 4, the same set
                // onPause uses.
                int status = info.status;
                if (status != 5 && status != 7 && status != 4) {
                    return;
                }
                long nowTimestamp = System.currentTimeMillis();
                // The loop ends when the switch time is reached, or when now is inside the window
                // and no switch time was set. For example, now 10000, start 9000, end 12000 and
                // nextChangeTime Long.MAX_VALUE ends the loop.
                if (nextChangeTime <= nowTimestamp
                        || currentStartTime <= nowTimestamp && currentEndTime > nowTimestamp && Long.MAX_VALUE == nextChangeTime) {
                    break;
                }
                try {
                    Thread.sleep(SEEK_CHECK_INTERVAL_MS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (!running) {
                return;
            }
            // The switch runs on handler, not on the watcher thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (running) {
                        changeToNext();
                    }
                }
            });
            // Clearing the field lets the next checkCarouselNext start a fresh watcher. A watcher
            // already replaced there has its running flag cleared first, and the newer reference
            // is kept.
            if (carouselTimeWatcher == this) {
                carouselTimeWatcher = null;
            }
        }
    }

    /**
     * A new source lets the current midroll play again, because updateStrategies and
     * checkMidrollProgress skip midrolls marked as replayed.
     */
    private void clearReplayFlag() {
        if (currentMidroll != null) {
            currentMidroll.isReplay = false;
        }
    }

    public void loadDataSource(HashMap<String, String> parameters) throws PlayErrorException {
        LogUtils.d(LOG_TAG, "[CommonMsgController:" + instanceTag + "][setDataSource(HashMap<String, String> map)]");
        // When the auth result check fails, nothing is reset and the request is dropped after
        // logging.
        if (!ThirdProofUtils.getThirdProof().onAuthResult(1)) {
            LogUtils.e(LOG_TAG, "control sdk auth failed");
            return;
        }
        clearReplayFlag();
        destroyAd();
        LogUtils.i(LOG_TAG, "[CommonMsgController:" + instanceTag + "][setDataSource][with map:" + parameters.toString() + "]");
        sendInitStart();
        // The OTT and epg carousel beans and the current builder are cleared, so checks made
        // before new data arrives see no stale lists.
        resetGlobalData();
        resetCurrentBuilder();
        params = parameters;
        // params and parameters are the same map, so removing seekTime also changes the caller's
        // map.
        parameters.remove("seekTime");
        // The permission check supplies play params through the callback, which replaces params
        // and then requests data. Exceptions inside the callback are only printed.
        new VipPlayController(parameters, new PlayParamsCallback() {
            @Override
            public void onPlayParamsReady(HashMap<String, String> para) {
                try {
                    params = ThirdProofUtils.getThirdProof().getPlayParams(para);
                    //epg 直播
                    if (Integer.parseInt(params.get("PLAY_TYPE")) == 2) {
                        // PLAY_TYPE 2 converts the program id with desToStr and asks for a live
                        // id. The reply arrives as DATA_LIVE_ID_NOTIFY.
                        String liveProgramId = params.get("ottepg_live_program_id");
                        params.put("ottepg_live_program_id", ThirdProofUtils.getThirdProof().desToStr(liveProgramId));
                        getLiveId(params);
                    } else {
                        String vid = params.get("video_id");
                        String cid = params.get("cid");
                        params.put("video_id", ThirdProofUtils.getThirdProof().desToStr(vid));
                        // The first six characters of cid are dropped, the rest is passed through
                        // desToStr, and the result is prefixed with epgid_. For example, 10
                        // characters leave 4 to convert.
                        if (!TextUtils.isEmpty(cid)) {
                            String encodedCid = cid.substring(6);
                            params.put("cid", "epgid_" + ThirdProofUtils.getThirdProof().desToStr(encodedCid));
                        }
                        getEpgData(params);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).checkPlayPermission(parameters);
        // Cleared right after the permission check is started. The callback's getEpgData sends the
        // flag as it stands when the callback runs.
        forceReload = false;
    }

    private void notifyProgressStart(AbstractDataBuilder builder) {
        // EPG builders first close any running progress work (arg1 0). Every builder then starts
        // progress work with arg1 1 and the player type in arg2.
        if (builder instanceof EpgDataSourceBuilderImpl) {
            Msg finish = new Msg();
            finish.msgCode = MsgCode.VIEW_PROGRESS_WORK_FINISH;
            finish.arg1 = 0;
            setChanged();
            notifyObservers(finish);
        }
        Msg start = new Msg();
        start.msgCode = MsgCode.VIEW_PROGRESS_WORK_START;
        start.arg1 = 1;
        start.arg2 = playerAgent.playerType;
        setChanged();
        notifyObservers(start);
    }

    @Override
    public String[] getEngineNames() {
        // A null engine list is logged as size 0 and returned as null.
        String[] names = playerAgent.getEngineNames();
        LogUtils.i(LOG_TAG, "[CommonMsgController:" + instanceTag + "][getEngineNames()][size:" + (names == null ? "0" : names.length) + "]");
        return names;
    }

    @Override
    public int changeFt(final IPlayer.Definition definition) {
        LogUtils.d(LOG_TAG, "[CommonMsgController:" + instanceTag + "][changeFt(" + definition.name() + ")]");
        // A definition with ordinal 3 or higher that has a non-null url in mInfo.urls is refused,
        // returning 1, when RightsUtil does not confirm it. Lower definitions and definitions
        // without a url go straight to the agent.
        if (definition != null
                && definition.ordinal() >= 3
                && currentDataBuilder != null
                && currentDataBuilder.mInfo != null
                && currentDataBuilder.mInfo.urls != null
                && currentDataBuilder.mInfo.urls.size() > 0
                && (currentDataBuilder.mInfo.urls.containsKey(definition.ordinal())
                && currentDataBuilder.mInfo.urls.get(definition.ordinal()) != null)
                && !RightsUtil.isFtIdentification(definition, currentDataBuilder.mInfo.urls)) {
            LogUtils.d(LOG_TAG, "[CommonMsgController:" + instanceTag + "][changeFt][isFtIdentification][fail]");
            return 1;
        }
        // On success, observers refresh settings (arg1 0 for definition), the ordinal is saved as
        // the preferred definition and 0 is returned.
        playerAgent.changeFt(definition);
        Msg msg = new Msg();
        msg.msgCode = MsgCode.EVENT_REFRESH_SETTING;
        msg.arg1 = 0;
        msg.obj = definition;
        setChanged();
        notifyObservers(msg);
        SettingPreferenceUtils.saveFtReference(definition.ordinal());
        return 0;
    }

    @Override
    public void changeScaleType(final String scaleType) {
        // arg1 1 on EVENT_REFRESH_SETTING marks a scale change, where changeFt sends 0.
        LogUtils.d(LOG_TAG, "[CommonMsgController:" + instanceTag + "][changeScaleType(" + scaleType + ")]");
        playerAgent.changeScale(scaleType);
        Msg msg = new Msg();
        msg.msgCode = MsgCode.EVENT_REFRESH_SETTING;
        msg.arg1 = 1;
        msg.obj = scaleType;
        setChanged();
        notifyObservers(msg);
        // The scale's index in the agent's list is saved and stored in mInfo off the caller's
        // thread. For example, "16:9" at index 2 saves 2. A scale not in the list saves nothing.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> list = playerAgent.getScaleList();
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    if (currentDataBuilder != null && currentDataBuilder.mInfo != null && scaleType.equals(list.get(i))) {
                        SettingPreferenceUtils.saveScalePreference(null, i);
                        currentDataBuilder.mInfo.currentScaleIndex = i;
                        return;
                    }
                }
            }
        }).start();
    }

    private void prepareLoadingInfo(SimpleVideoBean simpleVideoBean) {
        // Loading info is built for the given bean and play type and broadcast as
        // VIEW_LISTDATA_READY. The listener is told on a new thread, and the field is read again
        // there because it may change meanwhile.
        final int mPlayType = Integer.valueOf(params.get("PLAY_TYPE"));
        final LoadingVideoInfo info =
                VideoUtil.initLoadingInfo(videoBean, simpleVideoBean, mPlayType);
        Msg msg = new Msg();
        msg.obj = info;
        msg.obj1 = videoBean;
        msg.obj2 = params;
        msg.msgCode = MsgCode.VIEW_LISTDATA_READY;
        msg.arg1 = mPlayType;
        setChanged();
        notifyObservers(msg);
        if (playInfoChangeListener != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (playInfoChangeListener != null) {
                        playInfoChangeListener.onLoadingInfoChange(info);
                    }
                }
            }).start();
        }
    }

    /**
     * Get the time line seek bar is current position.
     *
     * @return current position
     */
    public int getCurrentPosition() {
        // The agent's playback position, used by setEngine to resume VOD after an engine change.
        return playerAgent.getPosition();
    }

    public void addNextProgram(AbstractDataBuilder nextDataBuilder) {
        // Queues the builder's media info on the agent as the next program. prepareNextProgram
        // uses this.
        playerAgent.addNextProgram(nextDataBuilder.mInfo);
    }

    public void removePendingBuilder(AbstractDataBuilder removeBuilder) {
        playerAgent.removePendingProgram(removeBuilder.mInfo);
    }

    public void setVolume(float volume) {
        playerAgent.setVolume(volume);
    }

    /**
     * 保存观看记录
     *
     * @param mi mediainfo
     */
    private void saveWatchRecord(MediaPlayInfo mi) {
        // Ad media (viewType 3) and sessions with history disabled are not saved. The record
        // carries the media info, props updated with it in obj4, and the episode list in obj2.
        LogUtils.i(LOG_TAG, "[CommonMsgController:" + instanceTag + "][saveWatchRecord()]");
        if (mi != null && mi.viewType != 3 && DataConfig.vod_history_enable) {
            LogUtils.i(LOG_TAG, "[CommonMsgController:" + instanceTag + "][saveWatchRecord][stopPos:" + mi.currentPos + "]");
            Msg msg = new Msg();
            msg.msgCode = MsgCode.EVENT_SAVE_WATCH_RECORD;
            msg.obj = mi;
            if (videoProps != null && mi != null) {
                msg.obj4 = videoProps.setMediaProps(mi);
            }
            msg.obj2 = videoBean.getEpgVideoBean();
            setChanged();
            notifyObservers(msg);
        }
    }

    /**
     * custom service sdk callback.
     */
    public void setPlayerStatusCallback(IPlayerStatusCallback callback) {
        // mainPlayer and adPlayer are dereferenced, so this must come after init. Both publishers
        // get the same callback.
        playerStatusCallback = callback;
        LogUtils.d(LOG_TAG, "[CommonMsgController][setPlayerStatusCallback]");
        mainPlayer.setStatusCallback(playerStatusCallback);
        adPlayer.setStatusCallback(playerStatusCallback);
    }

    public void setBaseVideoView(IBaseVideoView view) {
        baseVideoView = view;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    /**
     * Observers drop any ad, then the natant overlay is closed on handler. The view field is
     * checked again there because it may be cleared before the post runs.
     */
    private void destroyAd() {
        Msg msg = new Msg();
        msg.msgCode = MsgCode.AD_DESTORY;
        setChanged();
        notifyObservers(msg);
        if (baseVideoView != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (baseVideoView != null) {
                        baseVideoView.finishNatantAdPlay();
                    }
                }
            });
        }
    }

    /**
     * midroll strategy
     */
    private void checkMidrollStrategy() {
        // Runs on handler. A midroll is requested whenever the chosen strategy changes, or when
        // either the old or the new one is null. requestMidrollAd ignores a null strategy.
        handler.post(new Runnable() {
            @Override
            public void run() {
                MidrollStrategyInfo midroll = StrategyUtil.getMidrollCurrentStrategy(midrollStrategies, lastProgressPos);
                if (currentMidroll == null || midroll == null || currentMidroll.time != midroll.time) {
                    currentMidroll = midroll;
                    requestMidrollAd(currentMidroll);
                }
            }
        });
    }

    /**
     * Three phases around a midroll at time 300. At 300, AD_MIDSTRATEGY_START is sent and content
     * is set to resume at 301. From 291 to 299 the tip is shown once. At 290 and 300 the tip
     * stays, and past 300 it is dismissed.
     */
    private void checkMidrollProgress(long position) {
        if (currentMidroll != null && currentMidroll.time == position && !currentMidroll.isReplay
                && currentDataBuilder != null && currentDataBuilder.mInfo != null) {
            // The start position is set on mainDataBuilder, the content builder kept while the ad
            // plays, so content resumes one unit past the ad point.
            mainDataBuilder.mInfo.startPos = StartPos.USER_SPECIFY.setValue((int) (position + 1));
            Msg msg = new Msg();
            msg.msgCode = MsgCode.AD_MIDSTRATEGY_START;
            setChanged();
            notifyObservers(msg);
        }

        if (currentMidroll != null && !currentMidroll.isReplay && currentMidroll.time < position + 10 && currentMidroll.time > position
                && !midAdTipShown) {
            midAdTipShown = true;
            Msg msg = new Msg();
            msg.msgCode = MsgCode.AD_PREPARE_MID_AD;
            setChanged();
            notifyObservers(msg);
            return;
        }

        // keep the tip while the position is within ten seconds before a pending midroll
        if (currentMidroll != null && position <= currentMidroll.time && position >= currentMidroll.time - 10
                && !currentMidroll.isReplay) {
            return;
        }
        if (midAdTipShown) {
            midAdTipShown = false;
            Msg msg = new Msg();
            msg.msgCode = MsgCode.AD_DISS_MID_AD_TIP;
            setChanged();
            notifyObservers(msg);
        }
    }

    /**
     * request natant advertisement
     */
    public void requestNatantAd() {
        // Cleared first, so natant checks stop until AD_NATANT_STRATEGY_SUCCESS delivers new
        // strategies, even when the request is skipped below.
        natantStrategies = null;
        currentNatant = null;

        if (mainDataBuilder == null || params == null) {
            return;
        }
        if (mainDataBuilder.mInfo.endPos == EndPos.PROBATION) {
            return;
        }
        // Only VOD with viewType 0, or viewType 1 with a videoType 0 program, qualifies. Probation
        // plays and the THIRD_NC IP strategy are excluded too.
        if (!(mainDataBuilder.mInfo.viewType == 0 && mainDataBuilder.mInfo.mediaType == MediaType.VOD) && !(mainDataBuilder.mInfo.viewType == 1 && mainDataBuilder.mInfo.videoBean.videoType == 0)) {
            return;
        }
        if (DataConfig.thirdIpStrategy == DataConfig.IpStrategy.THIRD_NC) {
            return;
        }
        Msg msg = new Msg();
        msg.msgCode = MsgCode.AD_REQUEST;
        msg.obj = params;
        msg.obj1 = AdPosition.VAST_NATANT_AD;
        msg.obj4 = videoProps;
        setChanged();
        notifyObservers(msg);
        if (playerStatusCallback != null) {
            playerStatusCallback.onAdLoading();
        }
    }

    private void checkNatantProgress(long position) {
        // Fires only when the position equals the strategy time exactly, and sends the strategy's
        // index in the list as arg1.
        if (currentNatant != null && currentNatant.time == position) {
            int index = natantStrategies.indexOf(currentNatant);
            Msg msg = new Msg();
            msg.msgCode = MsgCode.AD_NATANTSTRATEGY_START;
            msg.arg1 = index;
            setChanged();
            notifyObservers(msg);
        }
    }

    public void showNatantAd() {
        LogUtils.i(LOG_TAG, "[CommonMsgController][showNatantAd]");
        Msg msg = new Msg();
        // arg1 1 reports the natant ad as shown.
        msg.msgCode = MsgCode.AD_NATANT_SHOW_STATUS;
        msg.arg1 = 1;
        setChanged();
        notifyObservers(msg);
    }

    /**
     * request marquee advertisement.
     */
    public void requestMarqueeAd() {
        // Same eligibility as requestNatantAd, and the marquee state is cleared first for the same
        // reason.
        marqueeStrategies = null;
        currentMarquee = null;
        if (mainDataBuilder == null || params == null) {
            return;
        }
        if (mainDataBuilder.mInfo.endPos == EndPos.PROBATION) {
            return;
        }
        if (!(mainDataBuilder.mInfo.viewType == 0 && mainDataBuilder.mInfo.mediaType == MediaType.VOD) && !(mainDataBuilder.mInfo.viewType == 1 && mainDataBuilder.mInfo.videoBean.videoType == 0)) {
            return;
        }
        if (DataConfig.thirdIpStrategy == DataConfig.IpStrategy.THIRD_NC) {
            return;
        }
        Msg msg = new Msg();
        msg.msgCode = MsgCode.AD_REQUEST;
        msg.obj = params;
        msg.obj1 = AdPosition.VAST_MARQUEE_AD;
        msg.obj4 = videoProps;
        setChanged();
        notifyObservers(msg);
        if (playerStatusCallback != null) {
            playerStatusCallback.onAdLoading();
        }
    }

    private void checkMarqueeProgress(final long position) {
        // Besides an exact time match, isCorrectMarqueeResource must accept the strategy before
        // its index is broadcast.
        if (currentMarquee != null && currentMarquee.time == position) {
            if (StrategyUtil.isCorrectMarqueeResource(currentMarquee)) {
                int index = marqueeStrategies.indexOf(currentMarquee);
                Msg msg = new Msg();
                msg.msgCode = MsgCode.AD_MARQUEE_STRATEGY_START;
                msg.arg1 = index;
                setChanged();
                notifyObservers(msg);
            }
        }
    }

    /**
     * A natant falling in (midroll time - 30, midroll time] moves to 10 after that midroll. With
     * midrolls at 300 and 320, a natant at 280 becomes 310 and then, against 320, becomes 330. A
     * natant at 270 stays.
     */
    public void adjustNatantTimes() {
        if (natantStrategies == null || midrollStrategies == null) {
            return;
        }
        for (NatantStrategyInfo natant : natantStrategies) {
            for (MidrollStrategyInfo info : midrollStrategies) {
                if (natant == null || info == null) {
                    continue;
                }
                if (natant.time <= info.time
                        && (natant.time > (info.time - 30))) {
                    natant.time = info.time + 10;
                }
            }
        }
    }

    /**
     * The same shift for marquees. A marquee at 295 before a midroll at 300 moves to 310, and one
     * at 260 is left alone.
     */
    public void adjustMarqueeTimes() {
        if (marqueeStrategies == null || midrollStrategies == null) {
            return;
        }
        for (MarqueeStrategyInfo marquee : marqueeStrategies) {
            for (MidrollStrategyInfo info : midrollStrategies) {
                if (marquee == null || info == null) {
                    continue;
                }
                if (marquee.time <= info.time
                        && (marquee.time > (info.time - 30))) {
                    marquee.time = info.time + 10;
                }
            }
        }
    }

    /**
     * Pitch stays at 1.0. The result is false only when no agent exists.
     */
    public boolean setPlaybackSpeed(float speed) {
        boolean result = true;
        if (playerAgent != null) {
            playerAgent.setPlaybackParameters(speed, 1.0F);
        } else {
            result = false;
            LogUtils.e(LOG_TAG, "[CommonMsgController][setPlaybackParameters() with speed fail because agent=null");
        }
        return result;
    }

    /**
     * Sends a pause command broadcast to music services. If music is still active, it requests
     * audio focus for the music stream. A SecurityException from either step is only logged.
     */
    private void sendPauseBroadcast() {
        if (contextRef.get() != null) {
            LogUtils.i(LOG_TAG, "[CommonMsgController][sendPauseBroadcast][send pause broadcast action]");
            Intent intent = new Intent("com.android.music.musicservicecommand");
            intent.putExtra("command", "pause");
            try {
                contextRef.get().sendBroadcast(intent);
                AudioManager am = (AudioManager) contextRef.get().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                boolean isActive = am.isMusicActive();
                if (isActive) {
                    am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                }
            } catch (SecurityException e) {
                LogUtils.i(LOG_TAG, "[CommonMsgController][sendPauseBroadcast][send pause broadcast with SecurityException]");
            }
        }
    }

    /**
     * -1 means the ad publisher was not created, because init has not run.
     */
    public int getAdPlayerCode() {
        if (adPlayer != null) {
            return adPlayer.status;
        }
        return -1;
    }

    /**
     * Get the play state.
     *
     * @return play state
     */
    public int getStatus() {
        // -1 when no builder is current, for example after resetCurrentBuilder.
        try {
            if (currentDataBuilder != null && currentDataBuilder.mInfo != null) {
                return currentDataBuilder.mInfo.status;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * pre-roll
     */
    public void requestProEpgAd() {
        // A pre-roll is requested unless userType is 3 or 5, the ad listener asks to skip this
        // source, the play is probation or the THIRD_NC strategy is in use. Without params the
        // content plays directly.
        LogUtils.i(LOG_TAG, "[CommonMsgController][requestProEpgAd]");
        if (params != null && (!params.containsKey("userType")
                || !params.get("userType").equals("3") && !params.get("userType").equals("5"))) {
            if ((adControlListener == null || !adControlListener.shouldExitAd(mainDataBuilder.mInfo.sourceUrl))
                    && mainDataBuilder.mInfo.endPos != EndPos.PROBATION
                    && DataConfig.thirdIpStrategy != DataConfig.IpStrategy.THIRD_NC) {
                // Progress-driven ads wait until the content is prepared or started.
                preparing = true;
                Msg msg = new Msg();
                msg.msgCode = MsgCode.AD_REQUEST;
                msg.obj = params;
                msg.obj1 = AdPosition.VAST_PREROLL_AD;
                msg.obj2 = playerAgent;
                msg.obj4 = videoProps;
                setChanged();
                notifyObservers(msg);
                if (playerStatusCallback != null) {
                    playerStatusCallback.onAdLoading();
                }
                return;
            }
        }
        // no pre-roll ad: play the main content directly
        playBuilder(mainDataBuilder);
    }

    private void playBuilder(AbstractDataBuilder builder) {
        // A null builder is only logged, which happens for example when an ad fails before any EPG
        // builder was stored.
        if (builder == null) {
            LogUtils.e(LOG_TAG, "[CommonMsgController][setDataSource with AbstractDataBuilder is null.]");
            return;
        }
        sendPauseBroadcast();
        notifySetDataSource();
        LogUtils.i(LOG_TAG, "[CommonMsgController:" + instanceTag + "][setDataSource( AbstractDataBuilder dataSourceBuilder)][with mediaPlayInfo:" + builder.mInfo.toString() + "]");
        // An ad builder (viewType 3) is set up on adPlayer with its position and handler and never
        // loops. Content gets params, props, progress messages and the looping flag.
        if (builder.mInfo.viewType == 3) {
            adPlayer.index = adPosition;
            adPlayer.setHandler(adHandlerRef != null ? adHandlerRef.get() : null);
            builder.mInfo.loopMode = false;
        } else {
            mainPlayer.setPlayParams(params);
            if (videoProps == null) {
                videoProps = new VideoProps();
            }
            mainPlayer.setVideoProps(videoProps);
            notifyProgressStart(builder);
            builder.mInfo.loopMode = looping;
        }
        currentDataBuilder = builder;
        // sourceType 0 marks EPG builders, which setEngine rebuilds on an engine change. All other
        // builders get 1.
        if (currentDataBuilder instanceof EpgDataSourceBuilderImpl) {
            currentDataBuilder.mInfo.sourceType = 0;
        } else {
            currentDataBuilder.mInfo.sourceType = 1;
        }
        currentDataBuilder.build();

        // The publisher passed in matches the builder kind, so status for ads goes to adPlayer and
        // status for content goes to mainPlayer.
        playerAgent.mediaPlay(currentDataBuilder, baseVideoView != null ? baseVideoView.getPlayerView() : null, (currentDataBuilder.mInfo.viewType == 3 ? adPlayer : mainPlayer));
    }

    private void setMediaProps(AbstractDataBuilder builder) {
        // Props are created on demand and filled from params, the videoBean and the builder's
        // media info.
        if (videoProps == null) {
            videoProps = new VideoProps();
        }
        videoProps.setAppProps(params);
        videoProps.setVideoBean(videoBean);
        videoProps.setMediaProps(builder.mInfo);
        if (playInfoChangeListener != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // the listener is not notified here
                }
            }).start();
        }
    }

    private void requestMidrollAd(MidrollStrategyInfo midroll) {
        if (midroll == null) {
            return;
        }
        Msg msg = new Msg();
        msg.msgCode = MsgCode.AD_REQUEST;
        msg.obj = params;
        msg.obj1 = AdPosition.VAST_MIDROLL_AD;
        // arg1 carries the strategy's index, telling the ad module which midroll to load.
        msg.arg1 = midroll.index;
        msg.obj4 = videoProps;
        setChanged();
        notifyObservers(msg);
        if (playerStatusCallback != null) {
            playerStatusCallback.onAdLoading();
        }
    }

    private void requestMidStrategy(AbstractDataBuilder builder) {
        LogUtils.i(LOG_TAG, "[CommonMsgController][requestMidAdStrategy]");
        // Cleared first, so no midroll fires for the new content until AD_MIDSTRATEGY_SUCCESS
        // arrives.
        midrollStrategies = null;
        currentMidroll = null;

        // Only EPG list plays (PLAY_TYPE 0) qualify, and not for userType 3 or 5 or for probation
        // plays.
        if (builder instanceof EpgDataSourceBuilderImpl) {
            if (params == null) {
                return;
            }
            if (!(Integer.parseInt(params.get("PLAY_TYPE")) == 0)) {
                return;
            }

            if (params.containsKey("userType")
                    && (params.get("userType").equals("3") || params.get("userType").equals("5"))) {
                return;
            }

            if (mainDataBuilder.mInfo.endPos == EndPos.PROBATION) {
                return;
            }

            Msg msg = new Msg();
            msg.msgCode = MsgCode.AD_REQUEST_MIDSTRATEGY;
            msg.obj1 = builder.mInfo.sourceUrl;
            msg.obj2 = params;
            setChanged();
            notifyObservers(msg);
        }
    }

    public void requestPauseAd() {
        // No eligibility checks are made here. pause applies them before calling it.
        Msg msg = new Msg();
        msg.msgCode = MsgCode.AD_REQUEST;
        msg.obj = params;
        msg.obj1 = AdPosition.VAST_PAUSE_AD;
        msg.obj4 = videoProps;
        setChanged();
        notifyObservers(msg);
    }

    public void startBootAd(HashMap<String, String> bootParams, IAdBootListener bootListener) {
        LogUtils.i(LOG_TAG, "[CommonMsgController][startBootAd]");
        // Boot ads use their own props with the video and channel ids from bootParams, and leave
        // the session's videoProps untouched.
        VideoProps props = new VideoProps();
        props.setBaseProps("", bootParams.get("video_id")).setAdProps("", "", bootParams.get("channelId"), "");
        Msg msg = new Msg();
        msg.msgCode = MsgCode.AD_REQUEST;
        msg.obj = bootParams;
        msg.obj1 = bootParams.get("position");
        msg.obj2 = bootListener;
        msg.obj4 = props;
        setChanged();
        notifyObservers(msg);
        if (playerStatusCallback != null) {
            playerStatusCallback.onAdLoading();
        }
    }

    public void prepareNextProgram() {
        // Sets a global flag before queueing, which affects every controller.
        DataConfig.X_PLAYER_SS = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Starts from the current builder on the first call, then chains. For example,
                // current index 2 queues 3, and the next call queues 4.
                if (nextDataBuilder == null) {
                    nextDataBuilder = currentDataBuilder;
                }
                int index = videoBean.getEpgVideoBean().list.indexOf(nextDataBuilder.mInfo.videoBean);
                int nextIndex = index + 1;
                SimpleVideoBean nextBean = videoBean.getEpgVideoBean().list.get(nextIndex);
                try {
                    // The next episode inherits vvid, definition, scale, engine and start value
                    // from the previous builder.
                    nextDataBuilder = VideoUtil.setBuilderInfo(VideoUtil.getQueryResultBean(nextBean), params,
                            nextDataBuilder.mInfo.playObj.vvid, nextDataBuilder.mInfo.currentFt,
                            nextDataBuilder.mInfo.currentScaleIndex, nextDataBuilder.mInfo.engIndex,
                            nextDataBuilder.mInfo.startPos.getValue());
                    addNextProgram(nextDataBuilder);
                    LogUtils.d(LOG_TAG, "[CommonMsgController:" + instanceTag + "][prepareNextProgram][cureent index is "
                            + index + ",next bean index:" + nextIndex + ",curentBuilder.mInfo.videoBean id is:"
                            + nextDataBuilder.mInfo.videoBean.url + ",nextUrl:" + nextDataBuilder.mInfo.url
                            + ",currentUrl:" + nextDataBuilder.mInfo.url + "]");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private boolean isLoopDataValid(VideoBean bean) {
        // A null bean, or an epg carousel list with no data, counts as invalid.
        boolean valid = false;
        if (bean != null) {
            if (bean.getCarsouProgramListBean() != null && bean.getCarsouProgramListBean().getData().size() > 0) {
                valid = true;
            } else {
                valid = false;
            }
        }
        LogUtils.i(LOG_TAG, "[CommonMsgController][isLoopDataValid] = " + valid);
        return valid;
    }

    private boolean isOttLoopDataValid(VideoBean bean) {
        // Valid only when the OTT channel list has entries and its current category has a channel
        // list.
        boolean valid = false;
        if (bean != null) {
            if (bean.getOTTCarsouChannelListBean() != null
                    && bean.getOTTCarsouChannelListBean().getData() != null
                    && bean.getOTTCarsouChannelListBean().getData().getList().size() > 0
                    && bean
                    .getOTTCarsouChannelListBean()
                    .getData()
                    .getCurrentCategory()
                    .getList_channel() != null) {
                valid = true;
            } else {
                valid = false;
            }
        }
        LogUtils.i(LOG_TAG, "[CommonMsgController][isOttLoopDataValid] = " + valid);
        return valid;
    }

    private void autoResumeCarousel() {
        LogUtils.i(LOG_TAG, "[CommonMsgController][carouselAutoResume] needBackToCarousel = " + needBackToCarousel);
        // Does nothing unless getEpgData saw PLAY_CHANGE_TYPE 0 earlier.
        if (!needBackToCarousel) {
            return;
        }
        Msg msg = new Msg();
        msg.msgCode = MsgCode.EVENT_CAROUSEL_AUTO_RESUME;
        msg.obj = params;
        setChanged();
        notifyObservers(msg);
    }

    public void playOTTCarouselChannel(final String serviceId, final String channelId, final String stationId, final String categoryId, HashMap<String, String> map, final IGetCarouseProgramListener listener) {
        LogUtils.i(LOG_TAG, "[CommonMsgController][playOTTCarouseChannel][stationId] " + stationId);
        clearReplayFlag();
        destroyAd();
        sendInitStart();
        // The builder is reset before the auth check, so a failed check still leaves nothing
        // current.
        resetCurrentBuilder();
        if (!ThirdProofUtils.getThirdProof().onAuthResult(0)) {
            return;
        }
        new VipPlayController(map, new PlayParamsCallback() {
            @Override
            public void onPlayParamsReady(HashMap<String, String> para) {
                // FIELD_TYPE Field_third_c makes changeToNext, checkCarouselNext and restartPlay
                // use the ottProgramList paths.
                para.put("FIELD_TYPE", "Field_third_c");
                params = ThirdProofUtils.getThirdProof().getPlayParams(para);

                Msg msg = new Msg();
                msg.msgCode = MsgCode.DATA_PLAY_CAROUSE_CHANNEL;
                // arg1 0 marks a play request. getOTTChannelProgram sends the same code with arg1
                // 1.
                msg.arg1 = 0;
                msg.arg3 = SettingPreferenceUtils.getEngPreference();
                msg.arg2 = SettingPreferenceUtils.getScaleIndexPreference(null);
                msg.obj1 = serviceId;
                msg.obj2 = channelId;
                msg.obj3 = stationId;
                msg.obj4 = categoryId;
                msg.obj5 = params;
                msg.obj7 = SettingPreferenceUtils.getftReference();
                msg.obj8 = listener;
                setChanged();
                notifyObservers(msg);
            }
        }).checkPlayPermission(map);
    }

    public void getOTTChannelProgram(final String serviceId, final String channelId, final String stationId, HashMap<String, String> map, final IGetCarouseProgramListener listener) {
        LogUtils.i(LOG_TAG, "[CommonMsgController][getOTTChannelProgram][stationId] " + stationId);
        // Unlike playOTTCarouselChannel, nothing is reset here and no auth check runs. params is
        // replaced at once and again in the callback.
        params = map;
        new VipPlayController(map, new PlayParamsCallback() {
            @Override
            public void onPlayParamsReady(HashMap<String, String> para) {
                para.put("FIELD_TYPE", "Field_third_c");
                params = ThirdProofUtils.getThirdProof().getPlayParams(para);
                ThirdProofUtils.getThirdProof().getPlayParams(params);

                Msg msg = new Msg();
                msg.msgCode = MsgCode.DATA_PLAY_CAROUSE_CHANNEL;
                msg.arg1 = 1;
                msg.arg2 = SettingPreferenceUtils.getScaleIndexPreference(null);
                msg.arg3 = SettingPreferenceUtils.getEngPreference();
                msg.obj1 = serviceId;
                msg.obj2 = channelId;
                msg.obj3 = stationId;
                msg.obj5 = params;
                msg.obj7 = SettingPreferenceUtils.getftReference();

                msg.obj8 = listener;
                setChanged();
                notifyObservers(msg);
            }
        }).checkPlayPermission(map);
    }

    public void getOTTCarouselChannel(final String serviceId, final String stationId, HashMap<String, String> map, IGetChannelListListener listener) {
        LogUtils.i(LOG_TAG, "[CommonMsgController][getOTTCarouseChannel]");
        // Stored for the DATA_OTT_CAROUSE_CHANNEL_CALLBACK case, which passes it the channel list.
        channelListListener = listener;
        params = map;
        new VipPlayController(map, new PlayParamsCallback() {
            @Override
            public void onPlayParamsReady(HashMap<String, String> para) {
                para.put("FIELD_TYPE", "Field_third_c");
                params = ThirdProofUtils.getThirdProof().getPlayParams(para);
                ThirdProofUtils.getThirdProof().getPlayParams(params);

                Msg msg = new Msg();
                msg.msgCode = MsgCode.DATA_GET_CAROUSE_CHANNEL;
                msg.obj1 = params;
                msg.obj2 = serviceId;
                msg.obj3 = stationId;
                setChanged();
                notifyObservers(msg);
            }
        }).checkPlayPermission(map);
    }

    public void switchChannel(int serviceId, int channelId) {
        // SN carousel: with no data, the channel is preselected by id. An unknown id plays
        // position 0.
        if (DataConfig.sn_carousel_api) {
            if (videoBean.getSnCarouselProgramListBean() == null
                    || videoBean.getSnCarouselProgramListBean().getCataLinkCarousels() == null
                    || videoBean.getSnCarouselProgramListBean().getCataLinkCarousels().size() <= 0) {
                Msg msg = new Msg();
                msg.msgCode = MsgCode.PRE_SELECT_CAROUSE_CHANNEL;
                msg.arg1 = channelId;
                setChanged();
                notifyObservers(msg);
                LogUtils.e(LOG_TAG, "[CommonMsgController][switchChannel][error videoBean is null or snCarouselProgramListBean is null.");
                return;
            }
            int index = videoBean.getSnCarouselProgramListBean().getCurrentCategory().getCurrentChannelPositionWithId(channelId);
            index = -1 == index ? 0 : index;
            selectCarouselChannel(index);
        } else if (DataConfig.epg_carousel_api || videoBean == null || videoBean.getOTTCarsouChannelListBean() == null) {
            LogUtils.e(LOG_TAG, "[CommonMsgController][switchChannel][error videoBean is null or OTTCarouselChannelListBean is null.");
        } else {
            videoBean.getOTTCarsouChannelListBean().getData().setCategory_id(serviceId);
            int index = videoBean.getOTTCarsouChannelListBean().getData().getCurrentCategory().getChannelPos(channelId);
            // An unknown OTT channel is selected as -1 and reported offline through
            // notifyChannelOffline.
            if (index != -1) {
                selectCarouselChannel(index);
            } else {
                selectCarouselChannel(-1);
                notifyChannelOffline(channelId);
                LogUtils.e(LOG_TAG, "[CommonMsgController][switchChannel][error categoryId " + serviceId + ", channelId " + channelId + "] ");
            }
        }
    }

    public void selectCarouselChannel(int index) {
        // Clears ads and the builder, then asks the data layer to build the channel at index, with
        // the saved scale index and definition.
        clearReplayFlag();
        destroyAd();
        sendInitStart();
        resetCurrentBuilder();

        Msg msg = new Msg();
        msg.msgCode = MsgCode.DATA_SELECT_CAROUSE_CHANNEL;
        msg.arg1 = index;
        msg.obj = videoBean;
        msg.obj2 = params;
        msg.arg2 = SettingPreferenceUtils.getScaleIndexPreference(null);
        msg.obj4 = SettingPreferenceUtils.getftReference();
        setChanged();
        notifyObservers(msg);
    }

    /**
     * prepare for carousel video ad
     */
    private void prepareCarouselAd() {
        LogUtils.i(LOG_TAG, "[CommonMsgController][prepareCarouselAd]");
        // The ad request carries the ids of the previous and next programs (empty when absent),
        // extra[1] of the current program as maxl, and the station id as title.
        CarsoulProgramListBean.DataBean dataBean = videoBean.getCarsouProgramListBean().getCurrentChannel();
        HashMap<String, String> adParams = new HashMap<>();
        String lastId = dataBean.getLastProgram() == null ? "" : (String) dataBean.getLastProgram().url;
        String nextId = dataBean.getAdNextProgram() == null ? "" : (String) dataBean.getAdNextProgram().url;
        adParams.put("lastId", lastId);
        adParams.put("nextId", nextId);
        adParams.put("maxl", dataBean.getCurrentProgram().extra[1]);
        adParams.put("title", "" + dataBean.getStation_id());
        Msg msg = new Msg();
        msg.msgCode = MsgCode.AD_REQUEST;
        msg.obj = params;
        msg.obj1 = AdPosition.CARSOUSE_PREROLL_AD;
        msg.obj2 = adParams;
        if (videoProps == null) {
            msg.obj4 = new VideoProps();
        } else {
            msg.obj4 = videoProps;
        }
        setChanged();
        notifyObservers(msg);
        if (playerStatusCallback != null) {
            playerStatusCallback.onAdLoading();
        }
    }

    private void prepareOTTCarouselAd(int source) {
        LogUtils.i(LOG_TAG, "[CommonMsgController][prepareOTTCarouselAd]" + source);
        HashMap<String, Object> adParams = new HashMap<>();
        String emptyId = "";
        // Source 1 reads ottProgramList and converts ids with desToStr, and any exception aborts
        // the request. When ottProgramList is null, the request is sent with empty ad params.
        if (source == 1) {
            OTTCarouselProgramListBean programList = ottProgramList;
            if (programList != null) {
                try {
                    adParams.put("lastId",
                            programList.getData().getLastProgram() != null
                                    && !TextUtils.isEmpty((String) ottProgramList.getData().getLastProgram().url)
                                    ? ThirdProofUtils.getThirdProof().desToStr((String) ottProgramList.getData().getLastProgram().url)
                                    : "");
                    adParams.put("nextId",
                            ottProgramList.getData().getAdNextProgram() != null
                                    && !TextUtils.isEmpty((String) ottProgramList.getData().getAdNextProgram().url)
                                    ? ThirdProofUtils.getThirdProof().desToStr((String) ottProgramList.getData().getAdNextProgram().url)
                                    : emptyId);
                    adParams.put("maxl", ottProgramList.getData().getCurrentProgram().extra[2]);
                    adParams.put("title", ottProgramList.channelId);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        } else {
            // Any other source reads the current channel of the OTT channel list and uses extra[2]
            // as maxl and the channel id as title.
            OTTCarouselProgramListBean.DataBean data = videoBean.getOTTCarsouChannelListBean().getData()
                    .getCurrentCategory().getCurrentChannel().getCarsoulProgramListBean().getData();
            adParams.put("lastId", data.getLastProgram() == null ? "" : (String) data.getLastProgram().url);
            adParams.put("nextId", data.getAdNextProgram() != null ? (String) data.getAdNextProgram().url : emptyId);
            adParams.put("maxl", data.getCurrentProgram().extra[2]);
            adParams.put("title",
                    String.valueOf(videoBean.getOTTCarsouChannelListBean().getData().getCurrentCategory()
                            .getCurrentChannel().getChannel_id()));
        }
        Msg msg = new Msg();
        msg.msgCode = MsgCode.AD_REQUEST;
        msg.obj = params;
        msg.obj1 = AdPosition.CARSOUSE_PREROLL_AD;
        msg.obj2 = adParams;
        if (videoProps == null) {
            msg.obj4 = new VideoProps();
        } else {
            msg.obj4 = videoProps;
        }
        setChanged();
        notifyObservers(msg);
        if (playerStatusCallback != null) {
            playerStatusCallback.onAdLoading();
        }
        // The play info listener also hears about the carousel channel while the ad loads.
        updatePlayInfo();
    }

    public void setLooping(boolean looping) {
        // Takes effect at the next playBuilder, which copies it into the builder's loopMode.
        this.looping = looping;
        LogUtils.d(LOG_TAG, "[CommonMsgController][setLooping()" + this.looping + "]");
    }

    public boolean isLooping() {
        LogUtils.d(LOG_TAG, "[CommonMsgController][isLooping()" + looping + "]");
        return looping;
    }

    /**
     * The next getEpgData then asks observers to bypass cached data.
     */
    public void markForceReload() {
        forceReload = true;
    }

    public void switchEpisode(int number) {
        LogUtils.d(LOG_TAG, "[CommonMsgController:" + instanceTag + "][switchEpisode][index:" + number + "][run in thread with id:" + Thread.currentThread().getName());
        clearReplayFlag();
        destroyAd();
        sendInitStart();
        SimpleVideoBean simpleVideoBean = null;
        // An index outside the list, for example 3 in a three-item list, leaves the bean null.
        // getVodWatchTimeAndId then picks the target.
        if (number < 0 || number > videoBean.getEpgVideoBean().list.size() - 1) {
            LogUtils.e(LOG_TAG, "[CommonMsgController:" + instanceTag + "][setDataSource][index is invalid,the simpleVideoBean will be null]");
        } else {
            simpleVideoBean = videoBean.getEpgVideoBean().list.get(number);
        }
        QueryResultBean queryResultBean = VideoUtil.getVodWatchTimeAndId(videoBean.getEpgVideoBean(), simpleVideoBean);
        playVideoBean(queryResultBean.targetBean, queryResultBean);
    }

    /**
     * 播放一个视频片段，可用于单视频播放和列表播放。
     */
    private void playVideoBean(@NonNull SimpleVideoBean simpleVideoBean, @Nullable QueryResultBean qryResult) {
        // The bean's url holds either a ready AbstractDataBuilder or an id. A builder plays at
        // once with fresh props and a random vid. An id asks the data layer for an EPG builder.
        LogUtils.i(LOG_TAG, "[CommonMsgController:" + instanceTag + "][playVideoViaSimpleVideoBean][index:"
                + (simpleVideoBean == null ? " null" : simpleVideoBean.url) + "]");
        // Clearing first means the lifecycle calls do nothing during the builder request.
        resetCurrentBuilder();
        if (simpleVideoBean.url instanceof AbstractDataBuilder) {
            prepareLoadingInfo(simpleVideoBean);
            VideoUtil.setThirdBuilderInfo(qryResult, simpleVideoBean, params);
            ((AbstractDataBuilder) simpleVideoBean.url).mInfo.currentFt = SettingPreferenceUtils.getftReference();
            String vid = UUID.randomUUID().toString();
            videoProps = new VideoProps();
            videoProps.setBaseProps(vid, ((AbstractDataBuilder) simpleVideoBean.url).mInfo.sourceUrl)
                    .setCollection(VideoUtil.isCollection(videoBean.getEpgVideoBean()));
            setMediaProps((AbstractDataBuilder) simpleVideoBean.url);
            playBuilder((AbstractDataBuilder) simpleVideoBean.url);
            // Observers hear DATA_BUILDER_SUCCESS after playback has started. This controller is
            // not among its own observers, so this does not re-enter updateWithDataMsg.
            Msg msg = new Msg();
            msg.msgCode = MsgCode.DATA_BUILDER_SUCCESS;
            msg.obj = simpleVideoBean.url;
            msg.obj4 = videoProps;
            setChanged();
            notifyObservers(msg);
        } else {
            Msg msg = new Msg();
            msg.obj = params;
            msg.obj2 = simpleVideoBean;
            msg.obj3 = videoBean;
            msg.msgCode = MsgCode.DATA_GET_EPGBUILDER_BY_ID;
            msg.arg2 = -1;
            msg.obj4 = SettingPreferenceUtils.getftReference();
            setChanged();
            notifyObservers(msg);
        }
    }

    private void sendQosStart() {
        Msg msg = new Msg();
        msg.msgCode = MsgCode.QOS_START;
        // Statistics observers start QoS with the current props.
        msg.obj4 = videoProps;
        setChanged();
        notifyObservers(msg);
    }

    private void startCarouselVersionCheck() {
        carouselRefreshRunnable = new Runnable() {
            @Override
            public void run() {
                // Once the session is no longer a carousel (PLAY_TYPE 1), the runnable stops
                // rescheduling itself.
                if (Integer.parseInt(params.get("PLAY_TYPE")) != 1) {
                    return;
                }
                Msg msg = new Msg();
                msg.msgCode = MsgCode.CHECK_CAROUSEL_CURRENTVERSION;
                if (videoBean.getSnCarouselProgramListBean() == null) {
                    msg.arg1 = 0;
                } else {
                    // The SN list's current version, or 0 without one, lets the data layer decide
                    // whether the schedule changed.
                    msg.arg1 = videoBean.getSnCarouselProgramListBean().getCurrentVersion();
                }
                msg.obj = params;
                setChanged();
                notifyObservers(msg);
                handler.postDelayed(this, CAROUSEL_REFRESH_INTERVAL_MS);
            }
        };
        handler.postDelayed(carouselRefreshRunnable, CAROUSEL_REFRESH_INTERVAL_MS);
    }

    private void sendInitStart() {
        Msg msg = new Msg();
        msg.msgCode = MsgCode.INIT_START;
        setChanged();
        notifyObservers(msg);
    }

    private void sendInitWithBean(SimpleVideoBean simpleVideoBean) {
        Msg msg = new Msg();
        msg.msgCode = MsgCode.INIT_START;
        // arg1 1 and the bean in obj1 tell observers which item comes next. sendInitStart sends
        // the same code without them.
        msg.arg1 = 1;
        msg.obj1 = simpleVideoBean;
        setChanged();
        notifyObservers(msg);
    }

    private void sendChangeEngineStart() {
        // Lets observers show that an engine change began, before the rebuild in setEngine.
        Msg msg = new Msg();
        msg.msgCode = MsgCode.EVENT_CHANGE_ENG_START;
        setChanged();
        notifyObservers(msg);
    }

    private void sendApiOnStop() {
        Msg msg = new Msg();
        msg.msgCode = MsgCode.API_ON_STOP;
        setChanged();
        notifyObservers(msg);
    }

    private void resetCurrentBuilder() {
        // With no current builder, the lifecycle methods do nothing until playBuilder runs again.
        currentDataBuilder = null;
        LogUtils.d(LOG_TAG, "[CommonMsgController" + instanceTag + "][resetData][reset currentBuilder = null]");
    }

    private void resetGlobalData() {
        // Only the OTT and epg carousel beans are cleared. The SN list and the episode list stay.
        videoBean.setOTTCarsouChannelListBean(null);
        videoBean.setCarsouProgramListBean(null);
        LogUtils.d(LOG_TAG, "[CommonMsgController" + instanceTag + "][resetGlobalData]");
    }

    private void notifySetDataSource() {
        // Sent by playBuilder before every play.
        Msg msg = new Msg();
        msg.msgCode = MsgCode.EVENT_SET_DATASOURCE;
        setChanged();
        notifyObservers(msg);
    }

    private void getLiveId(HashMap<String, String> parameters) {
        LogUtils.i(LOG_TAG, "version getliveId");
        Msg msg = new Msg();
        // The data layer replies with DATA_LIVE_ID_NOTIFY, which plays the live id as a one-item
        // list.
        msg.msgCode = MsgCode.DATA_GET_LIVE_ID;
        msg.obj = parameters;
        setChanged();
        notifyObservers(msg);
    }

    private void getEpgData(HashMap<String, String> parameters) {
        // PLAY_CHANGE_TYPE 0 marks a play that should return to the carousel at the end of the
        // list. This method never clears the flag.
        if (parameters.containsKey("PLAY_CHANGE_TYPE") && Integer.valueOf(parameters.get("PLAY_CHANGE_TYPE")).intValue() == 0) {
            needBackToCarousel = true;
        }
        LogUtils.i(LOG_TAG, "[CommonMsgController:" + instanceTag + "][getEpgData][needBackToCarousel:" + needBackToCarousel + "]");
        Msg msg = new Msg();
        msg.msgCode = MsgCode.DATA_VIDEO_BEAN_GET;
        msg.obj = parameters;
        msg.obj2 = forceReload;
        setChanged();
        notifyObservers(msg);
    }

    private void updatePlayInfo() {
        if (playInfoChangeListener == null) {
            return;
        }
        if (videoProps == null) {
            videoProps = new VideoProps();
        }
        videoProps.setAppProps(params);
        videoProps.setVideoBean(videoBean);
        // A bare media info with viewType 1 stands for carousel playback in the props sent to the
        // listener.
        MediaPlayInfo mediaPlayInfo = new MediaPlayInfo();
        mediaPlayInfo.viewType = 1;
        videoProps.setMediaProps(mediaPlayInfo);
        if (videoBean.getOTTCarsouChannelListBean() != null) {
            videoProps.setCarouselProps(
                    String.valueOf(videoBean.getOTTCarsouChannelListBean().getData().getCurrentCategory().getCurrentChannel().getChannel_id()),
                    videoBean.getOTTCarsouChannelListBean().getData().getCurrentCategory().getCurrentChannel().getChannel_title());
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (playInfoChangeListener != null) {
                    playInfoChangeListener.onPlayInfoChange(videoProps);
                }
            }
        }).start();
    }

    private void notifyChannelOffline(int channelId) {
        if (playInfoChangeListener == null) {
            return;
        }
        if (videoProps == null) {
            videoProps = new VideoProps();
        }
        videoProps.setAppProps(params);
        videoProps.setVideoBean(videoBean);
        MediaPlayInfo mediaPlayInfo = new MediaPlayInfo();
        mediaPlayInfo.viewType = 1;
        videoProps.setMediaProps(mediaPlayInfo);
        // The channel id is paired with a fixed title in the carousel props.
        videoProps.setCarouselProps("" + channelId, "\u5df2\u4e0b\u7ebf\u9891\u9053");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // the listener is not notified here
            }
        }).start();
    }

    private void notifyPlayNext(final SimpleVideoBean simpleVideoBean) {
        // INIT_START with the next bean always goes out. The auto-play listener runs on a new
        // thread only when params is set.
        sendInitWithBean(simpleVideoBean);
        if (params == null) {
            return;
        }
        if (autoPlayNextListener != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    autoPlayNextListener.onPlayNextVideo(simpleVideoBean);
                }
            }).start();
        }
    }

    public void setAutoPlayNextListener(IAutoPlayNextListener listener) {
        this.autoPlayNextListener = listener;
    }

    @Override
    public void update(Observable o, Object arg) {
        // Every notifier must pass a Msg, because any other argument throws ClassCastException
        // here.
        Msg msg = (Msg) arg;
        handleMsg(o, msg);
    }

}
