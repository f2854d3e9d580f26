package app.di.interactor;

import app.data.repository.HomeTopApi2;

import dagger.internal.Factory;
import di.scope.Preconditions;

/**
 * Factory for HomeTopApi2: get() asks the module on every request.
 */
public final class ProvideHomeTopApi2Factory implements Factory<HomeTopApi2> {
    public final InteractorModule module;

    public ProvideHomeTopApi2Factory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public HomeTopApi2 get() {
        return Preconditions.checkNotNull(module.provideHomeTopApi2(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HomeTopApi2> create(InteractorModule module) {
        return new ProvideHomeTopApi2Factory(module);
    }
}
