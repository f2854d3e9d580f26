package app.player.sdk.callback;

/** Told once a player SDK has started (see PlayerSdk2.buildInitModel). */
public interface PlayerSdkCallback {
    void onComplete();
}
