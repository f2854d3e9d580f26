/*
 * Adapts ServiceModule.provideFirst to the Factory interface, so each get() yields a
 * FitDownloadDao. The static create() builds a factory bound to one module.
 */
package app.di.module;

import app.dao.api.FitDownloadDao;
import dagger.internal.Factory;
import di.scope.Preconditions;

public final class ProvideFirstFactory implements Factory<FitDownloadDao> {
    public final ServiceModule module;

    public ProvideFirstFactory(ServiceModule module) {

        this.module = module;
    }

    @Override
    public FitDownloadDao get() {
        // The module is called again on every get, so callers never share one FitDownloadDaoImpl.
        return Preconditions.checkNotNull(
                module.provideFirst(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FitDownloadDao> create(ServiceModule module) {
        return new ProvideFirstFactory(module);
    }
}
