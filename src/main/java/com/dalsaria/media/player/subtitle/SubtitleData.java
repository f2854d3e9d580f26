package com.dalsaria.media.player.subtitle;

import java.nio.charset.Charset;

/**
 * One subtitle from the player: type 0 is an image (data, placed by x, y, width and height);
 * other types carry text in data.
 */
public class SubtitleData {

    public int type;
    public long startTimeUs;
    public long endTimeUs;
    public byte[] data;
    public int x;
    public int y;
    public int width;
    public int height;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getStartTimeUs() {
        return startTimeUs;
    }

    public void setStartTimeUs(long startTimeUs) {
        this.startTimeUs = startTimeUs;
    }

    public long getEndTimeUs() {
        return endTimeUs;
    }

    public void setEndTimeUs(long endTimeUs) {
        this.endTimeUs = endTimeUs;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    /** The text of a text subtitle, read from data as UTF-8. */
    public String getText() {
        return data == null ? null : new String(data, Charset.forName("UTF-8"));
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
