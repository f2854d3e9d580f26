/*
 * Serves FitnessPlanService by calling InteractorModule.provideFitMyCourseInteractor on every
 * get(), which yields a new FitMyCourseInteractorImpl each time. The result is routed through
 * Preconditions.checkNotNull, and create() just wraps the constructor.
 */
package app.di.interactor;

import app.data.repository.FitnessPlanService;

import dagger.internal.Factory;
import di.scope.Preconditions;

public final class ProvideFitMyCourseInteractorFactory implements Factory<FitnessPlanService> {
    public final InteractorModule module;

    public ProvideFitMyCourseInteractorFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public FitnessPlanService get() {
        return Preconditions.checkNotNull(module.provideFitMyCourseInteractor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FitnessPlanService> create(InteractorModule module) {
        return new ProvideFitMyCourseInteractorFactory(module);
    }
}
