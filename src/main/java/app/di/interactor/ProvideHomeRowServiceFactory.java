/*
 * Hands out HomeRowService instances from InteractorModule.provideHomeRowService. Nothing is
 * stored but the module, so each get() builds a new HomeExtraDataApi and passes it through
 * Preconditions.checkNotNull before returning it.
 */
package app.di.interactor;

import app.data.repository.HomeRowService;

import dagger.internal.Factory;
import di.scope.Preconditions;

public final class ProvideHomeRowServiceFactory implements Factory<HomeRowService> {
    public final InteractorModule module;

    public ProvideHomeRowServiceFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public HomeRowService get() {
        return Preconditions.checkNotNull(module.provideHomeRowService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HomeRowService> create(InteractorModule module) {
        return new ProvideHomeRowServiceFactory(module);
    }
}
