/*
 * Despite its name, produces PlayDetailService. get() delegates to
 * InteractorModule.provideStarDetailInteractor, creates a new StarDetailInteractorImpl per call
 * and runs it through Preconditions.checkNotNull; PlayService is a separate binding.
 */
package app.di.interactor;

import app.data.repository.PlayDetailService;

import dagger.internal.Factory;
import di.scope.Preconditions;

public final class ProvideStarDetailInteractorFactory implements Factory<PlayDetailService> {
    public final InteractorModule module;

    public ProvideStarDetailInteractorFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public PlayDetailService get() {
        return Preconditions.checkNotNull(module.provideStarDetailInteractor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PlayDetailService> create(InteractorModule module) {
        return new ProvideStarDetailInteractorFactory(module);
    }
}
