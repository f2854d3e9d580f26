/*
 * Describes the player's settings as getters and setters, with some settings appearing twice under
 * different names. The danmaku and player-type defaults at the end forward to the barrage and
 * select-player methods, so an implementation supplies the storage once and both sets of names
 * read and write the same values.
 */
package app.data.repository;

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

    // The danmaku and player settings under the names the screens use (TV_application.dataModule).
    default int getDanmakuLocation() { return getBarrageLocation(); }
    /**
     * Each default here forwards to one barrage method, so overriding that barrage method in an
     * implementation also changes what these return.
     */
    default void setDanmakuLocation(int location) { setBarrageLocation(location); }
    default int getDanmakuSize() { return getBarrageTextSize(); }
    default void setDanmakuSize(int size) { setBarrageTextSize(size); }
    default int getDanmakuAlpha() { return getBarrageTextTrans(); }
    default void setDanmakuAlpha(int alpha) { setBarrageTextTrans(alpha); }
    default boolean isDanmakuOn() { return isBulletScreenState(); }
    /**
     * Unlike its neighbours, this method has no default body. The interface declares no setter for
     * isBulletScreenState to forward to, so every implementation must write it.
     */
    void setDanmakuOn(boolean on);
    default int getPlayerType() { return getSelectPlayer(); }
    default void setPlayerType(int playerType) { setSelectPlayer(playerType); }
    /**
     * Forwards to setRenderType. The interface has no render-type getter to read the value back.
     */
    default void saveRenderType(int renderType) { setRenderType(renderType); }
}
