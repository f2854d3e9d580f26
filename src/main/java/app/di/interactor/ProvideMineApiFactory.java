/*
 * Backs Factory<MineApi> with InteractorModule.provideMineApi. get() calls it on each request and
 * returns a new MineInteractorImpl after Preconditions.checkNotNull; create() is equivalent to the
 * constructor.
 */
package app.di.interactor;

import app.data.repository.MineApi;

import dagger.internal.Factory;
import di.scope.Preconditions;

public final class ProvideMineApiFactory implements Factory<MineApi> {
    public final InteractorModule module;

    public ProvideMineApiFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public MineApi get() {
        return Preconditions.checkNotNull(module.provideMineApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MineApi> create(InteractorModule module) {
        return new ProvideMineApiFactory(module);
    }
}
