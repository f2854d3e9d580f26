package app.di.interactor;

import app.data.repository.SportClassifyApi;

import dagger.internal.Factory;
import di.scope.Preconditions;

/**
 * Factory for SportClassifyApi: get() asks the module on every request.
 */
public final class ProvideSportClassifyApiFactory implements Factory<SportClassifyApi> {
    public final InteractorModule module;

    public ProvideSportClassifyApiFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public SportClassifyApi get() {
        return Preconditions.checkNotNull(module.provideSportClassifyApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SportClassifyApi> create(InteractorModule module) {
        return new ProvideSportClassifyApiFactory(module);
    }
}
