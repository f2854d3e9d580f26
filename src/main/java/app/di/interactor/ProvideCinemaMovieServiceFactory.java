package app.di.interactor;

import app.data.repository.CinemaMovieService;

import dagger.internal.Factory;
import di.scope.Preconditions;

/**
 * Factory for CinemaMovieService: get() asks the module on every request.
 */
public final class ProvideCinemaMovieServiceFactory implements Factory<CinemaMovieService> {
    public final InteractorModule module;

    public ProvideCinemaMovieServiceFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public CinemaMovieService get() {
        return Preconditions.checkNotNull(module.provideCinemaMovieService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CinemaMovieService> create(InteractorModule module) {
        return new ProvideCinemaMovieServiceFactory(module);
    }
}
