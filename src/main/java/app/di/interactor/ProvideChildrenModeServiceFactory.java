package app.di.interactor;

import app.data.repository.ChildrenModeService;

import dagger.internal.Factory;
import di.scope.Preconditions;

/**
 * Factory for ChildrenModeService: get() asks the module's provideChildrenInteractor on every request.
 */
public final class ProvideChildrenModeServiceFactory implements Factory<ChildrenModeService> {
    public final InteractorModule module;

    public ProvideChildrenModeServiceFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public ChildrenModeService get() {
        return Preconditions.checkNotNull(module.provideChildrenInteractor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ChildrenModeService> create(InteractorModule module) {
        return new ProvideChildrenModeServiceFactory(module);
    }
}
