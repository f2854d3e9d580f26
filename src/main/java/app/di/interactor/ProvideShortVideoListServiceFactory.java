package app.di.interactor;

import app.data.repository.ShortVideoListService;

import dagger.internal.Factory;
import di.scope.Preconditions;

/**
 * Factory for ShortVideoListService: get() asks the module on every request.
 */
public final class ProvideShortVideoListServiceFactory implements Factory<ShortVideoListService> {
    public final InteractorModule module;

    public ProvideShortVideoListServiceFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public ShortVideoListService get() {
        return Preconditions.checkNotNull(module.provideShortVideoListService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ShortVideoListService> create(InteractorModule module) {
        return new ProvideShortVideoListServiceFactory(module);
    }
}
