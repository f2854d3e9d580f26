/*
 * Turns InteractorModule.provideDownloadApi into Factory<DownloadApi>. get() keeps nothing between
 * calls, so two calls give two DownloadRecordRepository objects, each passed through
 * Preconditions.checkNotNull.
 */
package app.di.interactor;

import app.data.repository.DownloadApi;

import dagger.internal.Factory;
import di.scope.Preconditions;

public final class ProvideDownloadApiFactory implements Factory<DownloadApi> {
    public final InteractorModule module;

    public ProvideDownloadApiFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public DownloadApi get() {
        return Preconditions.checkNotNull(module.provideDownloadApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DownloadApi> create(InteractorModule module) {
        return new ProvideDownloadApiFactory(module);
    }
}
