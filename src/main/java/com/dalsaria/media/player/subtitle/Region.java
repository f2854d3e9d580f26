package com.dalsaria.media.player.subtitle;

/** Where on the screen a caption goes, in percent of the width and height. */
public class Region {

    public float x;
    public float y;
    public float width;
    public float height;

    @Override
    public String toString() {
        return "Region{" + x + "," + y + " " + width + "x" + height + "}";
    }
}
