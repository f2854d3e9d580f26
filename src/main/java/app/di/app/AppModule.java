/*
 * Supplies playback settings: provideInteractor builds a new PlayerPreferences on each call, and
 * the constructor stores nothing.
 */
package app.di.app;

import com.tv.wellavex.TV_application;

import app.api.screen.PlayerPreferences;
import app.data.repository.PlaybackSettings;

public class AppModule {

    public AppModule(TV_application application) {
    }

    public PlaybackSettings provideInteractor() {
        return new PlayerPreferences();
    }
}
