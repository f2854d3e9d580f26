package app.di.app;

import app.data.repository.PlaybackSettings;

/**
 * Exposes the app-wide PlaybackSettings to callers.
 */
public interface InteractorProvider {

    PlaybackSettings getInteractor();

    // The settings under the names the screens use on TV_application.dataModule.
    default PlaybackSettings getPrefs() { return getInteractor(); }
    default PlaybackSettings getPlaybackSettings() { return getInteractor(); }
    default PlaybackSettings getPlayerSettings() { return getInteractor(); }
}
