package app.di.interactor;

import app.data.repository.PayApi;

import dagger.internal.Factory;
import di.scope.Preconditions;

/**
 * Factory for PayApi: get() asks the module on every request.
 */
public final class ProvidePayApiFactory implements Factory<PayApi> {
    public final InteractorModule module;

    public ProvidePayApiFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public PayApi get() {
        return Preconditions.checkNotNull(module.providePayApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PayApi> create(InteractorModule module) {
        return new ProvidePayApiFactory(module);
    }
}
