package app.di.interactor;

import app.data.repository.TrainingService;

import dagger.internal.Factory;
import di.scope.Preconditions;

/**
 * Factory for TrainingService: get() asks the module's provideFitnessDetailInteractor on every request.
 */
public final class ProvideTrainingServiceFactory implements Factory<TrainingService> {
    public final InteractorModule module;

    public ProvideTrainingServiceFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public TrainingService get() {
        return Preconditions.checkNotNull(module.provideFitnessDetailInteractor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TrainingService> create(InteractorModule module) {
        return new ProvideTrainingServiceFactory(module);
    }
}
