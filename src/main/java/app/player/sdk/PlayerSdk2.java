package app.player.sdk;

import app.player.sdk.callback.PlayerSdkCallback;
import app.player.sdk.settings.PlayerSettings;

import com.melsanix.common.player.model.SdkInitModel;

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

    /**
     * Starts the SDK for the given MDD user and hands back the model the player view is built
     * with (account set to the user); the callback is told once the SDK is ready.
     */
    public SdkInitModel buildInitModel(String mddUserId, PlayerSdkCallback callback) {
        SdkInitModel model = new SdkInitModel();
        model.account_id = mddUserId;
        if (callback != null) {
            callback.onComplete();
        }
        return model;
    }
}
