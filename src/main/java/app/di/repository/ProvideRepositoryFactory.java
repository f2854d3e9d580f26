/*
 * Each get() asks RepositoryModule.provideRepository() for a DownloadManager2; because that method
 * uses new, callers get distinct managers. A null result fails in Preconditions.checkNotNull
 * instead of propagating.
 */
package app.di.repository;

import app.download.worker.DownloadManager2;
import dagger.internal.Factory;
import di.scope.Preconditions;

public final class ProvideRepositoryFactory implements Factory<DownloadManager2> {
  public final RepositoryModule module;

  public ProvideRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override public DownloadManager2 get() {
    DownloadManager2 provided = module.provideRepository();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<DownloadManager2> create(RepositoryModule module) {
    return new ProvideRepositoryFactory(module);
  }
}
