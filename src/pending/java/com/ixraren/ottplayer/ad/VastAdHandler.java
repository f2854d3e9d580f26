/*
 * Runs VAST ad control steps on the handler's thread: callbacks elsewhere post messages coded
 * 20001 to 20009, and each case reads and updates the referenced VastAdController's fields
 * (manager, bootAdController, videoViewContoller, mPlayStatusListener, currentAdInfo). The
 * controller is held weakly, so once it has been collected every message is ignored. Any exception
 * thrown inside a case is logged and that message is dropped, and later messages are still handled
 * normally.
 */
package com.ixraren.ottplayer.ad;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.ixraren.ottplayer.ad.utils.LogUtils;

import java.lang.ref.WeakReference;

class VastAdHandler extends Handler {
    /**
     * A weak reference does not keep the controller reachable while messages wait in the queue.
     */
    private WeakReference<VastAdController> controllerRef;

    public VastAdHandler(VastAdController controller) {
        controllerRef = new WeakReference<>(controller);
    }

    @Override
    public void handleMessage(Message msg) {

        if (controllerRef == null || controllerRef.get() == null) {
            return;
        }
        try {
            switch (msg.what) {
                case 20001: // MSG_PREPARE_PLAY_AD
                    LogUtils.d("AD--", "MSG_PREPARE_PLAY_AD");
                    // With no ad info there is nothing to play, so control goes straight to the
                    // finish path.
                    if (controllerRef.get().currentAdInfo != null) {
                        controllerRef.get().prepareToPlayAd(controllerRef.get().currentAdInfo);
                    } else {
                        controllerRef.get().onAdFinished();
                    }

                    break;

                case 20002: // MSG_PLEASE_PLAY_AD
                    // The URL, as built by VideoUrlListener, goes to both the video view and the
                    // boot-ad controller when each is set.
                    String url = (String) msg.obj;
                    if (controllerRef.get().videoViewContoller != null) {
                        controllerRef.get().videoViewContoller.prepareToPlayVideoAd(url);
                    }
                    if (controllerRef.get().bootAdController != null) {
                        controllerRef.get().bootAdController.prepareBootPlayVideoAd(url);
                    }
                    break;
                case 20003: // MSG_AD_INFO_LOAD_FAILED
                    // A load failure tells both the boot-ad controller and the video view that no
                    // ad exists, and frees the manager.
                    if (controllerRef.get().bootAdController != null) {
                        controllerRef.get().bootAdController.isBootAdExist(false);
                    }
                    if (controllerRef.get().manager != null) {
                        controllerRef.get().manager.release();
                    }
                    LogUtils.d("AD--", "MSG_AD_INFO_LOAD_FAILED");
                    if (controllerRef.get().videoViewContoller != null) {
                        controllerRef.get().videoViewContoller.isAdExist(false);
                    }
                    break;

                case 20004: // MSG_ON_AD_FINISHED
                    if (controllerRef.get().manager != null) {
                        controllerRef.get().manager.release();
                    }
                    if (controllerRef.get().bootAdController != null) {
                        controllerRef.get().bootAdController.bootAdFinished();
                    }
                    if (controllerRef.get().mPlayStatusListener != null) {
                        controllerRef.get().mPlayStatusListener.onAdFinished();
                    }
                    // After the ad ends the main video is resumed, then the reference is cleared
                    // so a repeated finish message cannot resume it a second time.
                    if (controllerRef.get().videoViewContoller != null) {
                        controllerRef.get().videoViewContoller.onAdFinished();
                        controllerRef.get().videoViewContoller.pleasePlayVideo();
                        controllerRef.get().videoViewContoller = null;
                    }
                    break;
                case 20005: // MSG_ON_AD_SKIP
                    LogUtils.d("AD--", "MSG_ON_AD_SKIP");
                    // A boot ad handles its own skip; otherwise the watch time is recorded, the
                    // manager skips, and the controller's finish path runs.
                    if (controllerRef.get().bootAdController != null) {
                        controllerRef.get().bootAdController.bootAdSkip();
                    } else {
                        controllerRef.get().setLastAdWatchTime();
                        if (controllerRef.get().manager != null) {
                            controllerRef.get().manager.skipAd();
                        }
                        controllerRef.get().onAdFinished();
                    }
                    break;
                case 20006: // MSG_ON_DESDROYED_AD
                    // Unlike 20004, this releases and notifies but neither resumes the main video
                    // nor clears videoViewContoller, and does not tell the boot-ad controller.
                    if (controllerRef.get().manager != null) {
                        controllerRef.get().manager.release();
                    }
                    if (controllerRef.get().videoViewContoller != null) {
                        controllerRef.get().videoViewContoller.onAdFinished();
                    }
                    if (controllerRef.get().mPlayStatusListener != null) {
                        controllerRef.get().mPlayStatusListener.onAdFinished();
                    }
                    break;
                case 20007: // MSG_ON_AD_PLAYED
                    // Choosing and preparing the next ad is left to the controller.
                    controllerRef.get().prepareToPlayNextAd();
                    break;
                case 20008: // MSG_ON_AD_PAUSE_DOWNLOAD
                    LogUtils.d("AD--", "MSG_DOWNLOAD_PAUSE_AD");
                    if (controllerRef.get().pauseAdController != null) {
                        // The bitmap comes from MonitorListener.onRequestImageEnd; an obj of
                        // another type would throw here and be caught below.
                        controllerRef.get().pauseAdController.onAdloaded((Bitmap) msg.obj);
                    }
                    break;

                case 20009: // MSG_ONLINE_AD_PLAY
                    // Plays the current media file's URL directly, without the local-file lookup
                    // that VideoUrlTask performs; if any link in the chain is null the message
                    // does nothing.
                    if (controllerRef.get().videoViewContoller != null && controllerRef.get().currentAdInfo != null && controllerRef.get().currentAdInfo.currentMediaFile != null) {
                        String url1 = controllerRef.get().currentAdInfo.currentMediaFile.url;
                        controllerRef.get().videoViewContoller.prepareToPlayVideoAd(url1);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // This covers, for example, a ClassCastException from an unexpected msg.obj type.
            LogUtils.e("AD--", "vastAdcontrol exception:" + e.toString());
        }

    }
}
