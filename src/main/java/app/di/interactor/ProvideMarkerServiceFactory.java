/*
 * Provides MarkerService through InteractorModule.provideMarkerService: each get() constructs
 * another DefaultRequester, checked by Preconditions.checkNotNull. It covers MarkerService only,
 * not the separately bound MarkerInterface.
 */
package app.di.interactor;

import app.data.repository.MarkerService;

import dagger.internal.Factory;
import di.scope.Preconditions;

public final class ProvideMarkerServiceFactory implements Factory<MarkerService> {
    public final InteractorModule module;

    public ProvideMarkerServiceFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public MarkerService get() {
        return Preconditions.checkNotNull(module.provideMarkerService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MarkerService> create(InteractorModule module) {
        return new ProvideMarkerServiceFactory(module);
    }
}
