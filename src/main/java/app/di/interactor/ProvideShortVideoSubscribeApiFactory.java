package app.di.interactor;

import app.data.repository.ShortVideoSubscribeApi;

import dagger.internal.Factory;
import di.scope.Preconditions;

/**
 * Factory for ShortVideoSubscribeApi: get() asks the module on every request.
 */
public final class ProvideShortVideoSubscribeApiFactory implements Factory<ShortVideoSubscribeApi> {
    public final InteractorModule module;

    public ProvideShortVideoSubscribeApiFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public ShortVideoSubscribeApi get() {
        return Preconditions.checkNotNull(module.provideShortVideoSubscribeApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ShortVideoSubscribeApi> create(InteractorModule module) {
        return new ProvideShortVideoSubscribeApiFactory(module);
    }
}
