package app.di.interactor;

import app.data.repository.PlanProgressApi;

import dagger.internal.Factory;
import di.scope.Preconditions;

/**
 * Factory for PlanProgressApi: get() asks the module on every request.
 */
public final class ProvidePlanProgressApiFactory implements Factory<PlanProgressApi> {
    public final InteractorModule module;

    public ProvidePlanProgressApiFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public PlanProgressApi get() {
        return Preconditions.checkNotNull(module.providePlanProgressApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PlanProgressApi> create(InteractorModule module) {
        return new ProvidePlanProgressApiFactory(module);
    }
}
