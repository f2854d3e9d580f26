package app.di.interactor;

import app.data.repository.RecommendApi;

import dagger.internal.Factory;
import di.scope.Preconditions;

/**
 * Factory for RecommendApi: get() asks the module on every request.
 */
public final class ProvideRecommendApiFactory implements Factory<RecommendApi> {
    public final InteractorModule module;

    public ProvideRecommendApiFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public RecommendApi get() {
        return Preconditions.checkNotNull(module.provideRecommendApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RecommendApi> create(InteractorModule module) {
        return new ProvideRecommendApiFactory(module);
    }
}
