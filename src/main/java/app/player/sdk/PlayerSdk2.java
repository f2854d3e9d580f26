package app.player.sdk;

import app.player.sdk.callback.PlayerSdkCallback;
import app.player.sdk.settings.PlayerSettings;
import app.provider.ProviderApplication;

import com.melsanix.common.player.model.SdkInitModel;
import com.veldato.mdd.jni.JniManager;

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
     * with (account set to the user); the callback is told once the SDK is ready. The SDK starts
     * with its native part (libmdds, through JniManager, which signs its requests); the code holds
     * no app id of its own for the model (README).
     */
    public SdkInitModel buildInitModel(String mddUserId, PlayerSdkCallback callback) {
        SdkInitModel model = new SdkInitModel();
        model.account_id = mddUserId;
        boolean started;
        try {
            started = JniManager.getInstance().initJni(ProviderApplication.getInstance(), false);
        } catch (LinkageError e) {
            // libmdds is not in the build: the SDK does not start
            started = false;
        }
        if (started && callback != null) {
            callback.onComplete();
        }
        return model;
    }
}
