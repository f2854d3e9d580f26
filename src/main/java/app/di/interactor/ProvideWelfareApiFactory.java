/*
 * Serves WelfareApi from InteractorModule.provideWelfareApi, so each get() returns a new
 * MallOrderApi routed through Preconditions.checkNotNull. The WelfareInteractorImpl bound to
 * VipCardApi comes from a different factory.
 */
package app.di.interactor;

import app.data.repository.WelfareApi;

import dagger.internal.Factory;
import di.scope.Preconditions;

public final class ProvideWelfareApiFactory implements Factory<WelfareApi> {
    public final InteractorModule module;

    public ProvideWelfareApiFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public WelfareApi get() {
        return Preconditions.checkNotNull(module.provideWelfareApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<WelfareApi> create(InteractorModule module) {
        return new ProvideWelfareApiFactory(module);
    }
}
