package app.vod.detail;

import java.util.ArrayList;
import java.util.List;

/**
 * The play state of a short-play video: window (position 1 small, 2 full screen), play status
 * (index 1 playing, 2 paused, 3 ended), speed, definition (title) and its choices (items), and the
 * picture ratio (mode).
 */
public class VodConfig {
    public int position = 1;
    public int index;
    public float speed = 1.0f;
    public String title;
    public int mode;
    public List<String> items = new ArrayList<>();

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public List<String> getItems() {
        return items;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public List<String> getDefinitionList() {
        return items;
    }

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
