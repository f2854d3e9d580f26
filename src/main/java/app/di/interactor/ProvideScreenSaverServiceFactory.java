package app.di.interactor;

import app.data.repository.ScreenSaverService;

import dagger.internal.Factory;
import di.scope.Preconditions;

/**
 * Factory for ScreenSaverService: get() asks the module on every request.
 */
public final class ProvideScreenSaverServiceFactory implements Factory<ScreenSaverService> {
    public final InteractorModule module;

    public ProvideScreenSaverServiceFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public ScreenSaverService get() {
        return Preconditions.checkNotNull(module.provideScreenSaverService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ScreenSaverService> create(InteractorModule module) {
        return new ProvideScreenSaverServiceFactory(module);
    }
}
