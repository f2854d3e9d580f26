/*
 * Runs ad playback steps on the handler's looper, with each message code selecting one step. The
 * steps cover starting the current ad, passing a prepared video URL to the play and boot
 * controllers, tearing down after a load failure or a finish, handling a skip, delivering a
 * pause-ad bitmap, and reacting to timeouts. The controller is reached only through
 * VastAdController's static accessors and its own public methods. Preparing a video ad arms a
 * five-second start check; a later 20001 message cancels it, and if it fires instead, a timeout is
 * reported and the next ad is tried.
 */
package com.ixraren.ottplayer.ad;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ixraren.ottplayer.ad.entity.VastAdInfo;
import com.ixraren.ottplayer.ad.listener.IAdPlayController;
import com.ixraren.protocols.utils.LogUtils;

import java.lang.ref.WeakReference;

public final class AdControllerHandler extends Handler {
    /**
     * Held weakly so that queued or delayed messages do not keep the controller alive; once it has
     * been collected, handleMessage does nothing.
     */
    public WeakReference controllerRef;

    public AdControllerHandler(VastAdController controller) {
        this.controllerRef = new WeakReference(controller);
    }

    @Override
    public final void handleMessage(Message msg) {
        if (controllerRef != null && controllerRef.get() != null) {
            try {
                Bundle extras;
                String marqueePlayUrl;
                Handler monitorHandler;
                String pauseAdTrackingUrl;
                switch (msg.what) {
                    // Cancels the pending start check and buffer timeout first, so neither fires
                    // against the ad about to start. With no current ad info, the whole ad session
                    // is finished instead.
                    case 20001:
                        removeMessages(20010);
                        removeMessages(20012);
                        if (VastAdController.getCurrentAdInfo((VastAdController) this.controllerRef.get()) != null) {
                            VastAdController.startCurrentAd((VastAdController) this.controllerRef.get());
                        } else {
                            ((VastAdController) this.controllerRef.get()).onAdFinished();
                        }
                        break;
                    // Carries a resolved video ad URL in a bundle whose keys match those written
                    // by VideoAdUrlListenerImpl; both strings stay empty when the message has no
                    // bundle.
                    case 20002:
                        extras = msg.getData();
                        marqueePlayUrl = "";
                        pauseAdTrackingUrl = "";
                        if (extras != null) {
                            // A missing key yields null rather than the empty default, so the
                            // controllers may receive null. marqueePlayUrl holds the click-through
                            // link and pauseAdTrackingUrl the video URL, as their argument
                            // positions show.
                            marqueePlayUrl = extras.getString("click_trace");
                            pauseAdTrackingUrl = extras.getString("video_ad_url");
                        }
                        // VideoAdUrlListenerImpl leaves obj unset, so for its messages the monitor
                        // handler passed on is null.
                        monitorHandler = (Handler) msg.obj;
                        if (VastAdController.getPlayController((VastAdController) this.controllerRef.get()) != null) {
                            VastAdController.getPlayController((VastAdController) this.controllerRef.get()).prepareToPlayVideoAd(
                                    monitorHandler,
                                    pauseAdTrackingUrl,
                                    marqueePlayUrl,
                                    VastAdController.getAdLoader((VastAdController) this.controllerRef.get()).totalCountDown,
                                    ((VastAdController) this.controllerRef.get()).buildStatisticsFields(100));
                        }
                        // When both a play and a boot controller exist, both are prepared; the
                        // boot controller gets no click-through or statistics fields.
                        if (VastAdController.getBootController((VastAdController) this.controllerRef.get()) != null) {
                            VastAdController.getBootController((VastAdController) this.controllerRef.get()).prepareBootPlayVideoAd(
                                    monitorHandler,
                                    pauseAdTrackingUrl,
                                    VastAdController.getAdLoader((VastAdController) this.controllerRef.get()).totalCountDown);
                        }
                        // Arms the start check: unless a 20001 message removes it within 5000 ms,
                        // case 20010 reports a timeout and moves past this ad.
                        sendEmptyMessageDelayed(20010, 5000);
                        break;
                    // On a load failure, every controller that is present is told no ad exists and
                    // the loader's ad is destroyed.
                    case 20003:
                        if (VastAdController.getBootController((VastAdController) this.controllerRef.get()) != null) {
                            VastAdController.getBootController((VastAdController) this.controllerRef.get()).isBootAdExist(false);
                        }
                        if (VastAdController.getAdLoader((VastAdController) this.controllerRef.get()) != null) {
                            VastAdController.getAdLoader((VastAdController) this.controllerRef.get()).destroyAd();
                        }
                        LogUtils.d("AD--", "MSG_AD_INFO_LOAD_FAILED");
                        if (VastAdController.getPlayController((VastAdController) this.controllerRef.get()) != null) {
                            VastAdController.getPlayController((VastAdController) this.controllerRef.get()).isAdExist(false);
                        }

                        if (VastAdController.getPauseController((VastAdController) this.controllerRef.get()) != null) {
                            VastAdController.getPauseController((VastAdController) this.controllerRef.get()).isAdExist(false);
                        }
                        break;
                    case 20004:
                        // The loader is kept whenever a natant or marquee controller exists,
                        // because both are told below that the ad has ended.
                        if (VastAdController.getAdLoader((VastAdController) this.controllerRef.get()) != null &&
                                VastAdController.getNatantController((VastAdController) this.controllerRef.get()) == null &&
                                VastAdController.getMarqueeController((VastAdController) this.controllerRef.get()) == null) {
                            VastAdController.getAdLoader((VastAdController) this.controllerRef.get()).destroyAd();
                        }
                        if (VastAdController.getBootController((VastAdController) this.controllerRef.get()) != null) {
                            VastAdController.getBootController((VastAdController) this.controllerRef.get()).bootAdFinished();
                        }
                        if (VastAdController.getPlayController((VastAdController) this.controllerRef.get()) != null) {
                            // The player is told to go on with the main video. The reference is
                            // then cleared, so later messages in this switch skip the play
                            // controller.
                            VastAdController.getPlayController((VastAdController) this.controllerRef.get()).pleasePlayVideo();
                            VastAdController.clearPlayController((VastAdController) this.controllerRef.get(), (IAdPlayController) null);
                        }
                        if (VastAdController.getNatantController((VastAdController) this.controllerRef.get()) != null) {
                            VastAdController.getNatantController((VastAdController) this.controllerRef.get()).onAdPlayEnd();
                        }
                        if (VastAdController.getMarqueeController((VastAdController) this.controllerRef.get()) != null) {
                            VastAdController.getMarqueeController((VastAdController) this.controllerRef.get()).onAdPlayEnd();
                        }
                        break;
                    case 20005:
                        LogUtils.d("AD--", "MSG_ON_AD_SKIP");
                        // A boot ad handles its own skip. Otherwise the last watch time is saved
                        // before the loader skips, and then the session is finished.
                        if (VastAdController.getBootController((VastAdController) this.controllerRef.get()) != null) {
                            VastAdController.getBootController((VastAdController) this.controllerRef.get()).bootAdSkip();
                        } else {
                            VastAdController.saveLastAdWatchTime((VastAdController) this.controllerRef.get());
                            if (VastAdController.getAdLoader((VastAdController) this.controllerRef.get()) != null) {
                                VastAdController.getAdLoader((VastAdController) this.controllerRef.get()).skipAd();
                            }
                            ((VastAdController) this.controllerRef.get()).onAdFinished();
                        }
                        break;
                    case 20007:
                        VastAdController.startNextAd((VastAdController) this.controllerRef.get());
                        break;
                    // Delivers the pause-ad image that AdMonitorListenerImpl.onRequestImageEnd
                    // posts in obj; the cast expects a Bitmap or null.
                    case 20008:
                        LogUtils.d("AD--", "MSG_DOWNLOAD_PAUSE_AD");
                        if (VastAdController.getPauseController((VastAdController) this.controllerRef.get()) != null) {
                            VastAdController.getPauseController((VastAdController) this.controllerRef.get()).onAdloaded((Bitmap) msg.obj);
                        }
                        break;
                    case 20009:
                        // Replays the current ad straight from its media file URL, using the first
                        // video click's click-through if there is one. Nothing happens unless a
                        // play controller, current ad info and a media file all exist.
                        if (VastAdController.getPlayController((VastAdController) this.controllerRef.get()) != null &&
                                VastAdController.getCurrentAdInfo((VastAdController) this.controllerRef.get()) != null &&
                                VastAdController.getCurrentAdInfo((VastAdController) this.controllerRef.get()).currentMediaFile != null) {
                            marqueePlayUrl = "";
                            if (VastAdController.getCurrentAdInfo((VastAdController) this.controllerRef.get()).videoClicks != null &&
                                    VastAdController.getCurrentAdInfo((VastAdController) this.controllerRef.get()).videoClicks.size() > 0) {
                                marqueePlayUrl = VastAdController.getCurrentAdInfo((VastAdController) this.controllerRef.get()).videoClicks.get(0).getClickThroughUrl();
                            }
                            // Unlike case 20002, no monitor handler is passed here.
                            VastAdController.getPlayController((VastAdController) this.controllerRef.get()).prepareToPlayVideoAd(
                                    null,
                                    VastAdController.getCurrentAdInfo((VastAdController) this.controllerRef.get()).currentMediaFile.url,
                                    marqueePlayUrl,
                                    VastAdController.getAdLoader((VastAdController) this.controllerRef.get()).totalCountDown,
                                    ((VastAdController) this.controllerRef.get()).buildStatisticsFields(100));
                        }
                        break;
                    // The start check has fired because the ad did not start within the delay set
                    // in case 20002. A timeout is reported with statistics code 201, and
                    // playNextAdAfterError takes over rather than startNextAd.
                    case 20010:
                        LogUtils.d("AD--", "[VastAdController][MSG_AD_START_CHECK][handle message ad start check.]");
                        ((VastAdController) this.controllerRef.get()).sendAdPlayTimeOut(((VastAdController) this.controllerRef.get()).buildStatisticsFields(201));
                        VastAdController.playNextAdAfterError((VastAdController) this.controllerRef.get());
                        break;
                    // The playing check and the buffer check below follow the same pattern: report
                    // the timeout with their own statistics code, then start the next ad.
                    case 20011:
                        LogUtils.d("AD--", "[VastAdController][MSG_AD_PLAYING_CHECK][handle message ad playing check.]");
                        ((VastAdController) this.controllerRef.get()).sendAdPlayTimeOut(((VastAdController) this.controllerRef.get()).buildStatisticsFields(202));
                        VastAdController.startNextAd((VastAdController) this.controllerRef.get());
                        break;
                    case 20012:
                        LogUtils.d("AD--", "[VastAdController][MSG_AD_BUFFER_CHECK][handle message ad buffer timeout.]");
                        ((VastAdController) this.controllerRef.get()).sendAdPlayTimeOut(((VastAdController) this.controllerRef.get()).buildStatisticsFields(204));
                        VastAdController.startNextAd((VastAdController) this.controllerRef.get());
                        break;
                }
            } catch (Exception exception) {
                // An exception from any step is logged and dropped, so the looper thread keeps
                // running and later messages are still handled.
                LogUtils.e("AD--", "vastAdcontrol exception:" + exception.toString());
            }
        }
    }
}
