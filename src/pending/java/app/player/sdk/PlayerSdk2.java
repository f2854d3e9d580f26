package app.player.sdk;

import app.player.sdk.settings.PlayerSettings;

/**
 * Holds the settings of the MDD (melsanix) player: size, play mode, speed and the resolutions
 * the playing video offers. Written from its callers.
 */
public final class PlayerSdk2 {

    private static final PlayerSdk2 INSTANCE = new PlayerSdk2();

    private final PlayerSettings settings = new PlayerSettings();

    public static PlayerSdk2 getInstance() {
        return INSTANCE;
    }

    public PlayerSettings getSettings() {
        return settings;
    }
}
