/*
 * Adapts InteractorModule.provideAlbumApi to Factory<AlbumApi>. Each get() calls the module again,
 * so each yields a new AlbumService after Preconditions.checkNotNull; create() is the static form
 * of the constructor.
 */
package app.di.interactor;

import app.data.repository.AlbumApi;

import dagger.internal.Factory;
import di.scope.Preconditions;

public final class ProvideAlbumApiFactory implements Factory<AlbumApi> {
    public final InteractorModule module;

    public ProvideAlbumApiFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public AlbumApi get() {
        return Preconditions.checkNotNull(module.provideAlbumApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AlbumApi> create(InteractorModule module) {
        return new ProvideAlbumApiFactory(module);
    }
}
