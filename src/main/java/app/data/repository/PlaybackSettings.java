package app.data.repository;

/**
 * Setters and getters use different names: setLoop takes repeatMode and setAspect takes
 * aspectRatio, while the getters are getRepeatMode and getAspectMode.
 */
public interface PlaybackSettings {
    String getTitle();
    int getQuality();
    int getSpeed();
    boolean isMuted();
    int getBrightness();
    int getAspectMode();
    long getDuration();

    void setSkipTime(int seconds);

    void setPosition(long pos);

    String getSubtitle();
    void setTitle(String title);

    void setAutoPlay(boolean autoPlay);
    void setCodec(String codec);
    void setLoop(int repeatMode);
    void setAspect(int aspectRatio);
    void setBrightness(int brightness);

    String getLanguage();

    int getRepeatMode();
    int getSkipSeconds();
    void setQualityLevel(int level);
    void setSpeedLevel(int level);

    /*
     * The same settings under the names that PlayerPreferences, the implementation, gives them.
     */
    int getDefinition();
    void setDefinition(int definition);
    int getBarrageTextTrans();
    void setBarrageTextTrans(int barrageTextTrans);
    int getBarrageTextSize();
    void setBarrageTextSize(int barrageTextSize);
    int getBarrageLocation();
    void setBarrageLocation(int barrageLocation);
    boolean isBulletScreenState();
    String getSelectMusic();
    int getSelectPlayer();
    void setSelectPlayer(int selectPlayer);
    void setRenderType(int renderType);
    int getVolume();
    String getPlayerModel();
    String getUserToken();
    long getUserId();
}
