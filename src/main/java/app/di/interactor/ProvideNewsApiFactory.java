package app.di.interactor;

import app.data.repository.NewsApi;

import dagger.internal.Factory;
import di.scope.Preconditions;

/**
 * Factory for NewsApi: get() asks the module on every request.
 */
public final class ProvideNewsApiFactory implements Factory<NewsApi> {
    public final InteractorModule module;

    public ProvideNewsApiFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public NewsApi get() {
        return Preconditions.checkNotNull(module.provideNewsApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<NewsApi> create(InteractorModule module) {
        return new ProvideNewsApiFactory(module);
    }
}
