package app.player.inject;

/**
 * Only release, showRecommendSetting and isPaused are exposed through this interface.
 */
public interface PlayerControl {
    void release();
    void showRecommendSetting();
    boolean isPaused();
}
