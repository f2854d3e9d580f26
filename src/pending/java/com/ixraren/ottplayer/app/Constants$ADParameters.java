package com.ixraren.ottplayer.app;

public class Constants$ADParameters {
    /**
     * The keys are static and need no instance. The constructor only stores the given Constants.
     */
    public final static String AD_CHANNEL = "channel";
    public final static String AD_PLATFORM = "ad_platform";
    public final static String AD_CHANNEL_ID = "channelId";
    public final static String AD_POSITION = "position";
    public final static String AD_DEFAULT = "needDefaultAd";
    public final static String AD_ONLINE = "online";

    final Constants parent;

    public Constants$ADParameters(Constants parent) {
        this.parent = parent;
    }
}
