package app.di.interactor;

import app.data.repository.UserApi;

import dagger.internal.Factory;
import di.scope.Preconditions;

/**
 * Factory for UserApi: get() asks the module on every request.
 */
public final class ProvideUserApiFactory implements Factory<UserApi> {
    public final InteractorModule module;

    public ProvideUserApiFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public UserApi get() {
        return Preconditions.checkNotNull(module.provideUserApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserApi> create(InteractorModule module) {
        return new ProvideUserApiFactory(module);
    }
}
