package app.player.inject;

/**
 * Only release, showRecommendSetting and isPlaying2 are exposed through this interface.
 */
public interface PlayerControl {
    void release();
    void showRecommendSetting();
    boolean isPlaying2();
}
