/*
 * Acts as the app-facing player manager by forwarding most calls to one CommonMsgController held
 * in controller, logging each call and returning -1, 0, false or null when no controller exists.
 * initVideoView must run first to create that controller, and unInitPlayer destroys it and
 * releases the auth helper, after which forwarded calls do nothing until initVideoView runs again.
 * Calls that start new content first stop the current program with StopType.NEW_PROGRAM; these are
 * startPlay, both switchChannel overloads, switchEpisode, playBootAd and playCarouseChannel.
 * doSdkAuth runs the third-party auth and starts statistics reporting on success, and startPlay
 * and seekTo also check the auth result before acting. A second, lazily built controller serves
 * only the carousel channel-list query, and the shouldResume flag links onStop and onRestart to
 * the next onResume.
 */
package com.ixraren.ottplayer.player.control;

import android.app.Application;
import android.content.Context;

import com.ixraren.ottplayer.api.auth.ThirdProofUtils;
import com.ixraren.ottplayer.base.IBaseVideoView;
import com.ixraren.ottplayer.base.IStandardBaseViewWrapper;
import com.ixraren.ottplayer.external.IAdControlListener;
import com.ixraren.ottplayer.external.IAutoPlayNextListener;
import com.ixraren.ottplayer.external.IGetCarouseProgramListener;
import com.ixraren.ottplayer.external.IGetChannelListListener;
import com.ixraren.ottplayer.external.IPlayInfoChangeListener;
import com.ixraren.ottplayer.external.IPlayerManager;
import com.ixraren.ottplayer.external.IPlayerStatusCallback;
import com.ixraren.protocols.DataConfig;
import com.ixraren.protocols.databean.AuthBean;
import com.ixraren.ottplayer.data.bean.ListVideoBean;
import com.ixraren.ottplayer.data.bean.SimpleVideoBean;
import com.ixraren.protocols.exception.PlayErrorException;
import com.ixraren.ottplayer.external.IAdBootListener;
import com.ixraren.protocols.iplayer.IPlayer;
import com.ixraren.protocols.iplayer.OnAuthCallback;
import com.ixraren.protocols.iplayer.OnAuthListener;
import com.ixraren.protocols.msgmodle.ThirdObserManager;
import com.ixraren.protocols.utils.LogUtils;
import com.ixraren.statistic.StatisticsManager;
import com.ixraren.statistic.utils.BipToolsHelper;

import statistics.StatisticsManager2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayerManagerImpl implements IPlayerManager {
    public static final String TAG = "b";

    /**
     * Target of nearly every forwarded call; null before initVideoView and after unInitPlayer, in
     * which case callers get the logged no-op or default return value instead.
     */
    public CommonMsgController controller;
    /**
     * Used only by getOTTCarouseChannel, created there on first use and then reused; it is never
     * given a view wrapper, and neither initVideoView nor unInitPlayer touches it.
     */
    public CommonMsgController carouselController;
    /**
     * Holds the result of the most recent controller.init and is the value initVideoView returns.
     */
    public boolean initSuccess = false;
    /**
     * Set by onStop and onRestart and cleared by onResume; while it is true, the next onResume
     * calls restartPlay on the controller.
     */
    public boolean shouldResume;

    @Override
    public boolean initVideoView(Context context, int engine, IPlayer player, IStandardBaseViewWrapper wrapper, ThirdObserManager thirdObserManager) {
        // Re-initialising destroys the previous controller first so two controllers never coexist;
        // the new controller replaces it even when init returns false, so only the boolean result
        // tells the caller that init failed.
        if (controller != null) {
            controller.onDestroy();
            controller = null;
        }
        controller = new CommonMsgController();
        initSuccess = controller.init(context, engine, player, wrapper, thirdObserManager);
        LogUtils.d("PLAYER--", "---app invoked initVideoView() method with OTTPlayerManager--after,token:" + controller.hashCode());
        return initSuccess;
    }

    @Override
    public void setAdControlListener(IAdControlListener adControlListener) {

    }

    @Override
    public void doSdkAuth(Application application, String appRealPackageName, String packageName, String appPlt, String accId, final OnAuthListener authListener) {
        LogUtils.d("PLAYER--", "----app invoked doSdkAuth() method with OTTPlayerManager----");
        // The app's authListener is passed through to doAuths, while the anonymous callback reacts
        // only to success: a non-null result is cast to AuthBean and used to start statistics, and
        // a null result does nothing.
        ThirdProofUtils.getThirdProof().doAuths(appRealPackageName, packageName, appPlt, accId, authListener, new OnAuthCallback() {
            @Override
            public void onAuthSuccessCallback(Object authBean) {
                if (authBean != null) {
                    applyAuth(PlayerManagerImpl.this, (AuthBean) authBean, application);
                }
            }
        });
    }

    /**
     * Static entry point that lets the anonymous auth callback reach the private initStatistics of
     * the given instance.
     */
    public static void applyAuth(PlayerManagerImpl aritity, AuthBean authBean, Application application) {
        aritity.initStatistics(authBean, application);
    }

    @Override
    public void setPlayInfoChangeListener(IPlayInfoChangeListener infoChangeListener) {
        // Does nothing if called before initVideoView, and the listener is not kept for a
        // controller created later, so it must be set after each initVideoView.
        if (controller != null) {
            controller.playInfoChangeListener = infoChangeListener;
        }
    }

    @Override
    public void setPlayerStatusCallback(IPlayerStatusCallback playerStatusCallback) {
        if (controller != null) {
            // As with the other setters, the callback belongs to the current controller and is
            // lost when initVideoView replaces it.
            controller.setPlayerStatusCallback(playerStatusCallback);
        } else {
            LogUtils.d("PLAYER--", "[PlayerManagerImp][setPlayerStatusCallback failed ,reason:controller is null]");
        }
    }

    //--------------------------单次点播接口-------------------------------
    @Override
    public void play(HashMap<String, String> playMap, ListVideoBean videoIdModel, int index) {
        LogUtils.d("PLAYER--", "---app invoked play() method with via OTTPlayerManager--" + (controller != null ? "mid:" + controller.hashCode() : ""));
        LogUtils.e("PLAYER--", "sdk auth failed");
    }

    @Override
    public void play(HashMap<String, String> playMap, List<SimpleVideoBean> videoIdList) {
        LogUtils.d("PLAYER--", "---app invoked play() method with via OTTPlayerManager--" + (controller != null ? "mid:" + controller.hashCode() : ""));
        LogUtils.e("PLAYER--", "sdk auth failed");
    }

    @Override
    public void startPlay(HashMap<String, String> map) {
        LogUtils.d("PLAYER--", "--app invoked startPlay() method with via OTTPlayerManager---" + (controller != null ? "mid:" + controller.hashCode() : ""));
        try {
            // onAuthResult(1) gates playback on the auth state. Only when it passes and both the
            // controller and map exist is the old program released, a forced reload marked and the
            // map handed to loadDataSource, in that order.
            if (ThirdProofUtils.getThirdProof().onAuthResult(1)) {
                if (controller != null && map != null) {
                    release(IPlayer.StopType.NEW_PROGRAM);
                    controller.markForceReload();
                    controller.loadDataSource(map);
                } else {
                    LogUtils.e("PLAYER--", "[PlayerManagerImp][startPlay][controller is null]");
                }
            } else {
                LogUtils.e("PLAYER--", "sdk auth failed");
            }
        } catch (PlayErrorException e) {
            // A PlayErrorException from loading is only printed here, so startPlay returns
            // normally and the caller gets no failure signal.
            e.printStackTrace();
        }
    }

    //--------------------------起播接口-------------------------------
    @Override
    public void resume() {
        LogUtils.d("PLAYER--", "--app invoked resume() method with OTTPlayerManager-----" + (controller != null ? "mid:" + controller.hashCode() : ""));
        if (controller == null) {
            LogUtils.e("PLAYER--", "[PlayerManagerImp][resume][controller is null]");
            return;
        }
        // No auth check here, unlike startPlay; resume only needs a controller.
        controller.resume();
    }

    @Override
    public void stop() {
        LogUtils.d("PLAYER--", "---app invoked stop() method with OTTPlayerManager----" + (controller != null ? "mid:" + controller.hashCode() : ""));
        if (controller == null) {
            LogUtils.e("PLAYER--", "[PlayerManagerImp][stop][controller is null]");
            return;
        }
        controller.stop();
    }

    @Override
    public void switchChannel(int channel, int index) {
        LogUtils.d("PLAYER--", "---app invoked switchChannel() method with OTTPlayerManager----" + (controller != null ? "mid:" + controller.hashCode() : ""));
        if (controller == null) {
            LogUtils.e("PLAYER--", "[PlayerManagerImp][innerPlay][controller is null]");
            return;
        }
        // Stopping the current program before the switch keeps the old stream from playing on
        // while the new channel loads.
        release(IPlayer.StopType.NEW_PROGRAM);
        controller.switchChannel(channel, index);
    }

    @Override
    public void seekTo(int seekIndex) {
        try {
            // Seeking is silently dropped when auth fails or no controller exists; the fixed
            // second argument 5 is passed through unchanged, and any exception is printed rather
            // than rethrown.
            if (ThirdProofUtils.getThirdProof().onAuthResult(1) && controller != null) {
                controller.seekTo(seekIndex, 5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getDuration() {
        if (controller == null) {
            LogUtils.e("PLAYER--", "[PlayerManagerImp][getDuration][controller is null]");
            // -1 stands for no value when there is no controller; getCurrentPosition,
            // getMediaPlayerStatus and the other int getters below use the same value.
            return -1;
        }
        return controller.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        if (controller == null) {
            LogUtils.e("PLAYER--", "[PlayerManagerImp][getCurrentPosition][controller is null]");
            return -1;
        }
        return controller.getCurrentPosition();
    }

    @Override
    public void setVolume(float volume) {
        if (controller != null) {
            LogUtils.d("PLAYER--", "PlayerManagerImp invoke setVolume" + (controller != null ? "mid:" + controller.hashCode() : ""));
            controller.setVolume(volume);
        }
    }

    /**
     * 关闭播放器并释放相关资源
     */
    @Override
    public void unInitPlayer() {
        LogUtils.d("PLAYER--", "----app invoked unInitPlayer() method with OTTPlayerManager---" + (controller != null ? "mid:" + controller.hashCode() : ""));
        if (controller != null) {
            // Dropping the reference makes every later forwarded call short-circuit until
            // initVideoView runs again.
            controller.onDestroy();
            controller = null;
        }
        // The auth helper is released only when getThirdProof returns an instance.
        if (ThirdProofUtils.getThirdProof() != null) {
            ThirdProofUtils.getThirdProof().release();
        }
    }

    @Override
    public void onPause() {
        LogUtils.d("PLAYER--", "----app invoked onPause() method with OTTPlayerManager---" + (controller != null ? "mid:" + controller.hashCode() : ""));
        if (controller == null) {
            LogUtils.e("PLAYER--", "[PlayerManagerImp][onPause][controller is null]");
            return;
        }
        // onPause only forwards to the controller and leaves shouldResume unchanged, so an
        // onResume after a plain pause does not call restartPlay.
        controller.onPause();
    }

    @Override
    public void onRestart() {
        LogUtils.d("PLAYER--", "----app invoked onRestart() method with OTTPlayerManager----" + (controller != null ? "mid:" + controller.hashCode() : ""));
        if (controller == null && !shouldResume) {
            LogUtils.e("PLAYER--", "[PlayerManagerImp][onRestart][controller is null or shouldResume = " + shouldResume + "]");
            return;
        }
        // Marks that the next onResume should call restartPlay.
        shouldResume = true;

    }

    @Override
    public void onStop() {
        LogUtils.d("PLAYER--", "----app invoked onStop() method with OTTPlayerManager---" + (controller != null ? "mid:" + controller.hashCode() : ""));
        if (controller == null) {
            LogUtils.e("PLAYER--", "[PlayerManagerImp][onStop][controller is null]");
            return;
        }
        // The flag is set before stopping so the matching onResume restarts playback. For example,
        // onStop then onResume gives one restartPlay, while a second onResume without another
        // onStop only logs.
        shouldResume = true;
        controller.onStop();

    }

    @Override
    public void onResume() {
        LogUtils.d("PLAYER--", "----app invoked onResume() method with OTTPlayerManager----" + (controller != null ? "mid:" + controller.hashCode() : ""));
        if (shouldResume) {
            // The flag is cleared even when no controller exists, so one onStop or onRestart leads
            // to at most one restartPlay attempt.
            shouldResume = false;
            if (controller != null) {
                controller.restartPlay();
            }
        } else {
            LogUtils.d("PLAYER--", "onResume() restartPlay fail because shouldResume=" + shouldResume);
        }
    }

    @Override
    public void switchEpisode(int episode) {
        LogUtils.d("PLAYER--", "----app invoked switchEpisode() method with OTTPlayerManager-----" + (controller != null ? "mid:" + controller.hashCode() : ""));
        if (controller == null) {
            LogUtils.e("PLAYER--", "[PlayerManagerImp][switchEpisode][controller is null]");
            return;
        }
        // Like a channel switch, the current program is released before the controller moves to
        // the new episode.
        release(IPlayer.StopType.NEW_PROGRAM);
        controller.switchEpisode(episode);
    }

    @Override
    public void setBaseVideoView(IBaseVideoView videoView) {
        if (controller == null) {
            LogUtils.e("PLAYER--", "[PlayerManagerImp][setBaseVideoView][controller is null]");
            return;
        }
        controller.setBaseVideoView(videoView);
    }

    @Override
    public int getMediaPlayerStatus() {
        if (controller != null) {
            return controller.getStatus();
        }
        return -1;
    }

    @Override
    public int changeFt(IPlayer.Definition definition) {
        if (controller != null) {
            return controller.changeFt(definition);
        }
        // Returns 0 with no controller, unlike the int getters that return -1.
        return 0;
    }

    @Override
    public void changeScale(String scaleType) {
        if (controller != null) {
            controller.changeScaleType(scaleType);
        } else {
            LogUtils.e("PLAYER--", "[PlayerManagerImp][changeScale][controller is null]");
        }
    }

    @Override
    public List<String> getScaleList() {
        if (controller == null) {
            LogUtils.e("PLAYER--", "[PlayerManagerImp][getScaleList][controller is null]");
            return null;
        }
        // Returns null with no controller, so callers must check before iterating.
        return controller.getScaleList();
    }

    @Override
    public void showNatantAd() {
        LogUtils.d("PLAYER--", "----app invoked showNatantAd() method with OTTPlayerManager----");
        if (controller != null) {
            controller.showNatantAd();
        }
    }

    @Override
    public void release(IPlayer.StopType stopType) {
        if (controller != null) {
            LogUtils.d("PLAYER--", "PlayerManagerImp invoke release" + (controller != null ? "mid:" + controller.hashCode() : ""));
            // Ignored when there is no controller; the other methods that start new content call
            // this with NEW_PROGRAM before changing source.
            controller.release(stopType);
        }
    }

    @Override
    public void setLooping(boolean looping) {
        if (controller != null) {
            controller.setLooping(looping);
        }
    }

    @Override
    public boolean isLooping() {
        // Returns false both when there is no controller and when the controller is not looping,
        // so the two cases cannot be told apart.
        return controller != null && controller.isLooping();
    }

    @Override
    public boolean setPlaybackParameters(float speed) {
        if (controller != null) {
            // Returns the controller's own success flag for the speed change, and false when there
            // is no controller.
            return controller.setPlaybackSpeed(speed);
        }
        LogUtils.e("PLAYER--", "[PlayerManagerImp][setPlaybackParameters][controller is null]");
        return false;
    }

    @Override
    public boolean playBootAd(HashMap<String, String> playMap, IAdBootListener adCallBack) {
        LogUtils.d("PLAYER--", "----app invoked playBootAd() method with OTTPlayerManager----");
        if (controller == null) {
            LogUtils.e("PLAYER--", "[PlayerManagerImp][playBootAd][controller is null]");
            return false;
        }
        // A null map returns false without touching the current program; otherwise the program is
        // released and true is returned once the ad is handed to the controller, before it has
        // played.
        if (playMap != null) {
            release(IPlayer.StopType.NEW_PROGRAM);
            controller.startBootAd(playMap, adCallBack);
            return true;
        }

        return false;
    }

    @Override
    public void sendPauseAdDAC(int type) {
        // Forwards the type unchanged and does nothing without a controller.
        if (controller != null)
        controller.sendPauseAdDAC(type);
    }

    @Override
    public void setAutoPlayNextListener(IAutoPlayNextListener playNextListener) {
        if (controller != null) {
            controller.setAutoPlayNextListener(playNextListener);
        }
    }

    @Override
    public void pause(boolean isRelease) {

        LogUtils.d("PLAYER--", "---app invoked pause() method with OTTPlayerManager----" + (controller != null ? "mid:" + controller.hashCode() : ""));
        if (controller != null) {
            // isRelease is passed through unchanged; this method makes no release call of its own.
            controller.pause(isRelease);
        }else {
            LogUtils.e("PLAYER--", "[PlayerManagerImp][pause][controller is null]");
        }
    }


    @Override
    public int getAdMediaPlayerStatus() {
        if (controller != null) {
            return controller.getAdPlayerCode();
        }
        return -1;
    }

    @Override
    public int getVideoLoadingSpeed() {
        if (controller != null) {
            return controller.getSpeed();
        }
        return -1;
    }

    @Override
    public void setEngine(int engine) {
        // The engine is applied only to the existing controller and is not stored, so a later
        // initVideoView uses its own engine argument instead.
        if (controller != null) {
            LogUtils.d("PLAYER--","[PlayerManagerImp][setEngine][app invoked]");
            controller.setEngine(engine);
        }
    }

    @Override
    public void preloadNextVodProgram() {
        if (controller != null){
            LogUtils.d("PLAYER--", "PlayerManagerImp invoke preloadNextVodProgram" + (controller != null ? "mid:" + controller.hashCode() : ""));
            // Asks the current controller to prepare the next program; does nothing without a
            // controller.
            controller.prepareNextProgram();
        }
    }

    @Override
    public String[] getEngineNames() {
        if (controller == null) {
            LogUtils.e("PLAYER--", "[PlayerManagerImp][getEngineNames][controller is null]");
            return null;
        }
        return controller.getEngineNames();
    }

    @Override
    public HashMap<String, String> getPlayMap() {
        // Gives the controller's parameter map, or null when there is no controller.
        return controller != null ? controller.getParams() : null;
    }

    private void initStatistics(AuthBean authBean, Application application) {
        // Statistics start only when the auth result carries a configBean. The steps set
        // DataConfig.suNStatistics, configure and start the StatisticsManager2 builder against the
        // application, set its channel from bip_channel_id, initialise the helper, and then record
        // a first event, in that order.
        if (authBean != null && authBean.configBean != null) {
            DataConfig.suNStatistics = true;
            StatisticsManager2.Builder builder = StatisticsManager2.getBuilder();
            builder.setDebugMode(true);
            builder.setAppKey("APP_KEY_PLACEHOLDER");//统计分配的key
            builder.setReportInterval(1);//上报间隔
            builder.setAutoTrack(false);//sdk自动采集功能
            builder.start(application);
            StatisticsManager2.setChannel(authBean.configBean.bip_channel_id);
            BipToolsHelper.initSaStatistics();
            StatisticsManager2.recordEventWithValues("", (Map) null);

        }

    }

    private HashMap<String, String> buildStatisticsParams(AuthBean authBean) {
        HashMap<String, String> map = new HashMap<>();
        map.put("E", "5.0.1.286-snottplayer-SNAPSHOT");

        map.put("Y1", authBean.configBean.bip_channel_id);//bip 渠道号
        map.put("C1", authBean.configBean.app_version_type); //app版本类型
        map.put("C2", "2");
        map.put("D7", authBean.configBean.app_number);//app numberid
        map.put("D6", authBean.configBean.mac); //mac
        map.put("C", authBean.configBean.app_cate);  //app 类型
        StatisticsManager.setSource("source_1");
        return map;
    }

    /**
     * play next carousel
     */
    @Override
    public void switchChannel(int sn) {
        LogUtils.d("PLAYER--", "---app invoked switchChannel() method with OTTPlayerManager----" + (controller != null ? "mid:" + controller.hashCode() : ""));
        if (controller == null) {
            LogUtils.e("PLAYER--", "[PlayerManagerImp][innerPlay][controller is null]");
            return;
        }
        // Switches to a carousel channel by number after releasing the current program, going
        // through the main controller rather than carouselController.
        release(IPlayer.StopType.NEW_PROGRAM);
        controller.selectCarouselChannel(sn);
    }

    /**
     * query carousel channel list
     */
    @Override
    public void getOTTCarouseChannel(String cid, String action, HashMap<String, String> bizAttr, IGetChannelListListener callback) {
        LogUtils.d("PLAYER--", "--app invoked getOTTCarouseChannel() method with via OTTPlayerManager---");
        // Works even before initVideoView, since the channel-list query uses its own controller
        // and not the main one.
        if (carouselController == null) {
            carouselController = new CommonMsgController();
            carouselController.initWithWrapper((IStandardBaseViewWrapper) null);
        }
        carouselController.getOTTCarouselChannel(cid, action, bizAttr, callback);
    }

    /**
     * query carousel program menu list
     */
    @Override
    public void getOTTChannelProgram(String cid, String action, String stationId, HashMap<String, String> bizAttr, IGetCarouseProgramListener callback) {
        LogUtils.d("PLAYER--", "--app invoked getOTTChannelProgram() method with stationId = " + stationId);
        // The program-list query needs the main controller; without one it returns at once and the
        // callback is never invoked.
        if (controller != null) {
            controller.getOTTChannelProgram(cid, action, stationId, bizAttr, callback);
        }
    }

    /**
     * play the specified carousel page and program
     */
    @Override
    public void playCarouseChannel(String cid, String action, String stationId, String channelId, HashMap<String, String> bizAttr, IGetCarouseProgramListener callback) {
        LogUtils.d("PLAYER--", "---app invoked playCarouseChannel() method with stationId =" + stationId);
        if (controller != null) {
            // Release and carousel playback share one try block, so an exception from either is
            // printed and not rethrown, and the method returns normally.
            try {
                release(IPlayer.StopType.NEW_PROGRAM);
                controller.playOTTCarouselChannel(cid, action, stationId, channelId, bizAttr, callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
