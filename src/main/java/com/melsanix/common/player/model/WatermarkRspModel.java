package com.melsanix.common.player.model;

/**
 * Watermark config: the logo, its size and margins (design pixels), its scale in the small
 * window, and when it shows ("all", or from beginTime to endTime in seconds).
 */
public class WatermarkRspModel {

    private String logoUrl;
    private String showType;
    private int beginTime;
    private int endTime;
    private int logoWidth;
    private int logoHeight;
    private int locationLeft;
    private int locationTop;
    private int locationRight;
    private int locationBottom;
    private double smallLogoScale;

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getShowType() {
        return showType;
    }

    public int getBeginTime() {
        return beginTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public int getLogoWidth() {
        return logoWidth;
    }

    public int getLogoHeight() {
        return logoHeight;
    }

    public int getLocationLeft() {
        return locationLeft;
    }

    public int getLocationTop() {
        return locationTop;
    }

    public int getLocationRight() {
        return locationRight;
    }

    public int getLocationBottom() {
        return locationBottom;
    }

    public double getSmallLogoScale() {
        return smallLogoScale;
    }
}
