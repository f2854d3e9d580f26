package app.di.interactor;

import app.data.repository.HomeCustomApi;

import dagger.internal.Factory;
import di.scope.Preconditions;

/**
 * Factory for HomeCustomApi: get() asks the module on every request.
 */
public final class ProvideHomeCustomApiFactory implements Factory<HomeCustomApi> {
    public final InteractorModule module;

    public ProvideHomeCustomApiFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public HomeCustomApi get() {
        return Preconditions.checkNotNull(module.provideHomeCustomApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HomeCustomApi> create(InteractorModule module) {
        return new ProvideHomeCustomApiFactory(module);
    }
}
