package app.di.interactor;

import app.data.repository.HomeTopApi;

import dagger.internal.Factory;
import di.scope.Preconditions;

/**
 * Factory for HomeTopApi: get() asks the module on every request.
 */
public final class ProvideHomeTopApiFactory implements Factory<HomeTopApi> {
    public final InteractorModule module;

    public ProvideHomeTopApiFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public HomeTopApi get() {
        return Preconditions.checkNotNull(module.provideHomeTopApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HomeTopApi> create(InteractorModule module) {
        return new ProvideHomeTopApiFactory(module);
    }
}
