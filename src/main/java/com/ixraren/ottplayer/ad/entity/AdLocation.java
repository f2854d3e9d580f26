package com.ixraren.ottplayer.ad.entity;

/**
 * Where the device is, as the ad requests tell it. A TV box has no location source: everything
 * stays empty until someone sets it.
 */
public class AdLocation {
    private static final AdLocation instance = new AdLocation();
    private String cityCode = "";
    private String latitude = "";
    private String longitude = "";
    private String accuracy = "";

    public static AdLocation getinstance() {
        return instance;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getAccuracy() {
        return accuracy;
    }
}
