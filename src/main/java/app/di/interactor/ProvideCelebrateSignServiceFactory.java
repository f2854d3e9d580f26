package app.di.interactor;

import app.data.repository.CelebrateSignService;

import dagger.internal.Factory;
import di.scope.Preconditions;

/**
 * Factory for CelebrateSignService: get() asks the module on every request.
 */
public final class ProvideCelebrateSignServiceFactory implements Factory<CelebrateSignService> {
    public final InteractorModule module;

    public ProvideCelebrateSignServiceFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public CelebrateSignService get() {
        return Preconditions.checkNotNull(module.provideCelebrateSignService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CelebrateSignService> create(InteractorModule module) {
        return new ProvideCelebrateSignServiceFactory(module);
    }
}
