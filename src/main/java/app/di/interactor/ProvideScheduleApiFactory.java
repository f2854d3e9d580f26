package app.di.interactor;

import app.data.repository.ScheduleApi;

import dagger.internal.Factory;
import di.scope.Preconditions;

/**
 * Factory for ScheduleApi: get() asks the module on every request.
 */
public final class ProvideScheduleApiFactory implements Factory<ScheduleApi> {
    public final InteractorModule module;

    public ProvideScheduleApiFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public ScheduleApi get() {
        return Preconditions.checkNotNull(module.provideScheduleApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ScheduleApi> create(InteractorModule module) {
        return new ProvideScheduleApiFactory(module);
    }
}
