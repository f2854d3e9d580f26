package app.di.app;

import app.data.repository.PlaybackSettings;

/**
 * Exposes the app-wide PlaybackSettings to callers.
 */
public interface InteractorProvider {

    PlaybackSettings getInteractor();
}
