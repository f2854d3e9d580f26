/*
 * Wraps AppModule.provideInteractor as a Factory of PlaybackSettings. get() asks the held module
 * again on every call, so each call yields a fresh PlayerPreferences, which is passed through
 * Preconditions.checkNotNull first.
 */
package app.di.app;

import app.data.repository.PlaybackSettings;

import dagger.internal.Factory;
import di.scope.Preconditions;

public final class AppModule_ProvideInteractorFactory implements Factory<PlaybackSettings> {
    public final AppModule module;

    public AppModule_ProvideInteractorFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public PlaybackSettings get() {
        return Preconditions.checkNotNull(module.provideInteractor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PlaybackSettings> create(AppModule module) {
        return new AppModule_ProvideInteractorFactory(module);
    }
}
