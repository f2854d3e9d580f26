package app.di.interactor;

import app.data.repository.CollectService;

import dagger.internal.Factory;
import di.scope.Preconditions;

/**
 * Factory for CollectService: get() asks the module on every request.
 */
public final class ProvideCollectServiceFactory implements Factory<CollectService> {
    public final InteractorModule module;

    public ProvideCollectServiceFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public CollectService get() {
        return Preconditions.checkNotNull(module.provideCollectService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CollectService> create(InteractorModule module) {
        return new ProvideCollectServiceFactory(module);
    }
}
