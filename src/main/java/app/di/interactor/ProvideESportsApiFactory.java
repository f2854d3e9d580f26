package app.di.interactor;

import app.data.repository.ESportsApi;

import dagger.internal.Factory;
import di.scope.Preconditions;

/**
 * Factory for ESportsApi: get() asks the module on every request.
 */
public final class ProvideESportsApiFactory implements Factory<ESportsApi> {
    public final InteractorModule module;

    public ProvideESportsApiFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public ESportsApi get() {
        return Preconditions.checkNotNull(module.provideESportsApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ESportsApi> create(InteractorModule module) {
        return new ProvideESportsApiFactory(module);
    }
}
