package app.player.inject;

/**
 * Only release, pause2 and isPlaying2 are exposed through this interface.
 */
public interface PlayerControl {
    void release();
    void pause2();
    boolean isPlaying2();
}
