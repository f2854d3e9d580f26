/*
 * Factory that calls RepositoryModule.provideCache() on every get(), so it yields a new
 * ApiRequestBuilder each time. A null return is rejected through Preconditions.checkNotNull rather
 * than handed to the caller.
 */
package app.di.repository;

import app.net.request.ApiRequestBuilder;
import dagger.internal.Factory;
import di.scope.Preconditions;

public final class ProvideCacheFactory implements Factory<ApiRequestBuilder> {
  public final RepositoryModule module;

  public ProvideCacheFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override public ApiRequestBuilder get() {
    ApiRequestBuilder provided = module.provideCache();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<ApiRequestBuilder> create(RepositoryModule module) {
    return new ProvideCacheFactory(module);
  }
}
