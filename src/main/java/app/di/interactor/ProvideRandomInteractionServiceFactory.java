package app.di.interactor;

import app.data.repository.RandomInteractionService;

import dagger.internal.Factory;
import di.scope.Preconditions;

/**
 * Factory for RandomInteractionService: get() asks the module's provideRandomLookAtInteractor on every request.
 */
public final class ProvideRandomInteractionServiceFactory implements Factory<RandomInteractionService> {
    public final InteractorModule module;

    public ProvideRandomInteractionServiceFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public RandomInteractionService get() {
        return Preconditions.checkNotNull(module.provideRandomLookAtInteractor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RandomInteractionService> create(InteractorModule module) {
        return new ProvideRandomInteractionServiceFactory(module);
    }
}
