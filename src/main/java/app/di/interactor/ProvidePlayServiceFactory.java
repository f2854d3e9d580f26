package app.di.interactor;

import app.data.repository.PlayService;

import dagger.internal.Factory;
import di.scope.Preconditions;

/**
 * Factory for PlayService: get() asks the module's providePlayVideoDetailInteractor on every request.
 */
public final class ProvidePlayServiceFactory implements Factory<PlayService> {
    public final InteractorModule module;

    public ProvidePlayServiceFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public PlayService get() {
        return Preconditions.checkNotNull(module.providePlayVideoDetailInteractor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PlayService> create(InteractorModule module) {
        return new ProvidePlayServiceFactory(module);
    }
}
