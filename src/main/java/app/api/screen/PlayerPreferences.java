/*
 * Stores player settings in an injected PrefsHelper under string keys. Each setter writes one key
 * and calls commit, and each getter reads one key with a default for when nothing is stored. The
 * PlaybackSettings methods at the end add no keys of their own. They forward to the earlier
 * methods, so a value written under one name reads back under its paired name. Every method
 * reaches prefs without a null check.
 */
package app.api.screen;

import app.config2.BgMusicNames;
import app.config2.PrefsHelper;
import app.data.repository.PlaybackSettings;
import app.net.rx.RxHelper;

public class PlayerPreferences extends RxHelper implements PlaybackSettings {
    /**
     * Filled by getPrefsStore().inject(this) in the constructor; never reassigned here.
     */
    public PrefsHelper prefs;

    public PlayerPreferences() {
        getPrefsStore().inject(this);
    }

    @Override public int getDefinition() {
        int definition = prefs.getInt("definition", 1);
        // A stored 0 and a missing key both read back as 1, while a stored 3 stays 3.
        return definition == 0 ? 1 : definition;
    }

    @Override
    public int getBarrageTextTrans() {
        return prefs.getInt("barrage_text_trans",0);
    }

    @Override public void setCodec(String codec) {
        prefs.putString("PREFS_GLOBAL_USER_TOKEN", codec);
        prefs.commit();
    }

    @Override public String getSelectMusic() {
        // The default is evaluated on every call, so bgFileNames needs at least one entry even
        // when a music name is stored.
        return prefs.getString("PREFS_SELECT_MUSIC", BgMusicNames.bgFileNames[0]);
    }

    @Override public void setPosition(long position) {
        prefs.putLong("PREFS_GLOBAL_USER_ID", position);
        prefs.commit();
    }

    @Override public void setDefinition(int definition) {
        prefs.putInt("definition", definition);
        prefs.commit();
    }

    @Override public void setBarrageTextTrans(int barrageTextTrans) {
        prefs.putInt("barrage_text_trans", barrageTextTrans);
        prefs.commit();
    }

    @Override public void setSelectPlayer(int selectPlayer) {
        prefs.putInt("PREFS_SELECT_PLAYER", selectPlayer);
        prefs.commit();
    }

    @Override public void setBarrageTextSize(int barrageTextSize) {
        prefs.putInt("barrage_text_size", barrageTextSize);
        prefs.commit();
    }

    @Override
    public boolean isBulletScreenState() {
        // Defaults to true, and setDanmakuOn writes this same key.
        return prefs.getBoolean("bullet_screen_state", true);
    }

    @Override public void setDanmakuOn(boolean on) {
        prefs.putBoolean("bullet_screen_state", on);
        prefs.commit();
    }
    @Override public void setRenderType(int renderType) {
        prefs.putInt("PREFS_RENDER_TYPE", renderType);
        prefs.commit();
    }

    @Override
    public void setBarrageLocation(int barrageLocation) {
        prefs.putInt("barrage_location", barrageLocation);
        prefs.commit();
    }

    @Override public String getPlayerModel() {
        return prefs.getString("player_model", "hard");
    }

    @Override public int getSelectPlayer() {
        return prefs.getInt("PREFS_SELECT_PLAYER", 4);
    }

    @Override public String getUserToken() {
        // Yields not_login_token when no token has been saved.
        return prefs.getString("PREFS_GLOBAL_USER_TOKEN", "not_login_token");
    }

    @Override public long getUserId() {
        // Returns the fixed negative default when no id has been stored.
        return prefs.getLong("PREFS_GLOBAL_USER_ID", -3377459L);
    }

    @Override
    public int getBarrageTextSize() {
        return prefs.getInt("barrage_text_size",2);
    }

    @Override
    public int getBarrageLocation() {
        return prefs.getInt("barrage_location",2);
    }

    @Override
    public int getVolume() {
        return prefs.getInt("PREFS_RENDER_TYPE",0);
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        prefs.putBoolean("bullet_screen_state", autoPlay);
        prefs.commit();
    }

    @Override public void setTitle(String title) {
        prefs.putString("PREFS_SELECT_MUSIC", title);
        prefs.commit();
    }

    /*
     * PlaybackSettings' names for the settings above (the keys show which is which: setTitle
     * writes the music that getSelectMusic reads, setPosition the user id, setCodec the token).
     */
    @Override public String getTitle() {
        return getSelectMusic();
    }

    @Override public int getQuality() {
        return getBarrageTextTrans();
    }

    @Override public void setQualityLevel(int level) {
        setBarrageTextTrans(level);
    }

    @Override public int getSpeed() {
        // Goes through getDefinition, so the 0-to-1 rule applies: after setSpeedLevel(0) this
        // returns 1.
        return getDefinition();
    }

    @Override public void setSpeedLevel(int level) {
        // Stores the level unchanged; only reads replace 0.
        setDefinition(level);
    }

    @Override public boolean isMuted() {
        return isBulletScreenState();
    }

    @Override public int getBrightness() {
        // Reads PREFS_SELECT_PLAYER with a default of 4, the value setBrightness stores.
        return getSelectPlayer();
    }

    @Override public void setBrightness(int brightness) {
        setSelectPlayer(brightness);
    }

    @Override public int getAspectMode() {
        return getBarrageLocation();
    }

    @Override public void setAspect(int aspectRatio) {
        setBarrageLocation(aspectRatio);
    }

    @Override public int getRepeatMode() {
        return getBarrageTextSize();
    }

    @Override public void setLoop(int repeatMode) {
        setBarrageTextSize(repeatMode);
    }

    @Override public int getSkipSeconds() {
        // Reads the key that setSkipTime writes through setRenderType, with a default of 0.
        return getVolume();
    }

    @Override public void setSkipTime(int seconds) {
        setRenderType(seconds);
    }

    @Override public long getDuration() {
        return getUserId();
    }

    @Override public String getSubtitle() {
        return getUserToken();
    }

    @Override public String getLanguage() {
        // Yields hard unless player_model is stored, and none of this class's setters write that
        // key.
        return getPlayerModel();
    }
}
