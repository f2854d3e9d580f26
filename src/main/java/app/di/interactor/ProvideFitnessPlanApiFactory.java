package app.di.interactor;

import app.data.repository.FitnessPlanApi;

import dagger.internal.Factory;
import di.scope.Preconditions;

/**
 * Factory for FitnessPlanApi: get() asks the module's provideFitPlanInteractor on every request.
 */
public final class ProvideFitnessPlanApiFactory implements Factory<FitnessPlanApi> {
    public final InteractorModule module;

    public ProvideFitnessPlanApiFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public FitnessPlanApi get() {
        return Preconditions.checkNotNull(module.provideFitPlanInteractor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FitnessPlanApi> create(InteractorModule module) {
        return new ProvideFitnessPlanApiFactory(module);
    }
}
