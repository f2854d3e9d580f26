package app.di.interactor;

import app.data.repository.ShortVideoService;

import dagger.internal.Factory;
import di.scope.Preconditions;

/**
 * Factory for ShortVideoService: get() asks the module's provideShortVideoInteractor on every request.
 */
public final class ProvideShortVideoServiceFactory implements Factory<ShortVideoService> {
    public final InteractorModule module;

    public ProvideShortVideoServiceFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public ShortVideoService get() {
        return Preconditions.checkNotNull(module.provideShortVideoInteractor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ShortVideoService> create(InteractorModule module) {
        return new ProvideShortVideoServiceFactory(module);
    }
}
