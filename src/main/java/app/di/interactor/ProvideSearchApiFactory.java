package app.di.interactor;

import app.data.repository.SearchApi;

import dagger.internal.Factory;
import di.scope.Preconditions;

/**
 * Factory for SearchApi: get() asks the module on every request.
 */
public final class ProvideSearchApiFactory implements Factory<SearchApi> {
    public final InteractorModule module;

    public ProvideSearchApiFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public SearchApi get() {
        return Preconditions.checkNotNull(module.provideSearchApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SearchApi> create(InteractorModule module) {
        return new ProvideSearchApiFactory(module);
    }
}
