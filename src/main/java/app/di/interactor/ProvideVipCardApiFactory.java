/*
 * Provides VipCardApi through InteractorModule.provideVipCardApi, whose object is a new
 * WelfareInteractorImpl on each get(). The value is passed through Preconditions.checkNotNull
 * before it is returned.
 */
package app.di.interactor;

import app.data.repository.VipCardApi;

import dagger.internal.Factory;
import di.scope.Preconditions;

public final class ProvideVipCardApiFactory implements Factory<VipCardApi> {
    public final InteractorModule module;

    public ProvideVipCardApiFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public VipCardApi get() {
        return Preconditions.checkNotNull(module.provideVipCardApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<VipCardApi> create(InteractorModule module) {
        return new ProvideVipCardApiFactory(module);
    }
}
