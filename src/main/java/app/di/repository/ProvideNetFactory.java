/*
 * Each get() forwards to RepositoryModule.provideNet(), which constructs a separate
 * DownloadTaskFactory per call. Preconditions.checkNotNull makes a null result fail with the given
 * message.
 */
package app.di.repository;

import app.download.DownloadTaskFactory;
import dagger.internal.Factory;
import di.scope.Preconditions;

public final class ProvideNetFactory implements Factory<DownloadTaskFactory> {
  public final RepositoryModule module;

  public ProvideNetFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override public DownloadTaskFactory get() {
    DownloadTaskFactory provided = module.provideNet();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<DownloadTaskFactory> create(RepositoryModule module) {
    return new ProvideNetFactory(module);
  }
}
