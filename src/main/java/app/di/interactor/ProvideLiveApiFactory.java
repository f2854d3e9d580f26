package app.di.interactor;

import app.data.repository.LiveApi;

import dagger.internal.Factory;
import di.scope.Preconditions;

/**
 * Factory for LiveApi: get() asks the module on every request.
 */
public final class ProvideLiveApiFactory implements Factory<LiveApi> {
    public final InteractorModule module;

    public ProvideLiveApiFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public LiveApi get() {
        return Preconditions.checkNotNull(module.provideLiveApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LiveApi> create(InteractorModule module) {
        return new ProvideLiveApiFactory(module);
    }
}
