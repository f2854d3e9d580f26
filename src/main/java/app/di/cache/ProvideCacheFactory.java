/*
 * Wraps CacheModule as a factory. Each get() asks the module for a fresh CurrentUserHolder and
 * refuses a null result instead of returning it.
 */
package app.di.cache;

import app.session.CurrentUserHolder;
import dagger.internal.Factory;
import di.scope.Preconditions;

public final class ProvideCacheFactory implements Factory<CurrentUserHolder> {
  public final CacheModule module;

  public ProvideCacheFactory(CacheModule module) {

    this.module = module;
  }

  @Override
  public CurrentUserHolder get() {  
    // checkNotNull turns a null from provideCache into a failure that carries this message.
    return Preconditions.checkNotNull(
        module.provideCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CurrentUserHolder> create(CacheModule module) {
    return new ProvideCacheFactory(module);
  }
}
