/*
 * Adapts ServiceModule.provideFourth to the Factory interface, so each get() yields a LiveRoomDao
 * and refuses a null one.
 */
package app.di.module;

import app.dao.api.LiveRoomDao;
import dagger.internal.Factory;
import di.scope.Preconditions;

public final class ProvideFourthFactory implements Factory<LiveRoomDao> {
  public final ServiceModule module;

  public ProvideFourthFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public LiveRoomDao get() {
    // Each call builds a new LiveRoomDaoImpl, so separate callers hold separate objects.
    return Preconditions.checkNotNull(
        module.provideFourth(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LiveRoomDao> create(ServiceModule module) {
    return new ProvideFourthFactory(module);
  }
}
