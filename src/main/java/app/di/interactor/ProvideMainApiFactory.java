package app.di.interactor;

import app.data.repository.MainApi;

import dagger.internal.Factory;
import di.scope.Preconditions;

/**
 * Factory for MainApi: get() asks the module on every request.
 */
public final class ProvideMainApiFactory implements Factory<MainApi> {
    public final InteractorModule module;

    public ProvideMainApiFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public MainApi get() {
        return Preconditions.checkNotNull(module.provideMainApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MainApi> create(InteractorModule module) {
        return new ProvideMainApiFactory(module);
    }
}
