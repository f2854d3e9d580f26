package com.ixraren.ottplayer.ad;

/** What the ad requests say of the player: its platform, release channel, version and user. */
public class DataService {
    public static String sdkVer = com.ixraren.ottplayer.app.Version.vername;
    /** "0" for a guest; "3" for a VIP. */
    public static String userkind = "0";
    public static String username = "";
    private static String platform = "atv";
    private static String channel = "";

    public static String getPlatform() {
        return platform;
    }

    public static String getChannel() {
        return channel;
    }
}
