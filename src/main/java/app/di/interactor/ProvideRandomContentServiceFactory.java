package app.di.interactor;

import app.data.repository.RandomContentService;

import dagger.internal.Factory;
import di.scope.Preconditions;

/**
 * Factory for RandomContentService: get() asks the module on every request.
 */
public final class ProvideRandomContentServiceFactory implements Factory<RandomContentService> {
    public final InteractorModule module;

    public ProvideRandomContentServiceFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public RandomContentService get() {
        return Preconditions.checkNotNull(module.provideRandomContentService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RandomContentService> create(InteractorModule module) {
        return new ProvideRandomContentServiceFactory(module);
    }
}
