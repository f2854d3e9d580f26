package app.vod.detail;

import java.util.List;

/**
 * Play state of the short-play (VOD) player: index 0 idle, 1 playing, 2 paused, 3 error;
 * position = window (1 inline, 2 full screen), speed, layout mode, the current definition
 * (title) and the definitions the video offers (items). Written from its callers.
 */
public class VodConfig {
    public int index;
    public int position;
    public float speed = 1f;
    public int mode;
    public String title;
    public List<String> items;

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    /** The definitions the playing video offers. */
    public List<String> getDefinitionList() {
        return items;
    }

    /** The definition now playing. */
    public String getDefaultDefinition() {
        return title;
    }

    public float getDefaultSpeed() {
        return speed;
    }

    @Override
    public String toString() {
        return "VodConfig{index=" + index + ", position=" + position + ", speed=" + speed
                + ", mode=" + mode + ", title=" + title + ", items=" + items + "}";
    }
}
