package app.di.interactor;

import app.data.repository.EvdeDexApi;

import dagger.internal.Factory;
import di.scope.Preconditions;

/**
 * Factory for EvdeDexApi. get() calls the module on each request, returning a new
 * EvdeDexLoader each time.
 */
public final class ProvideEvdeDexApiFactory implements Factory<EvdeDexApi> {
    public final InteractorModule module;

    public ProvideEvdeDexApiFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public EvdeDexApi get() {
        return Preconditions.checkNotNull(module.provideEvdeDexApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<EvdeDexApi> create(InteractorModule module) {
        return new ProvideEvdeDexApiFactory(module);
    }
}
