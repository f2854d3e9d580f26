package app.di.interactor;

import app.data.repository.MainTabService;

import dagger.internal.Factory;
import di.scope.Preconditions;

/**
 * Factory for MainTabService: get() asks the module on every request.
 */
public final class ProvideMainTabServiceFactory implements Factory<MainTabService> {
    public final InteractorModule module;

    public ProvideMainTabServiceFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public MainTabService get() {
        return Preconditions.checkNotNull(module.provideMainTabService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MainTabService> create(InteractorModule module) {
        return new ProvideMainTabServiceFactory(module);
    }
}
