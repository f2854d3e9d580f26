package app.di.interactor;

import app.data.repository.MarkerInterface;

import dagger.internal.Factory;
import di.scope.Preconditions;

/**
 * Factory for MarkerInterface: get() asks the module on every request.
 */
public final class ProvideMarkerInterfaceFactory implements Factory<MarkerInterface> {
    public final InteractorModule module;

    public ProvideMarkerInterfaceFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public MarkerInterface get() {
        return Preconditions.checkNotNull(module.provideMarkerInterface(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MarkerInterface> create(InteractorModule module) {
        return new ProvideMarkerInterfaceFactory(module);
    }
}
