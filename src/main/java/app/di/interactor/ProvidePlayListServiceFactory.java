package app.di.interactor;

import app.data.repository.PlayListService;

import dagger.internal.Factory;
import di.scope.Preconditions;

/**
 * Factory for PlayListService: get() asks the module on every request.
 */
public final class ProvidePlayListServiceFactory implements Factory<PlayListService> {
    public final InteractorModule module;

    public ProvidePlayListServiceFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public PlayListService get() {
        return Preconditions.checkNotNull(module.providePlayListService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PlayListService> create(InteractorModule module) {
        return new ProvidePlayListServiceFactory(module);
    }
}
