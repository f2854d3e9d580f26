/*
 * Despite the award-style name, supplies MineCouponService. get() calls
 * InteractorModule.provideMineAwardInteractor, which builds a new MineAwardInteractorImpl per
 * call, and routes it through Preconditions.checkNotNull before returning it.
 */
package app.di.interactor;

import app.data.repository.MineCouponService;

import dagger.internal.Factory;
import di.scope.Preconditions;

public final class ProvideMineAwardInteractorFactory implements Factory<MineCouponService> {
    public final InteractorModule module;

    public ProvideMineAwardInteractorFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public MineCouponService get() {
        return Preconditions.checkNotNull(module.provideMineAwardInteractor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MineCouponService> create(InteractorModule module) {
        return new ProvideMineAwardInteractorFactory(module);
    }
}
