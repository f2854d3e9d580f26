package com.ixraren.ottplayer.ad;

import android.graphics.Bitmap;
import android.os.Handler;

import com.ixraren.ottplayer.ad.control.MarqueeAdController;
import com.ixraren.ottplayer.ad.entity.AdParam;
import com.ixraren.ottplayer.ad.entity.MarqueeStrategyInfo;
import com.ixraren.ottplayer.ad.entity.NatantStrategyInfo;
import com.ixraren.ottplayer.ad.listener.AdStatusListner;
import com.ixraren.ottplayer.ad.listener.IAdNatantController;
import com.ixraren.ottplayer.ad.listener.IAdPauseController;
import com.ixraren.ottplayer.ad.listener.IAdPlayController;
import com.ixraren.protocols.Msg;
import com.ixraren.protocols.MsgCode;
import com.ixraren.protocols.databean.AdStatisticsFields;
import com.ixraren.protocols.databean.VideoProps;
import com.ixraren.protocols.iplayer.MediaType;
import com.ixraren.protocols.msgmodle.Observable;
import com.ixraren.protocols.msgmodle.ThirdObserManager;
import com.ixraren.protocols.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The ad module on the controller's message bus. An ad request (AD_REQUEST) is loaded by a
 * VastAdController from the VAST service; what it reports goes back on the bus: a video ad to play
 * (AD_PLEASE_PLAY_VIDEO_AD), a picture (AD_PLEASE_PLAY_IMG_AD), the natant and marquee
 * strategies, the countdown, and "play the video" once the ads are over (AD_PLEASE_PLAY_VIDEO) or
 * when there is none (AD_LOAD_FAIL). The ad player's states (AD_PLAYER_FSM_*, buffering) and the
 * controller's pause, resume and destroy drive the VastAdController of the playing ad.
 */
public class AdControlManager extends ThirdObserManager {
    /** The ad played before or in the video (pre-roll, midroll, carousel pre-roll). */
    public VastAdController playAd;
    public VastAdController pauseAd;
    public VastAdController natantAd;
    public VastAdController marqueeAd;

    @Override
    public void update(Observable observable, Object arg) {
        Msg msg = (Msg) arg;
        switch (msg.msgCode) {
            case AD_REQUEST:
                request((String) msg.obj1, msg);
                break;
            case AD_REQUEST_MIDSTRATEGY:
                requestMidrollStrategies((String) msg.obj1, (HashMap<String, String>) msg.obj2);
                break;
            case AD_PLAYER_FSM_STARTED:
                if (playAd != null) {
                    playAd.startCountTime();
                }
                break;
            case AD_PLAYER_FSM_COMPLETED:
                if (playAd != null) {
                    playAd.cancelCountdown();
                }
                break;
            case AD_NATANTSTRATEGY_START:
                if (natantAd != null) {
                    natantAd.onAdStarted(msg.arg1);
                }
                break;
            case AD_MARQUEE_STRATEGY_START:
                if (marqueeAd != null) {
                    marqueeAd.onAdStarted(msg.arg1);
                }
                break;
            case AD_EVENT_BUFFER_START:
                if (playAd != null) {
                    playAd.onAdBufferStart();
                }
                break;
            case AD_EVENT_BUFFER_END:
                if (playAd != null) {
                    playAd.onAdBufferEnd();
                }
                break;
            case AD_PAUSE_AD:
                if (playAd != null) {
                    playAd.onAdPaused();
                }
                break;
            case AD_RESUME_AD:
                if (playAd != null) {
                    playAd.onAdResumed();
                }
                break;
            case AD_DESTORY:
                playAd = destroy(playAd);
                pauseAd = destroy(pauseAd);
                break;
            case EVENT_SELF_DESTROY:
                playAd = destroy(playAd);
                pauseAd = destroy(pauseAd);
                natantAd = destroy(natantAd);
                marqueeAd = destroy(marqueeAd);
                break;
            default:
                break;
        }
    }

    private void request(String position, Msg msg) {
        LogUtils.d("PLAYER--", "[AdControlManager][request ad of position " + position + "]");
        AdParam adParam = buildAdParam(position, msg);
        VastAdController controller = new VastAdController();
        if (AdPosition.VAST_PAUSE_AD.equals(position)) {
            pauseAd = destroy(pauseAd);
            pauseAd = controller;
            controller.loadPauseAd(adParam, new PauseAd(position));
        } else if (AdPosition.VAST_NATANT_AD.equals(position)) {
            natantAd = destroy(natantAd);
            natantAd = controller;
            controller.loadNatantAd(adParam, new NatantAd());
        } else if (AdPosition.VAST_MARQUEE_AD.equals(position)) {
            marqueeAd = destroy(marqueeAd);
            marqueeAd = controller;
            controller.loadMarqueeAd(adParam, new MarqueeAdController(this));
        } else {
            playAd = destroy(playAd);
            playAd = controller;
            PlayAd playController = new PlayAd(position);
            controller.setStatusListener(playController);
            controller.loadVastAd(adParam, playController);
        }
    }

    /** The video's midroll points, from the ad service on a thread of their own. */
    private void requestMidrollStrategies(final String sourceUrl, final HashMap<String, String> params) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList strategies = AdInfoLoader.createDefault(AdPlugin.appContext)
                        .fetchMidrollStrategies(sourceUrl, params == null ? "" : params.get("clientid"));
                if (strategies != null) {
                    send(MsgCode.AD_MIDSTRATEGY_SUCCESS, AdPosition.VAST_MIDROLL_AD, strategies);
                }
            }
        }).start();
    }

    /** The request's AdParam from the play's parameters and props (and a carousel's or midroll's own). */
    private static AdParam buildAdParam(String position, Msg msg) {
        AdParam adParam = new AdParam(position);
        HashMap<String, String> params = (HashMap<String, String>) msg.obj;
        if (params != null) {
            adParam.setChid(params.get("video_id"));
            adParam.setClid(params.get("cid"));
        }
        VideoProps props = (VideoProps) msg.obj4;
        if (props != null) {
            adParam.setVvid(props.session);
            adParam.setTitle(props.title);
            adParam.setProgramVideoLength(props.duration);
            if (props.mediaPlayInfo != null) {
                adParam.setMediaType(props.mediaPlayInfo.mediaType == MediaType.VOD ? "0" : "1");
            }
        }
        if (AdPosition.CARSOUSE_PREROLL_AD.equals(position) && msg.obj2 instanceof HashMap) {
            HashMap<String, Object> carousel = (HashMap<String, Object>) msg.obj2;
            adParam.setcSid((String) carousel.get("lastId"));
            adParam.setcSid2((String) carousel.get("nextId"));
            adParam.maxl = (String) carousel.get("maxl");
            adParam.setTitle((String) carousel.get("title"));
        }
        if (AdPosition.VAST_MIDROLL_AD.equals(position)) {
            adParam.setIndex(msg.arg1);
        }
        return adParam;
    }

    private static VastAdController destroy(VastAdController controller) {
        if (controller != null) {
            controller.destroyAd();
        }
        return null;
    }

    /** Sends a message of the ad module on the bus. */
    public void send(MsgCode code, String position, Object obj) {
        Msg msg = new Msg();
        msg.msgCode = code;
        msg.obj = obj;
        msg.obj1 = position;
        setChanged();
        notifyObservers(msg);
    }

    /** The ad statistics (tracking sent, request failed, timed out): the ad's log. */
    public static void log(String what, AdStatisticsFields fields) {
        LogUtils.d("AD--", "[AdControlManager][" + what + "][pos " + fields.posId + ", ad " + fields.aid + ", et " + fields.et
                + ", url " + (fields.url != null ? fields.url : fields.rqul) + "]");
    }

    /** The player's side of a pre-roll, midroll or carousel pre-roll. */
    class PlayAd implements IAdPlayController, AdStatusListner {
        private final String position;

        PlayAd(String position) {
            this.position = position;
        }

        @Override
        public void isAdExist(boolean exist) {
            if (!exist) {
                send(MsgCode.AD_LOAD_FAIL, position, null);
            }
        }

        @Override
        public void pleasePlayVideo() {
            send(MsgCode.AD_PLEASE_PLAY_VIDEO, position, null);
        }

        @Override
        public void prepareToPlayImageAd(Bitmap image, String url) {
            send(MsgCode.AD_PLEASE_PLAY_IMG_AD, position, image);
        }

        @Override
        public void prepareToPlayVideoAd(Handler handler, String url, String clickUrl, int totalCountDown, AdStatisticsFields statisticsFields) {
            Msg msg = new Msg();
            msg.msgCode = MsgCode.AD_PLEASE_PLAY_VIDEO_AD;
            msg.obj = url;
            msg.obj1 = position;
            msg.obj3 = handler;
            msg.obj5 = statisticsFields;
            setChanged();
            notifyObservers(msg);
        }

        @Override
        public void sendAdPlayTimeOut(AdStatisticsFields statisticsFields) {
            log("play time out", statisticsFields);
        }

        @Override
        public void sendTracking(AdStatisticsFields statisticsFields) {
            log("tracking", statisticsFields);
        }

        @Override
        public void adRequestError(AdStatisticsFields statisticsFields) {
            log("request error", statisticsFields);
        }

        @Override
        public void onAdLoading() {
        }

        @Override
        public void onAdStarted(int adPosition) {
        }

        @Override
        public void onAdCountDown(int countDown) {
            Msg msg = new Msg();
            msg.msgCode = MsgCode.AD_COUNT_DOWN;
            msg.arg1 = countDown;
            setChanged();
            notifyObservers(msg);
        }

        @Override
        public void onAdError(int what, int extra) {
            LogUtils.e("AD--", "[AdControlManager][ad " + position + " error " + what + ", " + extra + "]");
        }

        @Override
        public void onAdSizeChanged(int width, int height) {
        }
    }

    /** The pause ad: a picture over the paused video. */
    class PauseAd implements IAdPauseController {
        private final String position;

        PauseAd(String position) {
            this.position = position;
        }

        @Override
        public void isAdExist(boolean exist) {
            if (!exist) {
                send(MsgCode.AD_LOAD_FAIL, position, null);
            }
        }

        @Override
        public void onAdLoading() {
        }

        @Override
        public void onAdInfoLoaded() {
        }

        @Override
        public void onAdloaded(Bitmap image) {
            if (image == null) {
                onAdLoadError();
            } else {
                send(MsgCode.AD_PLEASE_PLAY_IMG_AD, position, image);
            }
        }

        @Override
        public void onAdLoadError() {
            send(MsgCode.AD_LOAD_FAIL, position, null);
        }

        @Override
        public void sendTracking(AdStatisticsFields statisticsFields) {
            log("tracking", statisticsFields);
        }

        @Override
        public void adRequestError(AdStatisticsFields statisticsFields) {
            log("request error", statisticsFields);
        }
    }

    /** The natant (floating web page) ads: their times, then the page of the one due. */
    class NatantAd implements IAdNatantController {
        @Override
        public void onAdInfoloaded(ArrayList<NatantStrategyInfo> natants) {
            send(MsgCode.AD_NATANT_STRATEGY_SUCCESS, AdPosition.VAST_NATANT_AD, natants);
        }

        @Override
        public void prepareToPlayNatantAd(String url) {
            send(MsgCode.AD_NATANT_START, AdPosition.VAST_NATANT_AD, url);
        }

        @Override
        public void onAdPlayEnd() {
            send(MsgCode.AD_NATANT_END, AdPosition.VAST_NATANT_AD, null);
        }

        @Override
        public void sendTracking(AdStatisticsFields statisticsFields) {
            log("tracking", statisticsFields);
        }

        @Override
        public void adRequestError(AdStatisticsFields statisticsFields) {
            log("request error", statisticsFields);
        }
    }
}
