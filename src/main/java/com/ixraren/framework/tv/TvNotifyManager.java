package com.ixraren.framework.tv;

/** Keys of the bundles that come with the TV service's notifications. */
public abstract class TvNotifyManager {
    public static final String BUNDLE_KEY_TVINPUT_CHANGE_ID = "TvInputId";
    public static final String BUNDLE_KEY_CHANNEL_CHANGE_ID = "ChannelId";
    public static final String BUNDLE_KEY_CHANNEL_CHANGE_INPUT_ID = "ChannelInputId";
    public static final String BUNDLE_KEY_CLASS_NAME = "ClassName";
    public static final String BUNDLE_KEY_IDENTITY = "Identity";
    public static final String BUNDLE_KEY_KEY_NAME = "KeyName";
    public static final String BUNDLE_KEY_BITMAP = "Bitmap";
}
