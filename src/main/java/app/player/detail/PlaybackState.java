/*
 * Mutable holder of playback speed, url, position, duration, episode, display mode and player
 * state, with speed starting at 1 and episode at 0.
 */
package app.player.detail;

import java.util.ArrayList;

public class PlaybackState {
    public float speed = 1;
    public String url;
    public int position;
    public int duration;
    public int episode = 0;
    /** 1 = small window, 2 = full screen. */
    public int mode;
    /** Player state: 0 idle, 1 playing, 2 paused, 3 completed. */
    public int state;

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getSpeed(){
        return speed;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Restores only speed to 1 and url to null; position, duration, episode, mode and state keep
     * their values.
     */
    public void reset() {
        speed = 1;
        url = null;
        new ArrayList<>();
    }

    public int getEpisode() {
        return episode;
    }

    public void setEpisode(int episode) {
        this.episode = episode;
    }
}
