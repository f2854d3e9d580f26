package app.vod.config;

import app.vod.detail.VodConfig;

/**
 * Holds the one play state of the short-play (VOD) player, shared by its view and the play
 * setting menu. Written from its callers.
 */
public final class VodConfigManager {

    private static final VodConfigManager INSTANCE = new VodConfigManager();

    private final VodConfig config = new VodConfig();

    public static VodConfigManager getInstance() {
        return INSTANCE;
    }

    public VodConfig getConfig() {
        return config;
    }
}
