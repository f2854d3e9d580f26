/*
 * Bridges InteractorModule.provideVideoDetailApi to Factory<VideoDetailApi>. get() keeps no
 * instance between calls; it builds a new DetailInteractorImpl each time and checks it with
 * Preconditions.checkNotNull.
 */
package app.di.interactor;

import app.data.repository.VideoDetailApi;

import dagger.internal.Factory;
import di.scope.Preconditions;

public final class ProvideVideoDetailApiFactory implements Factory<VideoDetailApi> {
    public final InteractorModule module;

    public ProvideVideoDetailApiFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public VideoDetailApi get() {
        return Preconditions.checkNotNull(module.provideVideoDetailApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<VideoDetailApi> create(InteractorModule module) {
        return new ProvideVideoDetailApiFactory(module);
    }
}
