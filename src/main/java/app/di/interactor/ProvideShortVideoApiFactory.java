/*
 * Wraps InteractorModule.provideShortVideoApi as Factory<ShortVideoApi>: each get() yields a new
 * ShortVideoClassifyLoader via Preconditions.checkNotNull. The other short video types come from
 * different module methods, not from this factory.
 */
package app.di.interactor;

import app.data.repository.ShortVideoApi;

import dagger.internal.Factory;
import di.scope.Preconditions;

public final class ProvideShortVideoApiFactory implements Factory<ShortVideoApi> {
    public final InteractorModule module;

    public ProvideShortVideoApiFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public ShortVideoApi get() {
        return Preconditions.checkNotNull(module.provideShortVideoApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ShortVideoApi> create(InteractorModule module) {
        return new ProvideShortVideoApiFactory(module);
    }
}
