/*
 * Exposes InteractorModule.provideAppRecommendApi as Factory<AppRecommendApi>. The module is fixed
 * at construction, and every get() calls it again, returning a fresh screen-package
 * AppRecommendApi checked by Preconditions.checkNotNull.
 */
package app.di.interactor;

import app.data.repository.AppRecommendApi;

import dagger.internal.Factory;
import di.scope.Preconditions;

public final class ProvideAppRecommendApiFactory implements Factory<AppRecommendApi> {
    public final InteractorModule module;

    public ProvideAppRecommendApiFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public AppRecommendApi get() {
        return Preconditions.checkNotNull(module.provideAppRecommendApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppRecommendApi> create(InteractorModule module) {
        return new ProvideAppRecommendApiFactory(module);
    }
}
