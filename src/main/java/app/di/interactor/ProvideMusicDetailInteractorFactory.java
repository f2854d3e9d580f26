/*
 * Supplies MusicService by delegating each get() to InteractorModule.provideMusicDetailInteractor,
 * so every call constructs a separate MusicDetailInteractorImpl. The value passes through
 * Preconditions.checkNotNull, and create() mirrors the constructor.
 */
package app.di.interactor;

import app.data.repository.MusicService;

import dagger.internal.Factory;
import di.scope.Preconditions;

public final class ProvideMusicDetailInteractorFactory implements Factory<MusicService> {
    public final InteractorModule module;

    public ProvideMusicDetailInteractorFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public MusicService get() {
        return Preconditions.checkNotNull(module.provideMusicDetailInteractor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MusicService> create(InteractorModule module) {
        return new ProvideMusicDetailInteractorFactory(module);
    }
}
