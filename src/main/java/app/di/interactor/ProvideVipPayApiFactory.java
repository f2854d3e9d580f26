/*
 * Yields VipPayApi by calling InteractorModule.provideVipPayApi on every get(), so each call gets
 * its own VipRepository after Preconditions.checkNotNull. create() is the static wrapper around
 * the constructor.
 */
package app.di.interactor;

import app.data.repository.VipPayApi;

import dagger.internal.Factory;
import di.scope.Preconditions;

public final class ProvideVipPayApiFactory implements Factory<VipPayApi> {
    public final InteractorModule module;

    public ProvideVipPayApiFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public VipPayApi get() {
        return Preconditions.checkNotNull(module.provideVipPayApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<VipPayApi> create(InteractorModule module) {
        return new ProvideVipPayApiFactory(module);
    }
}
