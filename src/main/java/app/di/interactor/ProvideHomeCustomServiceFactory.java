package app.di.interactor;

import app.data.repository.HomeCustomService;

import dagger.internal.Factory;
import di.scope.Preconditions;

/**
 * Factory for HomeCustomService: get() asks the module on every request.
 */
public final class ProvideHomeCustomServiceFactory implements Factory<HomeCustomService> {
    public final InteractorModule module;

    public ProvideHomeCustomServiceFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public HomeCustomService get() {
        return Preconditions.checkNotNull(module.provideHomeCustomService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HomeCustomService> create(InteractorModule module) {
        return new ProvideHomeCustomServiceFactory(module);
    }
}
