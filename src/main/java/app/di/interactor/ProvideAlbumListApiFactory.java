package app.di.interactor;

import app.data.repository.AlbumListApi;

import dagger.internal.Factory;
import di.scope.Preconditions;

/**
 * Factory for AlbumListApi: get() asks the module on every request.
 */
public final class ProvideAlbumListApiFactory implements Factory<AlbumListApi> {
    public final InteractorModule module;

    public ProvideAlbumListApiFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public AlbumListApi get() {
        return Preconditions.checkNotNull(module.provideAlbumListApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AlbumListApi> create(InteractorModule module) {
        return new ProvideAlbumListApiFactory(module);
    }
}
