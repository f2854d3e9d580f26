package app.di.interactor;

import app.data.repository.SplashApi;

import dagger.internal.Factory;
import di.scope.Preconditions;

/**
 * Factory for SplashApi: get() asks the module on every request.
 */
public final class ProvideSplashApiFactory implements Factory<SplashApi> {
    public final InteractorModule module;

    public ProvideSplashApiFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public SplashApi get() {
        return Preconditions.checkNotNull(module.provideSplashApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SplashApi> create(InteractorModule module) {
        return new ProvideSplashApiFactory(module);
    }
}
