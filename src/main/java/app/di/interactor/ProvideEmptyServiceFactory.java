package app.di.interactor;

import app.data.repository.EmptyService;

import dagger.internal.Factory;
import di.scope.Preconditions;

/**
 * Factory for EmptyService: get() asks the module on every request.
 */
public final class ProvideEmptyServiceFactory implements Factory<EmptyService> {
    public final InteractorModule module;

    public ProvideEmptyServiceFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public EmptyService get() {
        return Preconditions.checkNotNull(module.provideEmptyService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<EmptyService> create(InteractorModule module) {
        return new ProvideEmptyServiceFactory(module);
    }
}
