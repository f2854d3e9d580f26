package com.ixraren.protocols.utils;

/**
 * The SDK's application log, flushed after a player error or release. Its upload service can't be
 * had, so the log stays LogUtils' (logcat) and a flush has nothing to send.
 */
public class ApplogManager {
    private static final ApplogManager INSTANCE = new ApplogManager();

    public static ApplogManager getInstance() {
        return INSTANCE;
    }

    public void flush() {
        LogUtils.d("PLAYER--", "[ApplogManager][flush]");
    }
}
