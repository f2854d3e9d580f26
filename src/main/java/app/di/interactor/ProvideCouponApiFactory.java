package app.di.interactor;

import app.data.repository.CouponApi;

import dagger.internal.Factory;
import di.scope.Preconditions;

/**
 * Factory for CouponApi: get() asks the module on every request.
 */
public final class ProvideCouponApiFactory implements Factory<CouponApi> {
    public final InteractorModule module;

    public ProvideCouponApiFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public CouponApi get() {
        return Preconditions.checkNotNull(module.provideCouponApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CouponApi> create(InteractorModule module) {
        return new ProvideCouponApiFactory(module);
    }
}
