package com.ixraren.ottplayer.external;

import android.app.Application;
import android.content.Context;

import com.ixraren.ottplayer.base.IBaseVideoView;
import com.ixraren.ottplayer.base.IStandardBaseViewWrapper;
import com.ixraren.ottplayer.data.bean.ListVideoBean;
import com.ixraren.ottplayer.data.bean.SimpleVideoBean;
import com.ixraren.protocols.iplayer.IPlayer;
import com.ixraren.protocols.iplayer.OnAuthListener;
import com.ixraren.protocols.msgmodle.ThirdObserManager;

import java.util.HashMap;
import java.util.List;

/** The newer player engine's entry, as PlayerManagerImpl implements it. */
public interface IPlayerManager {
    boolean initVideoView(Context context, int engine, IPlayer player, IStandardBaseViewWrapper wrapper, ThirdObserManager thirdObserManager);

    void setAdControlListener(IAdControlListener adControlListener);

    void doSdkAuth(Application application, String appRealPackageName, String packageName, String appPlt, String accId, OnAuthListener authListener);

    void setPlayInfoChangeListener(IPlayInfoChangeListener infoChangeListener);

    void setPlayerStatusCallback(IPlayerStatusCallback playerStatusCallback);

    void play(HashMap<String, String> playMap, ListVideoBean videoIdModel, int index);

    void play(HashMap<String, String> playMap, List<SimpleVideoBean> videoIdList);

    void startPlay(HashMap<String, String> map);

    void resume();

    void stop();

    void switchChannel(int channel, int index);

    void seekTo(int seekIndex);

    int getDuration();

    int getCurrentPosition();

    void setVolume(float volume);

    void unInitPlayer();

    void onPause();

    void onRestart();

    void onStop();

    void onResume();

    void switchEpisode(int episode);

    void setBaseVideoView(IBaseVideoView videoView);

    int getMediaPlayerStatus();

    int changeFt(IPlayer.Definition definition);

    void changeScale(String scaleType);

    List<String> getScaleList();

    void showNatantAd();

    void release(IPlayer.StopType stopType);

    void setLooping(boolean looping);

    boolean isLooping();

    boolean setPlaybackParameters(float speed);

    boolean playBootAd(HashMap<String, String> playMap, IAdBootListener adCallBack);

    void sendPauseAdDAC(int type);

    void setAutoPlayNextListener(IAutoPlayNextListener playNextListener);

    void pause(boolean isRelease);

    int getAdMediaPlayerStatus();

    int getVideoLoadingSpeed();

    void setEngine(int engine);

    void preloadNextVodProgram();

    String[] getEngineNames();

    HashMap<String, String> getPlayMap();

    void switchChannel(int sn);

    void getOTTCarouseChannel(String cid, String action, HashMap<String, String> bizAttr, IGetChannelListListener callback);

    void getOTTChannelProgram(String cid, String action, String stationId, HashMap<String, String> bizAttr, IGetCarouseProgramListener callback);

    void playCarouseChannel(String cid, String action, String stationId, String channelId, HashMap<String, String> bizAttr, IGetCarouseProgramListener callback);
}
