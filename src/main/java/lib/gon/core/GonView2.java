package lib.gon.core;

/**
 * A view whose size, margins and padding are given in pixels of a 1920x1080 screen and scaled to
 * the running screen by its gon helper.
 */
public interface GonView2 {
    void setGonSize(int width, int height);
}
