package app.di.interactor;

import app.data.repository.HomePageService;

import dagger.internal.Factory;
import di.scope.Preconditions;

/**
 * Factory for HomePageService: get() asks the module on every request.
 */
public final class ProvideHomePageServiceFactory implements Factory<HomePageService> {
    public final InteractorModule module;

    public ProvideHomePageServiceFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public HomePageService get() {
        return Preconditions.checkNotNull(module.provideHomePageService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HomePageService> create(InteractorModule module) {
        return new ProvideHomePageServiceFactory(module);
    }
}
